/*
 * Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest of play-services-ads, which
 * no registry here serves: an ad request built with its Builder, as the callers build it.
 */
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
