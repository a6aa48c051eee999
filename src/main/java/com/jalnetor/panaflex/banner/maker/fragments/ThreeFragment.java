/*
 * Shows a grid of banner images from Constant.BannerGallery, each fitted within the full screen
 * size and cached by position. A click returns that position as the activity result and finishes
 * the host activity. An interstitial is loaded into a static field at creation. showinterstial
 * returns the stored poss result after the ad is dismissed, or immediately when no ad is loaded,
 * and starts a new load in both cases.
 */
package com.jalnetor.panaflex.banner.maker.fragments;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.ScalingUtilities;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class ThreeFragment extends Fragment {
    GridView gridView;
    String res = "";
    private int screenWidth;
    private int screenHeight;
    private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<>();
    private int LIBRARY_PIC_REQUEST = 2;
    public ImageAdapter1 galleryAdapter;
    /**
     * Static, so all instances of this fragment share one ad, and a load finishing in any instance
     * overwrites it.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Position of the last click, reset to 0 on each onCreateView and read by showinterstial when
     * it builds the result.
     */
    int poss = 0;

    public ThreeFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.first_frag, container, false);
        this.gridView = (GridView)rootView.findViewById(R.id.gridView);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The full display size is used as the fit bounds, so a 1080x1920 screen lets each image
        // scale up to 1080x1920.
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        Bundle extras = this.getActivity().getIntent().getExtras();
        if (extras != null) {
            int value = extras.getInt("Index");
        }

        this.poss = 0;
        this.LoadAdmobinter();
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int arg, long l) {
                // The position is stored before finishing so showinterstial can use the same
                // value.
                ThreeFragment.this.poss = arg;
                Intent intent = new Intent();
                intent.putExtra("result", "" + arg);
                // Returns RESULT_OK with the position as a string, for example "5", and
                // closes the activity. No ad is shown from this click path.
                ThreeFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                ThreeFragment.this.getActivity().finish();
            }
        });
        // Assigned before setAdapter, because cacheImage3 calls notifyDataSetChanged on
        // galleryAdapter while rows are being built.
        this.galleryAdapter = new ImageAdapter1(this.getActivity(), this.screenWidth, this.screenHeight);
        this.gridView.setAdapter(this.galleryAdapter);
        return rootView;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false.
     */
    private boolean isconnected() {
        ConnectivityManager cm = (ConnectivityManager)this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Creates the fragment with the given string stored under "msg" in its arguments.
     */
    public static ThreeFragment newInstance(String data) {
        ThreeFragment f = new ThreeFragment();
        Bundle args = new Bundle();
        args.putString("msg", data);
        f.setArguments(args);
        return f;
    }

    /**
     * Returns the cached bitmap for a position, or decodes, fits, caches and triggers a rebind on
     * a miss. If an OutOfMemoryError occurs, it clears all cached bitmaps and returns the partial
     * result: null if decoding failed, or unscaled if scaling failed.
     */
    private Bitmap cacheImage3(Integer position) {
        Bitmap decodedBitmap = null;

        try {
            if (this.cacheimage3.containsKey(position)) {
                return this.cacheimage3.get(position);
            } else {
                decodedBitmap = BitmapFactory.decodeResource(this.getResources(), Constant.BannerGallery[position], null);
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

    /**
     * Asynchronous load whose result lands in the static field: the ad on success, or null on
     * failure.
     */
    public void LoadAdmobinter() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.getContext(), this.getString(R.string.admobeinter), adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ThreeFragment.mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                ThreeFragment.mInterstitialAd = null;
            }
        });
    }

    public void showinterstial() {
        if (mInterstitialAd != null) {
            // The show call comes before the callback is attached here.
            mInterstitialAd.show(this.getActivity());
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent();
                    intent.putExtra("result", "" + ThreeFragment.this.poss);
                    ThreeFragment.this.getActivity().setResult(Activity.RESULT_OK, intent);
                    ThreeFragment.this.getActivity().finish();
                    // The load starts after finish, so that the static field can hold a fresh ad
                    // for the next instance.
                    ThreeFragment.this.LoadAdmobinter();
                    Log.d("TAG", "The ad was dismissed.");
                }

                // Clearing the field once the ad appears keeps the same ad object from being shown
                // a second time.
                public void onAdShowedFullScreenContent() {
                    ThreeFragment.mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            // With no ad loaded, the same result as the dismissal path is returned immediately:
            // for poss 4 the extra "result" is "4".
            Intent intent = new Intent();
            intent.putExtra("result", "" + this.poss);
            this.getActivity().setResult(Activity.RESULT_OK, intent);
            this.getActivity().finish();
            this.LoadAdmobinter();
        }

    }

    /**
     * Grid adapter sized to the banner array. getItem returns null and getItemId returns 0 for
     * every row. Each getView inflates a new row and sets its image from the fragment's
     * cacheImage3.
     */
    public class ImageAdapter1 extends BaseAdapter {
        private LayoutInflater layoutInflater;
        public Context context;
        private int width;
        private int height;

        public ImageAdapter1(Context c) {
            this.context = ThreeFragment.this.getActivity();
            this.context = c;
        }

        public ImageAdapter1(Context c, int width, int height) {
            this.context = ThreeFragment.this.getActivity();
            this.context = c;
            this.width = width;
            this.height = height;
        }

        public int getCount() {
            return Constant.BannerGallery.length;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0L;
        }

        public View getView(int position, View view, ViewGroup parent) {
            this.layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The passed view is replaced rather than reused, so every call inflates a fresh row
            // layout.
            view = this.layoutInflater.inflate(R.layout.image_gridview_adapter, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.image);
            imageview.setImageBitmap(ThreeFragment.this.cacheImage3(position));
            return view;
        }
    }
}
