/*
 * Reacts to ad lifecycle events. When the ad is closed it asks the activity to load the next one,
 * and it ignores load and open events.
 */
package galaxy.videocompress;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final MainActivity activity;

    AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdMobAd();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
