/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads is not served here): the
 * events the blank ad of InterstitialAd reports.
 */
package com.google.android.gms.ads;

/**
 * Lacks the library's onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
