/*
 * Stand-in for the AdMob ad service's full-screen ad, with only the members this app calls. AdMob
 * is an outside ad service that is not rebuilt here: there is no ad network, so no ad is ever
 * loaded, isLoaded() stays false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
