// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * A banner that never shows anything.
 */
public class AdView {
	public void pause() {}

	public void resume() {}

	public void destroy() {}
}
