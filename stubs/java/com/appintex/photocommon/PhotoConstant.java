// Stand-in for the photocommon photo library (not served).
package com.appintex.photocommon;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The library's shared alert.
 */
public class PhotoConstant {
	/** Tells the user the image could not be loaded. */
	public static void errorAlert(Context context) {
		new AlertDialog.Builder(context)
				.setMessage("The image could not be loaded.")
				.setPositiveButton("OK", null)
				.show();
	}
}
