package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob interstitial (obfuscated, not rebuilt): serves no ad, so a load fails. */
public class k {
    private AdListener listener;

    public k(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(f request) {
        listener.onAdFailedToLoad(3);
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
