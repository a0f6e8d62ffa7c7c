/*
 * Stand-in for the AdMob ad service's banner view, with only the members this app calls. AdMob is
 * an outside ad service that is not rebuilt here: there is no ad network, so no ad is ever loaded
 * and the banner stays an empty frame that takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
