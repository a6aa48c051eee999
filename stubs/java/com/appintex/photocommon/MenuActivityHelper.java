// Stand-in for the photocommon photo library (not served).
package com.appintex.photocommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Picks a photo from the gallery and keeps the folder and path of the last cropped image.
 */
public class MenuActivityHelper {
	private static String cropImgPath;

	/** Opens the system image picker; the pick comes back under request code 201. */
	public static void callGalleryApp(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 201);
	}

	/** Empties the crop folder and forgets the last cropped image. */
	public static void deleteFolder(Context context) {
		File[] files = cropFolder(context).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		cropImgPath = null;
	}

	/** The path of the image last cropped, or null. */
	public static String getCropImgPath() {
		return cropImgPath;
	}

	/** A new file for a cropped image in the crop folder; its path becomes getCropImgPath(). */
	public static File createCropFile(Context context) {
		File folder = cropFolder(context);
		folder.mkdirs();
		File file = new File(folder, "crop_" + System.nanoTime() + ".png");
		cropImgPath = file.getAbsolutePath();
		return file;
	}

	private static File cropFolder(Context context) {
		return new File(context.getFilesDir(), "crop");
	}
}
