/*
 * Shows a grid of background images from Constant.SadBgsgallary, each decoded, scaled to fit half
 * the screen size and cached by grid position. A click records the position in argu. If the
 * network is up and an interstitial is loaded, a dialog asks the user to watch the ad, and the
 * ad's dismissal or failure then calls elsePart. Otherwise elsePart runs at once. elsePart either
 * opens the editor or returns the position as the activity result. The ad is loaded once in
 * onCreateView, and the field is cleared after it closes, so later clicks skip the dialog until
 * loadAd runs again.
 */
package com.jalnetor.panaflex.banner.maker.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.ScalingUtilities;
import com.jalnetor.panaflex.banner.maker.activity.PoetryWorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class SadbgsFlexFraagment extends Fragment {
    GridView gridView;
    String res = "";
    /**
     * Half the display width and height, used as the bounds for every scaled thumbnail.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Maps grid position to its scaled bitmap, so each image is decoded once until an
     * OutOfMemoryError clears the whole map.
     */
    private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<>();
    private int LIBRARY_PIC_REQUEST = 2;
    public ImageAdapter2 galleryAdapter;
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private String TAG;
    /**
     * Last clicked grid position, kept here because elsePart may run later, from the ad callback,
     * rather than from the click.
     */
    int argu = 0;

    public SadbgsFlexFraagment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.one_frag, container, false);
        this.gridView = (GridView)rootView.findViewById(R.id.gridView);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For a 1080x1920 display the bounds become 540x960, so each image is fitted inside
        // 540x960.
        this.screenWidth = metrics.widthPixels / 2;
        this.screenHeight = metrics.heightPixels / 2;
        Bundle extras = this.getActivity().getIntent().getExtras();
        if (extras != null) {
            int value = extras.getInt("Index");
        }

        // The completion callback is empty, and loadAd is called right away without waiting for
        // initialization to finish.
        MobileAds.initialize(this.getContext(), new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        this.loadAd();
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int arg, long id) {
                SadbgsFlexFraagment.this.argu = arg;
                // The dialog and ad are used only when both hold; offline, or with no loaded ad,
                // the selection proceeds straight to elsePart.
                if (SadbgsFlexFraagment.this.isconnected() && SadbgsFlexFraagment.this.mInterstitialAd != null) {
                    SadbgsFlexFraagment.this.showpopup();
                } else {
                    SadbgsFlexFraagment.this.elsePart();
                }

            }
        });
        // galleryAdapter must be assigned before the grid requests views, because cacheImage3
        // calls notifyDataSetChanged on it when it decodes a new image.
        this.galleryAdapter = new ImageAdapter2(this.getActivity(), this.screenWidth, this.screenHeight);
        this.gridView.setAdapter(this.galleryAdapter);
        return rootView;
    }

    /**
     * Builds the fragment with the given string stored under the key "msg" in its arguments
     * bundle.
     */
    public static SadbgsFlexFraagment newInstance(String data) {
        SadbgsFlexFraagment f = new SadbgsFlexFraagment();
        Bundle args = new Bundle();
        args.putString("msg", data);
        f.setArguments(args);
        return f;
    }

    /**
     * Returns false when there is no active network, and true only when the active one is
     * connected or connecting.
     */
    private boolean isconnected() {
        ConnectivityManager cm = (ConnectivityManager)this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    public void showpopup() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this.getContext());
        // The dialog cannot be cancelled, so the only way out is OK, which goes on to
        // showinterstitial.
        alertbox.setMessage("\n To Select First See ad").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SadbgsFlexFraagment.this.showinterstitial();
            }
        });
        alertbox.create().show();
    }

    /**
     * On a cache hit it returns the stored bitmap. On a miss it decodes the resource at that
     * position, fits it within screenWidth by screenHeight, stores it and asks the grid to rebind,
     * and the later getView calls then hit the cache. On OutOfMemoryError it empties the cache and
     * returns whatever decodedBitmap held at that moment: null if decoding failed, or the unscaled
     * bitmap if scaling failed.
     */
    private Bitmap cacheImage3(Integer position) {
        Bitmap decodedBitmap = null;

        try {
            if (this.cacheimage3.containsKey(position)) {
                return this.cacheimage3.get(position);
            } else {
                decodedBitmap = BitmapFactory.decodeResource(this.getResources(), Constant.SadBgsgallary[position], null);
                decodedBitmap = Constant.createScaledBitmap(decodedBitmap, ScalingUtilities.ScalingLogic.FIT, this.screenWidth, this.screenHeight);
                this.cacheimage3.put(position, decodedBitmap);
                this.galleryAdapter.notifyDataSetChanged();
                return decodedBitmap;
            }
        } catch (OutOfMemoryError error) {
            this.cacheimage3.clear();
            return decodedBitmap;
        }
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so mInterstitialAd is set only when onAdLoaded runs, some time
        // after onCreateView returns.
        InterstitialAd.load(this.getActivity(), this.getResources().getString(R.string.admobeinter), adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                SadbgsFlexFraagment.this.mInterstitialAd = interstitialAd;
                Log.i(SadbgsFlexFraagment.this.TAG, "onAdLoaded");
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(SadbgsFlexFraagment.this.TAG, loadAdError.toString());
                SadbgsFlexFraagment.this.mInterstitialAd = null;
            }
        });
    }

    public void showinterstitial() {
        // Guards against the ad having been cleared between the click and the OK press.
        if (this.mInterstitialAd == null) {
            return;
        }

        // The callback is attached before show, so the dismiss and failure events below are
        // delivered.
        this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdClicked() {
                Log.d(SadbgsFlexFraagment.this.TAG, "Ad was clicked.");
            }

            public void onAdDismissedFullScreenContent() {
                Log.d(SadbgsFlexFraagment.this.TAG, "Ad dismissed fullscreen content.");
                // Dismissal continues the selection with the stored argu, so watching the ad leads
                // on to the chosen image.
                SadbgsFlexFraagment.this.elsePart();
                SadbgsFlexFraagment.this.mInterstitialAd = null;
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(SadbgsFlexFraagment.this.TAG, "Ad failed to show fullscreen content.");
                // A failed show still continues the selection, so the user is never left stuck at
                // the ad step.
                SadbgsFlexFraagment.this.elsePart();
                SadbgsFlexFraagment.this.mInterstitialAd = null;
            }

            public void onAdImpression() {
                Log.d(SadbgsFlexFraagment.this.TAG, "Ad recorded an impression.");
            }

            public void onAdShowedFullScreenContent() {
                Log.d(SadbgsFlexFraagment.this.TAG, "Ad showed fullscreen content.");
            }
        });
        this.mInterstitialAd.show(this.getActivity());
    }

    /**
     * When the activity was not started for a result, this opens the editor. Otherwise it returns
     * RESULT_OK and finishes. The position is sent as a string, so position 3 becomes "3".
     */
    private void elsePart() {
        if (this.getActivity().getCallingActivity() == null) {
            Intent i = new Intent(this.getContext(), PoetryWorkONIMAGEActivity.class);
            // Both branches send the same two extras, so the receiver reads the same keys whether
            // it was started fresh or receives a result.
            i.putExtra("fragmentname", "propertyflexes");
            i.putExtra("result", "" + this.argu);
            this.startActivity(i);
        } else {
            Intent intent = new Intent();
            intent.putExtra("fragmentname", "propertyflexes");
            intent.putExtra("result", "" + this.argu);
            this.getActivity().setResult(Activity.RESULT_OK, intent);
            this.getActivity().finish();
        }

    }

    /**
     * Grid adapter whose count equals the gallery array length. getItem returns null and getItemId
     * returns 0 for every row. getView inflates a new row on each call, without reusing the passed
     * view, and fills it from cacheImage3.
     */
    public class ImageAdapter2 extends BaseAdapter {
        private LayoutInflater layoutInflater;
        public Context context;
        private int width;
        private int height;

        public ImageAdapter2(Context c) {
            // The activity is assigned first and then replaced by c, so the stored context is
            // always the argument passed in.
            this.context = SadbgsFlexFraagment.this.getActivity();
            this.context = c;
        }

        public ImageAdapter2(Context c, int width, int height) {
            this.context = SadbgsFlexFraagment.this.getActivity();
            this.context = c;
            this.width = width;
            this.height = height;
        }

        public int getCount() {
            return Constant.SadBgsgallary.length;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0L;
        }

        public View getView(int position, View view, ViewGroup parent) {
            this.layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = this.layoutInflater.inflate(R.layout.image_gridview_adapter, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.image);
            // Rows are filled through the outer fragment's cache, so the adapter itself holds no
            // bitmaps.
            imageview.setImageBitmap(SadbgsFlexFraagment.this.cacheImage3(position));
            return view;
        }
    }
}
