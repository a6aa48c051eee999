// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad. Never called here, since no ad is ever shown.
 */
public abstract class FullScreenContentCallback {
	public void onAdClicked() {}

	public void onAdDismissedFullScreenContent() {}

	public void onAdFailedToShowFullScreenContent(AdError adError) {}

	public void onAdImpression() {}

	public void onAdShowedFullScreenContent() {}
}
