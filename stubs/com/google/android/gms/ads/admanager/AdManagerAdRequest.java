// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): an empty ad request.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    AdManagerAdRequest() {}

    public static final class Builder {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
