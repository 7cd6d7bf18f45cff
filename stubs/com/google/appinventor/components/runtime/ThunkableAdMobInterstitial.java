// Stand-in for the interstitial ad component, an ad service: nothing is fetched or shown.
package com.google.appinventor.components.runtime;

public class ThunkableAdMobInterstitial extends AdComponent {
    public ThunkableAdMobInterstitial(final Form container) {
    }
}
