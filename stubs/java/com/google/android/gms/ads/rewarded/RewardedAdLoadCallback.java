// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * The outcome of RewardedAd.load.
 */
public abstract class RewardedAdLoadCallback {
	public void onAdLoaded(RewardedAd rewardedAd) {}

	public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
