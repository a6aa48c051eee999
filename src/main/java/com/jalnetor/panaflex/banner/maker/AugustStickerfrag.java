/*
 * Shows the 13 August sticker drawables in a grid, decoding each one once into a per-position
 * cache and fitting it into a third of the screen. Tapping a sticker returns its position as a
 * string result, tagged "stickerarrayname" = "auguststicker", and finishes the host activity.
 * screenWidth and screenHeight are set before the adapter is attached, because cacheImage3 scales
 * to them.
 */
package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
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

import com.jalnetor.panaflex.banner.maker.constant.Constant;

import java.util.HashMap;

public class AugustStickerfrag extends Fragment {
  /**
   * Drawable ids in grid order. A cell's position indexes this array both when decoding and in the
   * returned result.
   */
  public static int[] AugustStickers = new int[] { 
      R.drawable.ab_01, R.drawable.ab_02, R.drawable.ab_03, R.drawable.ab_04, R.drawable.ab_05, R.drawable.ab_06, R.drawable.ab_07, R.drawable.ab_08, R.drawable.ab_09, R.drawable.ab_10, 
      R.drawable.ab_11, R.drawable.ab_12, R.drawable.ab_13 };

  private String TAG;

  public ImageAdapter1 galleryAdapter;

  GridView gridView;

  private int screenHeight;

  private int screenWidth;

  String res = "";

  /**
   * Scaled bitmaps keyed by grid position. An OutOfMemoryError in cacheImage3 clears the whole
   * map.
   */
  private HashMap<Integer, Bitmap> cacheimage3 = new HashMap<>();

  private int LIBRARY_PIC_REQUEST = 2;

  int argu = 0;

  public class ImageAdapter1 extends BaseAdapter {
    private LayoutInflater layoutInflater;

    public Context context;

    private int height;

    private int width;

    public ImageAdapter1(Context context) {
      AugustStickerfrag.this.getActivity();
      this.context = context;
    }

    public ImageAdapter1(Context context, int width, int height) {
      AugustStickerfrag.this.getActivity();
      this.context = context;
      this.width = width;
      this.height = height;
    }

    public int getCount() {
      return AugustStickerfrag.AugustStickers.length;
    }

    public Object getItem(int position) {
      return null;
    }

    public long getItemId(int position) {
      return 0L;
    }

    /**
     * Inflates a new cell on every call instead of reusing convertView; the image comes from
     * cacheImage3, so only the first request for a position decodes.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
      this.layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = this.layoutInflater.inflate(R.layout.image_gridview_adapter, null);
      ((ImageView)convertView.findViewById(R.id.image)).setImageBitmap(AugustStickerfrag.this.cacheImage3(position));
      return convertView;
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.one_frag, container, false);
    this.gridView = (GridView)view.findViewById(R.id.gridView);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // A third of the display, smaller than the flex grid's half; a 1080x1920 screen gives a
    // 360x640 box per sticker.
    this.screenWidth = displayMetrics.widthPixels / 3;
    this.screenHeight = displayMetrics.heightPixels / 3;
    Bundle bundle = getActivity().getIntent().getExtras();
    if (bundle != null)
      bundle.getInt("Index");
    this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          // Always replies with RESULT_OK and finishes, so the host activity is expected to
          // have been started for a result.
          public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            AugustStickerfrag.this.argu = position;
            Intent intent = new Intent();
            intent.putExtra("stickerarrayname", "auguststicker");
            // The position is sent as a string, so choosing the first sticker returns "0".
            intent.putExtra("result", argu + "");
            AugustStickerfrag.this.getActivity().setResult(Activity.RESULT_OK, intent);
            AugustStickerfrag.this.getActivity().finish();
          }
        });
    this.galleryAdapter = new ImageAdapter1(getActivity(), this.screenWidth, this.screenHeight);
    this.gridView.setAdapter(this.galleryAdapter);
    return view;
  }

  /**
   * Puts the message in a Bundle under "msg" and attaches it as the new fragment's arguments.
   */
  public static AugustStickerfrag newInstance(String message) {
    AugustStickerfrag threeFragment = new AugustStickerfrag();
    Bundle bundle = new Bundle();
    bundle.putString("msg", message);
    threeFragment.setArguments(bundle);
    return threeFragment;
  }

  // Decodes and scales the sticker at the given index, caching the result.
  private Bitmap cacheImage3(Integer index) {
    Bitmap bitmap = null;
    try {
      // A cache hit returns at once, so the redraw that notifyDataSetChanged starts below finds
      // the bitmap without decoding it again.
      if (this.cacheimage3.containsKey(index))
        return this.cacheimage3.get(index);
      bitmap = BitmapFactory.decodeResource(getResources(), AugustStickers[index], null);
      bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, this.screenWidth, this.screenHeight);
      this.cacheimage3.put(index, bitmap);
      this.galleryAdapter.notifyDataSetChanged();
    } catch (OutOfMemoryError outOfMemoryError) {
      // All cached bitmaps are dropped to free memory. The return is null if the decode failed, or
      // the unscaled bitmap if only scaling failed.
      this.cacheimage3.clear();
    }
    return bitmap;
  }
}
