/*
 * Facebook Audience Network interstitial callback receiver whose every callback is empty. Display,
 * dismissal, errors, loading, clicks and logged impressions therefore cause no action in the app.
 * It keeps a reference to the main activity.
 */
package galaxy.videocompress;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {
    final MainActivity activity;

    InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad arg0) {

    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {

    }

    @Override
    public void onError(Ad arg0, AdError arg1) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {

    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
