/*
 * Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView of play-services-ads, which no
 * registry here serves: a View that shows nothing. loadAd takes the request and loads no ad (there
 * is no ad service to ask).
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdManagerAdView extends View {

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Accepts the request; no ad is fetched or shown. */
    public void loadAd(AdManagerAdRequest adRequest) {
    }
}
