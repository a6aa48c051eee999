// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
