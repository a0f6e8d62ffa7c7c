/*
 * Stand-in for the AdMob ad service's AdRequest, with only the members this app calls. AdMob is
 * an outside ad service that is not rebuilt here.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /** The device id may be null: the app passes its signature hash, unset until computed. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
