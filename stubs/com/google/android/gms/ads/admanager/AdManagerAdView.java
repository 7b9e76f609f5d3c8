// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): a banner view that stays
// empty: every loadAd reports onAdFailedToLoad to its listener. It keeps the ad unit of each request (requested).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    /** The ad unit id of each banner asked for, in order. */
    public static final java.util.List<String> requested = new java.util.ArrayList<>();
    private AdListener adListener;
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId = "";

    public AdManagerAdView(Context context) { super(context); }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdSize[] getAdSizes() { return adSizes; }

    public void setAdSizes(AdSize... sizes) { this.adSizes = sizes; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String id) { this.adUnitId = id; }

    public void loadAd(AdManagerAdRequest request) {
        requested.add(adUnitId);
        if (adListener != null) adListener.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad: ads are not served on this build (stand-in SDK)"));
    }

    /** A load answers at once, so no load is ever pending. */
    public boolean isLoading() { return false; }

    public void pause() { }

    public void resume() { }

    public void destroy() { removeAllViews(); }
}
