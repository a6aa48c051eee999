/*
 * Shows a grid of the images listed in Constant.WeddingCardflex and turns a tap into a selection
 * handed to an editing screen. Thumbnails are decoded on demand, scaled to fit half the screen
 * size and kept in a map keyed by grid position. A tap stores its position in argu; when online
 * with a loaded interstitial ad, a dialog leads to the ad and the selection proceeds only after
 * the ad is dismissed or fails to show, otherwise it proceeds at once. elsePart then either starts
 * WorkONIMAGEActivity or returns the choice to an activity that asked for a result, passing the
 * position as a string.
 */
package com.jalnetor.panaflex.banner.maker;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.constant.Constant;
import com.jalnetor.panaflex.banner.maker.fragments.FourFragment;

import java.util.HashMap;

public class WeddCardFlexesFragment extends Fragment {


    private int screenWidth, screenHeight;
    String res = "";
    /**
     * Grows with each decoded position and is emptied only when decoding or scaling raises
     * OutOfMemoryError.
     */
    private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<>();
    private int LIBRARY_PIC_REQUEST = 2;

    GridView gridView;
    public ImageAdapter1 galleryAdapter;
    /**
     * Null until the load callback delivers an ad, and set back to null once that ad is dismissed
     * or fails to show, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd;
    private String TAG;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.one_frag, container, false);
        gridView = view.findViewById(R.id.gridView);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Halved metrics are the box thumbnails are scaled to fit, e.g. 1080x2340 pixels gives
        // 540x1170.
        screenWidth = metrics.widthPixels /2;
        screenHeight = metrics.heightPixels / 2;


        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            b.getInt("Index");

        }




        // Loading is asynchronous, so taps made before an ad arrives find mInterstitialAd null and
        // skip straight to elsePart.
        loadAd();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Stored in a field because elsePart may run later, from the ad callback, and
                // reads argu at that time.
                argu=position;

                if (isconnected()) {

                    if (mInterstitialAd != null) {
                        // this is for to show ad
                        showpopup();

                    } else {
                        // Cycles 0, 1, 0: from 0 it becomes 1 and stays; from 1 it reaches 2 and
                        // resets to 0. Only the no-ad paths advance it.
                        Constant.countshowad = Constant.countshowad + 1;
                        if (Constant.countshowad >= 2) {
                            Constant.countshowad = 0;
                        }
                        // this is else part if ad not show
                        elsePart();
                    }

                } else {
                    // this is else part if internet not connected

                    Constant.countshowad = Constant.countshowad + 1;
                    if (Constant.countshowad >= 2) {
                        Constant.countshowad = 0;

                    }

                    elsePart();
                }


                // Advances on every tap, whichever branch ran, with the same 0, 1, 0 cycle.
                Constant.adweddingflexclick = Constant.adweddingflexclick + 1;
                if (Constant.adweddingflexclick >= 2) {
                    Constant.adweddingflexclick = 0;
                }

            }
        });
        // Created after screenWidth and screenHeight are set, because getView scales thumbnails to
        // those values.
        galleryAdapter = new ImageAdapter1(getActivity(), screenWidth, screenHeight);
        gridView.setAdapter(galleryAdapter);
        return view;
     }

    /**
     * Builds a FourFragment, not this class, carrying text under the key "msg".
     */
    public static FourFragment newInstance(String text) {

        FourFragment f = new FourFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    public class ImageAdapter1 extends BaseAdapter {
        public Context context;
        private int width;
        private int height;
        private LayoutInflater layoutInflater;


        public ImageAdapter1(Context c) {
            context = getActivity();
            context = c;
        }

        public ImageAdapter1(Context c, int width, int height) {
            context = getActivity();
            context = c;
            this.width = width;
            this.height = height;

        }

        public int getCount() {
            return Constant.WeddingCardflex.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a fresh cell on each call and fills it from cacheImage3, so only the bitmaps
         * are reused.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;
            gridView = layoutInflater.inflate(R.layout.image_gridview_adapter, null);
            ImageView imageView = gridView.findViewById(R.id.image);

            imageView.setImageBitmap(cacheImage3(position));

            return gridView;
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; if the ad is gone by then,
     * showinterstitial returns early and no navigation follows.
     */
    public void showpopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage("\n To Select First See ad")
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        showinterstitial();

                    }
                });

        alertDialogBuilder.create().show();
    }
    private boolean isconnected() {
        // check connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected; no active network gives null and
        // so false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            return true;
        } else
            return false;
    }


    /**
     * On a miss it decodes the resource, scales it with FIT into the half-screen box and stores
     * it. After OutOfMemoryError the whole cache is cleared and the caller gets null if decoding
     * failed, or the unscaled bitmap if scaling failed.
     */
    private Bitmap cacheImage3(Integer key) {

        Bitmap bitmap = null;
        try {
            if (cacheimage3.containsKey(key)) {

                bitmap = cacheimage3.get(key);
            } else {
                bitmap = BitmapFactory.decodeResource(this.getResources(), Constant.WeddingCardflex[key],  null);
                bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                cacheimage3.put(key, bitmap);
                // The grid asks for its cells again; those positions now hit the cache, so a
                // position is decoded once until the cache is cleared.
                galleryAdapter.notifyDataSetChanged();
            }
        } catch (OutOfMemoryError ex) {
            cacheimage3.clear();
        }

        return bitmap;
    }


    public void loadAd(){

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admobeinter string resource; within this class only
        // onCreateView starts a load.
        InterstitialAd.load(
                getActivity(),
                getResources().getString(R.string.admobeinter),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // A failed load leaves the field null, so later taps go directly to
                        // elsePart.
                        mInterstitialAd = null;
                    }
                });
    }
    public void showinterstitial() {
        if (mInterstitialAd == null) {
            return;
        }

        // The callback is set before show so that dismissal or a failure to show can reach it.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // The selection continues only once the ad closes, using the argu stored when the
                // cell was tapped.
                elsePart();
                mInterstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                elsePart();
                mInterstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
            }
        });
        mInterstitialAd.show(getActivity());

    }


    private void elsePart() {


        // getCallingActivity is non-null only when the host was started for a result; then the
        // choice is returned and the host finishes. Either way position 4 is sent as "4" under
        // "result".
        if (getActivity().getCallingActivity() == null) {
            Intent i1 = new Intent(getContext(), WorkONIMAGEActivity.class);
            i1.putExtra("fragmentname", "weddcard");
            i1.putExtra("result", "" + argu);
            startActivity(i1);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("fragmentname", "weddcard");
            returnIntent.putExtra("result", "" + argu);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();

        }
    }

    /**
     * Stays 0 until the first tap.
     */
    int argu=0;
}
