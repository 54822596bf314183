package com.facebook.ads;

/** Stand-in for the Facebook ad service (not rebuilt): the callbacks of an ad load. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
