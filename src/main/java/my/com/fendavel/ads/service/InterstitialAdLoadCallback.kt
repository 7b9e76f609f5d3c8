/*
 * Finishes an interstitial load started by the ad service. On success it stores the ad, marks the
 * state loaded, records the context that showing later casts to an Activity, then emits true and
 * completes. On failure it marks the state failed and errors the stream.
 */
package my.com.fendavel.ads.service

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import io.reactivex.ObservableEmitter

class InterstitialAdLoadCallback(private val adService: GoogleAdService, private val context: Context, private val emitter: ObservableEmitter<Boolean>): AdManagerInterstitialAdLoadCallback() {

    override fun onAdLoaded(intersitial: AdManagerInterstitialAd) {
        super.onAdLoaded(intersitial)

        adService.interstitialAd = intersitial
        Log.d(adService.tag, "InterstitialAd onAdLoaded")
        adService.adState = 10001
        adService.context = context
        emitter.onNext(true)
        emitter.onComplete()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        Log.e(adService.tag, "InterstitialAd onAdFailedToLoad: $adError")

        // Leaving the loading state lets a new load start.
        adService.adState = 10002
        emitter.onError(AdService.AdFailedToLoadException(adError.toString()))
    }
}
