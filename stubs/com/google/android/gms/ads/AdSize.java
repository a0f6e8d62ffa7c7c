/*
 * Stand-in for the AdMob ad service's AdSize, with only the member this app uses. AdMob is an
 * outside ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
