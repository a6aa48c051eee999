// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Why a load failed; here always "no fill".
 */
public class LoadAdError extends AdError {
	LoadAdError(String message) {
		super(message);
	}

	/**
	 * Shared by every load: answers the callback with a "no fill" error on the main looper, later,
	 * as the real SDK answers. Not a member of the real SDK.
	 */
	public static void postNoFill(Consumer<LoadAdError> onAdFailedToLoad) {
		new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad.accept(new LoadAdError("no fill")));
	}
}
