/*
 * Stand-in for the AdMob ad service's AdListener, with only the member this app calls. AdMob is an
 * outside ad service that is not rebuilt here; no ad is ever shown, so no callback ever fires.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
