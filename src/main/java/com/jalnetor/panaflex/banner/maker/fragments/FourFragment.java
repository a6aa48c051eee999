/*
 * Shows a grid of images from Constant.friendshipGallery, each scaled to fit half the screen size
 * and cached by position. A tap stores the position in poss. When the device is online and an
 * interstitial is loaded, a non-cancelable dialog leads to the ad, and elsePart runs after the ad
 * is dismissed; otherwise elsePart runs at once. elsePart either opens WorkONIMAGEActivity with
 * the position or returns the position as a result to the activity that asked for one. The
 * interstitial lives in a static field, so all instances share it; it is loaded when the view is
 * created and reloaded after each ad is dismissed.
 */
package com.jalnetor.panaflex.banner.maker.fragments;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.ScalingUtilities;
import com.jalnetor.panaflex.banner.maker.WorkONIMAGEActivity;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class FourFragment extends Fragment {
    GridView gridView;

    public ImageAdapter1 galleryAdapter;
    String res = "";
    int poss = 0;


    /**
     * Maps grid position to its scaled bitmap; entries are added until an OutOfMemoryError clears
     * the whole map.
     */
    private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<Integer, Bitmap>();

    private int LIBRARY_PIC_REQUEST = 2;
    private int screenWidth;
    private int screenHeight;
    private String TAG ;

    /**
     * Null until a load succeeds, and set back to null on load failure or once the ad is shown.
     */
    public static InterstitialAd mInterstitialAd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.one_frag, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        poss  = 0;


        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Half the screen in each dimension is the box each image is fit into; on a 1080x1920
        // screen that is 540x960.
        screenWidth = dm.widthPixels / 2;
        screenHeight = dm.heightPixels / 2;

        Bundle bundle = getActivity().getIntent().getExtras();
        int myIndex = 0;

        if (bundle != null) {
            myIndex = bundle.getInt("Index");
        }


        // Loading starts here so an ad may be ready by the first tap; until then taps skip the
        // dialog.
        LoadAdmobinter();






        gridView .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                poss = i;

                // Both checks must pass for the ad path; offline or with no loaded ad, the choice
                // goes straight through.
                if(isconnected()&& mInterstitialAd!=null){
                    showpopup();

                }else {
                    elsePart();
                }



            }
        });


        galleryAdapter = new  FourFragment.ImageAdapter1(getActivity(), screenWidth, screenHeight);
        gridView.setAdapter(galleryAdapter);

        return rootView;
    }

    public void showpopup(){

        // The dialog can't be cancelled, so the only way out is OK, which leads to the ad.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

// set dialog message
        alertDialogBuilder
                .setMessage("\n To Select First See ad")
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        showinterstial();


                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();


    }
    private boolean isconnected() {
        boolean connected = false;
        ConnectivityManager
                cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network, which counts as offline.
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        connected = nInfo != null && nInfo.isConnectedOrConnecting();
        return connected;
    }


    /**
     * Factory that puts the text under "msg" in the fragment arguments before returning.
     */
    public static FourFragment newInstance(String text) {

        FourFragment f = new FourFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    // Grid adapter for the gallery images

    public class ImageAdapter1 extends BaseAdapter {
        public Context context;
        private int width;
        private int height;
        private LayoutInflater layoutInflater;

        public ImageAdapter1(Context c) {
            getActivity();
            context = c;
        }

        public ImageAdapter1(Context c, int w, int h) {
            getActivity();
            context = c;
            width = w;
            height = h;

        }

        /**
         * The count equals the array length, so every grid position indexes friendshipGallery
         * directly.
         */
        public int getCount() {
            return Constant.friendshipGallery.length;
        }

        public Object getItem(int position) {
            return null;
        }

        /**
         * Every item reports id 0; the click handler works from the position instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call without reusing convertView; only the bitmap
            // comes from the cache.
            layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View listItem = layoutInflater.inflate( R.layout.image_gridview_adapter, null );
            ImageView imageView = (ImageView)listItem .findViewById( R.id.image);


            imageView.setImageBitmap(cacheImage3(position));

            return listItem;
        }


    }

    /**
     * On a cache hit the stored bitmap is returned. On a miss the resource is decoded, fit within
     * screenWidth by screenHeight, stored and returned. If an OutOfMemoryError is thrown, the
     * whole cache is cleared and null is returned, so that cell shows no image.
     */
    private Bitmap cacheImage3(Integer index) {
        Bitmap returnBmp = null;
        try {
            if (cacheimage3.containsKey(index)) {
                returnBmp = cacheimage3.get(index);
            }else {

                Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                        Constant.friendshipGallery[index], null);
                bmp = Constant.createScaledBitmap(bmp,
                        ScalingUtilities.ScalingLogic.FIT, this.screenWidth, this.screenHeight);

                cacheimage3.put(index, bmp);
                returnBmp = bmp;

                // The grid is asked to redraw; the redraw finds this position cached and takes the
                // hit branch, so the notification is not repeated for it.
                galleryAdapter.notifyDataSetChanged();

            }
        } catch (OutOfMemoryError er) {


            cacheimage3.clear();
        }
        return returnBmp;
    }




    public void LoadAdmobinter() {


        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admobeinter string resource, and the result arrives
        // asynchronously through the callback.
        InterstitialAd.load(getContext(),getString(R.string.admobeinter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Clearing the reference makes later taps skip the dialog and go straight
                        // to elsePart.
                        mInterstitialAd = null;
                    }
                });


    }


    public void showinterstial(){


        if (mInterstitialAd != null) {
            mInterstitialAd.show(getActivity());
            // Dismissing the ad continues with the stored choice and starts loading the next
            // interstitial.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.



                    elsePart();

                    LoadAdmobinter();
                    Log.d("TAG", "The ad was dismissed.");
                }

                // The shown ad is dropped from the shared field so later taps don't reuse it
                // before the reload replaces it.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {


            // Reached when the ad went away between the tap and OK, so the choice still goes
            // through and a new load starts.
            elsePart();


            LoadAdmobinter();
        }


    }

    private void elsePart(){

        // getCallingActivity is non-null only when the host was started for a result, and that
        // decides between opening the editor and replying.
        if ((getActivity().getCallingActivity()) == null) {
            Intent editActvityIntent = new Intent(getContext(),
                    WorkONIMAGEActivity.class);
            editActvityIntent.putExtra("fragmentname", "simple");
            // The position is sent as a decimal string, e.g. a tap on the fourth cell sends "3".
            editActvityIntent.putExtra("result", ""
                    + (poss));

            startActivity(editActvityIntent);

        } else {
            // if called by other activity , return result to it
            Intent i = new Intent();
            i.putExtra("fragmentname", "simple");
            i.putExtra("result", ""+poss);


            // The position is handed back with RESULT_OK and the host closes, returning control to
            // the caller.
            getActivity().setResult(getActivity().RESULT_OK, i);
            getActivity().finish();
        }
    }


}
