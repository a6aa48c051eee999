/*
 * Shows a grid of images from Constant.Bannersgallary, each scaled to fit a third of the screen
 * size and cached by grid position. A tap puts the position into a "result" extra as a string,
 * sets RESULT_OK on the host activity and finishes it, so the activity that started the host
 * receives the chosen banner index. Images are produced lazily by cacheImage3 from the adapter's
 * getView.
 */
package com.jalnetor.panaflex.banner.maker.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalnetor.panaflex.banner.maker.R;
import com.jalnetor.panaflex.banner.maker.ScalingUtilities;
import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class FourthFragment extends Fragment {
    GridView gridView;

    public ImageAdapter1 galleryAdapter;
    String res = "";
    int poss = 0;


    /**
     * Maps grid position to its scaled banner bitmap; an OutOfMemoryError clears the whole map.
     */
    private HashMap<Integer, Bitmap> cache3 = new HashMap<Integer, Bitmap>();

    private int LIBRARY_PIC_REQUEST = 2;
    private int screenWidth;
    private int screenHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.first_frag, container, false);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        poss  = 0;


        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // A third of the screen in each dimension bounds each cell's image; on a 1080x1920 screen
        // that is 360x640.
        screenWidth = dm.widthPixels / 3;
        screenHeight = dm.heightPixels / 3;

        Bundle bundle = getActivity().getIntent().getExtras();
        int myIndex = 0;

        if (bundle != null) {
            myIndex = bundle.getInt("Index");
        }



        gridView .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                poss = i;

                // Return the chosen banner to the calling activity
                Intent result = new Intent();
                // The index is sent as a decimal string, e.g. the first cell returns "0".
                result.putExtra("result", "" + i);


                getActivity().setResult(getActivity().RESULT_OK, result);
                // Finishing the host delivers the result right away, so a tap ends the picker.
                getActivity().finish();
            }
        });


        galleryAdapter = new  FourthFragment.ImageAdapter1(getActivity(), screenWidth, screenHeight);
        gridView.setAdapter(galleryAdapter);

        return rootView;
    }
    public static FourthFragment newInstance(String text) {

        FourthFragment f = new FourthFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    // Grid adapter for the banner images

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

        public int getCount() {
            // The count equals the array length, so positions index Bannersgallary directly.
            return Constant.Bannersgallary.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call without reusing convertView; only the bitmap is
            // cached.
            layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View listItem = layoutInflater.inflate( R.layout.banners_gridview_adapter, null );
            ImageView imageView = (ImageView)listItem .findViewById( R.id.bannerimage);


            imageView.setImageBitmap(cacheImage3(position));

            return listItem;
        }


    }

    /**
     * On a cache hit the stored bitmap is returned. On a miss the banner is decoded, fit within
     * the third-screen bounds, stored and returned. An OutOfMemoryError empties the cache and
     * returns null, leaving that cell blank.
     */
    private Bitmap cacheImage3(Integer index) {
        Bitmap returnBmp = null;
        try {
            if (cache3.containsKey(index)) {
                returnBmp = cache3.get(index);
            }else {

                Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                        Constant.Bannersgallary[index], null);
                bmp = Constant.createScaledBitmap(bmp,
                        ScalingUtilities.ScalingLogic.FIT, this.screenWidth, this.screenHeight);

                cache3.put(index, bmp);
                returnBmp = bmp;


                // The redraw this triggers finds the position cached, so it doesn't trigger again
                // for that index.
                galleryAdapter.notifyDataSetChanged();

            }
        } catch (OutOfMemoryError er) {

            cache3.clear();
        }
        return returnBmp;
    }


}
