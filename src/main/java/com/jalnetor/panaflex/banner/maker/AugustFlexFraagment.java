/*
 * Shows a grid of flex images from Constant.muhrmFlexes, decoding each one lazily into a
 * per-position bitmap cache scaled to half the screen. Tapping a cell stores its position in argu.
 * If the device is online and an interstitial has loaded, the ad is shown first; otherwise
 * elsePart runs at once. The ad's dismiss and failed-show callbacks also call elsePart, so a tap
 * always reaches it, with or without an ad. elsePart then either opens the editor activity or
 * returns the position to the activity that asked for it.
 */
package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.fragments.FourFragment;

import java.util.HashMap;

public class AugustFlexFraagment extends Fragment {
  private String TAG;

  public ImageAdapter2 galleryAdapter;

  GridView gridView;

  private InterstitialAd mInterstitialAd;

  private int screenHeight;

  private int screenWidth;

  String res = "";

  /**
   * Bitmaps keyed by grid position. cacheImage3 fills it, and clears all of it when a decode runs
   * out of memory.
   */
  private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<Integer, Bitmap>();

  private int LIBRARY_PIC_REQUEST = 2;

  int argu = 0;

  public class ImageAdapter2 extends BaseAdapter {
    private LayoutInflater layoutInflater;

    public Context context;

    private int height;

    private int width;

    public ImageAdapter2(Context context) {
      AugustFlexFraagment.this.getActivity();
      this.context = context;
    }

    public ImageAdapter2(Context context, int width, int height) {
      AugustFlexFraagment.this.getActivity();
      this.context = context;
      this.width = width;
      this.height = height;
    }

    public int getCount() {
      return Constant.muhrmFlexes.length;
    }

    public Object getItem(int position) {
      return null;
    }

    public long getItemId(int position) {
      return 0L;
    }

    /**
     * Inflates a new cell on every call instead of reusing convertView, and fills it from
     * cacheImage3, which decodes only on the first request for a position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
      this.layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = this.layoutInflater.inflate(R.layout.image_gridview_adapter, null);
      ((ImageView)convertView.findViewById(R.id.image)).setImageBitmap(AugustFlexFraagment.this.cacheImage3(position));
      return convertView;
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.one_frag, container, false);
    this.gridView = (GridView)view.findViewById(R.id.gridView);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Half the display size in pixels is the box each flex is fit into; on a 1080x1920 screen that
    // gives 540x960.
    this.screenWidth = displayMetrics.widthPixels / 2;
    this.screenHeight = displayMetrics.heightPixels / 2;
    Bundle bundle = getActivity().getIntent().getExtras();
    if (bundle != null)
      bundle.getInt("Index");
    MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
          public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    // Starts loading the interstitial right after starting the SDK, without waiting for the
    // initialization listener, whose body is empty.
    loadAd();
    this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            AugustFlexFraagment.this.argu = position;
            // When offline or before any ad has loaded, the tap goes straight to elsePart, so the
            // user always moves on.
            if (AugustFlexFraagment.this.isconnected() && AugustFlexFraagment.this.mInterstitialAd != null) {
              AugustFlexFraagment.this.showinterstitial();
              return;
            }
            AugustFlexFraagment.this.elsePart();
          }
        });
    // Built after screenWidth and screenHeight are set, because cacheImage3 scales to those sizes
    // and calls notifyDataSetChanged on this adapter.
    this.galleryAdapter = new ImageAdapter2(getActivity(), this.screenWidth, this.screenHeight);
    this.gridView.setAdapter(this.galleryAdapter);
    return view;
  }

  public static FourFragment newInstance(String message) {
    FourFragment fourFragment = new FourFragment();
    Bundle bundle = new Bundle();
    bundle.putString("msg", message);
    fourFragment.setArguments(bundle);
    return fourFragment;
  }

  private boolean isconnected() {
    // True only when an active network exists and is connected or still connecting; having no
    // active network counts as offline.
    NetworkInfo networkInfo = ((ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return (networkInfo != null && networkInfo.isConnectedOrConnecting());
  }

  // Decodes and scales the flex at the given index, caching the result.
  private Bitmap cacheImage3(Integer index) {
    Bitmap bitmap = null;
    try {
      // A cache hit returns at once, so the redraw that notifyDataSetChanged starts below finds
      // the bitmap without decoding it again.
      if (this.cacheimage3.containsKey(index))
        return this.cacheimage3.get(index);
      bitmap = BitmapFactory.decodeResource(getResources(), Constant.muhrmFlexes[index], null);
      bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, this.screenWidth, this.screenHeight);
      this.cacheimage3.put(index, bitmap);
      this.galleryAdapter.notifyDataSetChanged();
    } catch (OutOfMemoryError outOfMemoryError) {
      // After an OutOfMemoryError the whole cache is dropped to free memory. The caller then gets
      // null if decoding failed, or the unscaled decode if only scaling failed.
      this.cacheimage3.clear();
    }
    return bitmap;
  }

  /**
   * Loads one interstitial with the unit id from R.string.admobeinter. Success stores it in
   * mInterstitialAd; failure leaves it null, so taps skip the ad. Within this class it is called
   * only from onCreateView.
   */
  public void loadAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(getActivity(), getResources().getString(R.string.admobeinter), adRequest, new InterstitialAdLoadCallback() {
          public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d(AugustFlexFraagment.this.TAG, loadAdError.toString());
            AugustFlexFraagment.this.mInterstitialAd = null;
          }

          public void onAdLoaded(InterstitialAd interstitialAd) {
            AugustFlexFraagment.this.mInterstitialAd = interstitialAd;
            Log.i(AugustFlexFraagment.this.TAG, "onAdLoaded");
          }
        });
  }

  /**
   * Expects mInterstitialAd to be set, which the click handler checks before calling. The callback
   * is attached before show, so a dismissal or a failed show both reach elsePart and clear the ad.
   * Later taps then skip ads until another load succeeds.
   */
  public void showinterstitial() {
    this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
          public void onAdClicked() {
            Log.d(AugustFlexFraagment.this.TAG, "Ad was clicked.");
          }

          public void onAdDismissedFullScreenContent() {
            Log.d(AugustFlexFraagment.this.TAG, "Ad dismissed fullscreen content.");
            AugustFlexFraagment.this.elsePart();
            AugustFlexFraagment.this.mInterstitialAd = null;
          }

          public void onAdFailedToShowFullScreenContent(AdError adError) {
            Log.e(AugustFlexFraagment.this.TAG, "Ad failed to show fullscreen content.");
            AugustFlexFraagment.this.elsePart();
            AugustFlexFraagment.this.mInterstitialAd = null;
          }

          public void onAdImpression() {
            Log.d(AugustFlexFraagment.this.TAG, "Ad recorded an impression.");
          }

          public void onAdShowedFullScreenContent() {
            Log.d(AugustFlexFraagment.this.TAG, "Ad showed fullscreen content.");
          }
        });
    if (this.mInterstitialAd != null)
      this.mInterstitialAd.show(getActivity());
  }

  /**
   * Started directly, with no calling activity: opens WorkONIMAGEActivity with the index. Started
   * for a result: returns RESULT_OK with the same extras and finishes.
   */
  private void elsePart() {
    if (getActivity().getCallingActivity() == null) {
      Intent intent = new Intent(getContext(), WorkONIMAGEActivity.class);
      intent.putExtra("fragmentname", "muhrmflexes");
      // The position travels as a string, so tapping the fourth cell sends "3".
      intent.putExtra("result", argu + "");
      startActivity(intent);
      return;
    }
    Intent intent1 = new Intent();
    intent1.putExtra("fragmentname", "muhrmflexes");
    intent1.putExtra("result", argu + "");
    getActivity().setResult(Activity.RESULT_OK, intent1);
    getActivity().finish();
  }
}
