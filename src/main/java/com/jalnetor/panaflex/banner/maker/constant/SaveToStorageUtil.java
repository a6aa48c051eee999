package com.jalnetor.panaflex.banner.maker.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves finished work as PNG files in the saved-work folder, which MySavedWork lists.
 */
public class SaveToStorageUtil {
	/** The saved-work folder, created if missing. */
	public static File getSaveFolder(Context context) {
		File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedWork");
		folder.mkdirs();
		return folder;
	}

	/** Writes the bitmap into a new, uniquely named file; a failure is thrown unchecked. */
	public static void saveReal(Bitmap bitmap, Context context) {
		try {
			File file = File.createTempFile("work_" + System.currentTimeMillis() + "_", ".png", getSaveFolder(context));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
