package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook ad service (not rebuilt): serves no ad, so a load ends in onError. */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onError(this, new AdError());
    }
}
