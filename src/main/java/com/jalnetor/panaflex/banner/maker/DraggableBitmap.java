package com.jalnetor.panaflex.banner.maker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One overlay on a DraggableImageView1: its bitmap, where it sits (a matrix in view
 * coordinates, set when the view first has a size), and whether undo has hidden it.
 */
public class DraggableBitmap {
	Bitmap bitmap;
	final Matrix matrix = new Matrix();
	boolean placed;
	boolean hidden;

	public DraggableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
