package com.google.android.gms.ads;

/** Stand-in for the AdMob service (not rebuilt): the callbacks of an interstitial. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
