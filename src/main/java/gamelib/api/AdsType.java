/*
 * Selects what GameApi.loadAds builds: Banner takes the banner branch, and every other value takes
 * the interstitial one.
 */
package gamelib.api;

public enum AdsType {
    Banner,
    Inter
}
