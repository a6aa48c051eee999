package com.jalnetor.panaflex.banner.maker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IMAGEPOS, kept in SharedPreferences: the pickers' tabs store 3, and the editors
 * change backgrounds only when it is 3.
 */
public class PreferenceData {
	private static final String IMAGEPOS = "IMAGEPOS";

	public static void setIMAGEPOS(Context context, int value) {
		prefs(context).edit().putInt(IMAGEPOS, value).apply();
	}

	public static int getIMAGEPOS(Context context) {
		return prefs(context).getInt(IMAGEPOS, 0);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("PreferenceData", Context.MODE_PRIVATE);
	}
}
