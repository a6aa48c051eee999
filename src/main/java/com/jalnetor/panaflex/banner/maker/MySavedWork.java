/*
 * The save folder is listed once in onCreate, and the sorted array is captured by an anonymous
 * adapter that reads it by position. The grid is therefore not refreshed while the activity lives.
 * Each cell decodes its thumbnail synchronously in getView through the two-pass decode in
 * thumbnail, and nothing is cached, so scrolling back decodes the file again.
 */
package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnetor.panaflex.banner.maker.constant.SaveToStorageUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Home's "my work": a grid of the images in the saved-work folder, newest first (same time:
 * name descending), each shown as a small thumbnail.
 */
public class MySavedWork extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_saved_work);
		File[] listed = SaveToStorageUtil.getSaveFolder(this).listFiles();
		// listFiles returns null when the folder is missing or cannot be read; the empty array
		// then gives an empty grid.
		final File[] files = listed == null ? new File[0] : listed;
		// reversed() wraps the whole chained comparator, not just the name tie-break, so time and
		// name both run descending.
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());

		GridView gridView = findViewById(R.id.gridView);
		gridView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return files.length;
			}

			public Object getItem(int position) {
				return files[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell from the grid is reused, and only a new cell inflates the
				// layout.
				if (convertView == null)
					convertView = getLayoutInflater().inflate(R.layout.image_gridview_adapter, parent, false);
				((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(thumbnail(files[position]));
				return convertView;
			}
		});
	}

	/** Decodes the file at roughly 300 px on its longer side. */
	private static Bitmap thumbnail(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the width and height and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		// Integer division drives this value. A 4000x3000 file gives 4000 / 300 = 13. A file under
		// 600 px on its longer side gives 1 and decodes at full size. A file that is not an image
		// leaves the bounds at -1, which also gives 1, and the decode below then returns null, so
		// the cell is left empty.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 300);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
