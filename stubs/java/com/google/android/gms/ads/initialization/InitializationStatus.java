// Stand-in for the Google Mobile Ads SDK (not served; an ad service is not rebuilt).
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize; the callers read nothing from it.
 */
public interface InitializationStatus {}
