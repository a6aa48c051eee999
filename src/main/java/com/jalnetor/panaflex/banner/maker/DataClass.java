package com.jalnetor.panaflex.banner.maker;

import android.graphics.Bitmap;

/**
 * One undo/redo step: the overlay position and the bitmap it held.
 */
public class DataClass {
	public int hashIndex;
	public Bitmap hashBitmap;

	public DataClass(int hashIndex, Bitmap hashBitmap) {
		this.hashIndex = hashIndex;
		this.hashBitmap = hashBitmap;
	}
}
