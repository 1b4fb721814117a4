// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): there is no ad server,
// so no ad ever loads and isLoaded() answers false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * The listener is dropped, so onAdClosed never fires, unlike the library.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
