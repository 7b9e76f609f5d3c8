// Stand-in for ExoPlayer's IMA extension ImaAdsLoader (extension-ima is not served): it loads no
// ads. Each start reports the failure to the ad error listener and to the ads media source, which
// then plays the content alone.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private static final String NO_ADS = "No ads: IMA is not served on this build (stand-in)";
    private final AdErrorEvent.AdErrorListener adErrorListener;

    private ImaAdsLoader(AdErrorEvent.AdErrorListener adErrorListener) {
        this.adErrorListener = adErrorListener;
    }

    public static final class Builder {
        private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(Context context) {}

        /** Kept for the caller; no ad events happen. */
        public Builder setAdEventListener(AdEvent.AdEventListener listener) { return this; }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListener = listener;
            return this;
        }

        public ImaAdsLoader build() { return new ImaAdsLoader(adErrorListener); }
    }

    @Override public void setPlayer(Player player) {}

    @Override public void release() {}

    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.UNKNOWN_ERROR, NO_ADS);
        if (adErrorListener != null) {
            adErrorListener.onAdError(new AdErrorEvent() {
                @Override public AdError getError() { return error; }
                @Override public Object getUserRequestContext() { return null; }
            });
        }
        eventListener.onAdLoadError(AdsMediaSource.AdLoadException.createForAllAds(new IOException(NO_ADS)), adTagDataSpec);
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
