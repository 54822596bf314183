/*
 * Keeps the native and interstitial ad ids as shared static strings.
 */
package galaxy.videocompress;

class AdIds {
    static String nativeAdId = "000000000000000_000000000000000";
    static String interstitialAdId = "000000000000000_000000000000001";
}
