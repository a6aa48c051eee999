// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * An ad error: only its message.
 */
public class AdError {
	private final String message;

	AdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + message;
	}
}
