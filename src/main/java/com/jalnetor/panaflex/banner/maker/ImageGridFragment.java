package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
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

import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

/**
 * Grid of one image array, for the picker tabs that have no fragment of their own. A tap opens
 * the editor with the tapped index when the screen was started from home and an editor is given;
 * otherwise it returns the index as the activity result and finishes. Both intents carry the
 * fixed extras and "result", the position as a decimal string.
 */
public class ImageGridFragment extends Fragment {
    GridView gridView;
    public ImageAdapter1 galleryAdapter;
    private int[] images;
    private Class<?> editor;
    private String[] extras;
    private int screenWidth;
    private int screenHeight;
    private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<>();

    public ImageGridFragment() {
    }

    /**
     * For the named subclasses, which keep their page in their own no-argument constructor.
     * extras are key, value pairs.
     */
    protected ImageGridFragment(int[] images, Class<?> editor, String... extras) {
        this.images = images;
        this.editor = editor;
        this.extras = extras;
    }

    /**
     * A page of images; editor is the screen a tap opens when not started for a result (null:
     * always return the result); extras are key, value pairs, e.g. "fragmentname", "carflexes".
     */
    public static ImageGridFragment newInstance(int[] images, Class<?> editor, String... extras) {
        ImageGridFragment f = new ImageGridFragment();
        Bundle b = new Bundle();
        b.putIntArray("images", images);
        b.putSerializable("editor", editor);
        b.putStringArray("extras", extras);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.one_frag, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        // A page made by newInstance keeps its images in the arguments, a subclass in its fields.
        if (images == null) {
            images = getArguments().getIntArray("images");
            editor = (Class<?>) getArguments().getSerializable("editor");
            extras = getArguments().getStringArray("extras");
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Thumbnails fit half the screen each way, e.g. 1080x1920 gives a 540x960 bound.
        screenWidth = dm.widthPixels / 2;
        screenHeight = dm.heightPixels / 2;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                for (int i = 0; i < extras.length; i += 2) {
                    intent.putExtra(extras[i], extras[i + 1]);
                }
                intent.putExtra("result", "" + position);
                // getCallingActivity is non-null only when this screen was started for a result.
                if (getActivity().getCallingActivity() == null && editor != null) {
                    startActivity(intent.setClass(getContext(), editor));
                } else {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        galleryAdapter = new ImageAdapter1();
        gridView.setAdapter(galleryAdapter);
        return rootView;
    }

    public class ImageAdapter1 extends BaseAdapter {
        public int getCount() {
            return images.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View listItem = getLayoutInflater().inflate(R.layout.image_gridview_adapter, parent, false);
            ((ImageView) listItem.findViewById(R.id.image)).setImageBitmap(cacheImage3(position));
            return listItem;
        }
    }

    /**
     * Decodes and scales the image at a grid position once. On OutOfMemoryError the whole cache is
     * cleared and that cell shows no image.
     */
    private Bitmap cacheImage3(Integer index) {
        Bitmap bmp = cacheimage3.get(index);
        try {
            if (bmp == null) {
                bmp = Constant.createScaledBitmap(BitmapFactory.decodeResource(getResources(), images[index]),
                        ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                cacheimage3.put(index, bmp);
            }
        } catch (OutOfMemoryError er) {
            cacheimage3.clear();
        }
        return bmp;
    }
}
