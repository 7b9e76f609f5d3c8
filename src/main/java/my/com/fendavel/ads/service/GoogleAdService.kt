/*
 * Implements the ad service on the Google Mobile Ads SDK. An interstitial load goes through a load
 * callback that stores the ad, its context and the integer state on this object. Showing and state
 * observation then read those fields, so a load must succeed before either does anything. Each
 * banner subscription builds a fresh view and hands it to a listener that emits it once it has
 * loaded.
 */
package my.com.fendavel.ads.service

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads.AdConfig
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import adresult.AdResult

class GoogleAdService : AdService {
    /**
     * Written by the load callback on success and read by showing and state observation; each new
     * successful load overwrites it.
     */
    internal var interstitialAd: AdManagerInterstitialAd? = null
    internal var context: Context? = null
    // Interstitial state: 10000 initial, 10001 loaded, 10002 failed, 10003 loading, 10004 closed, 10005 opened
    internal var adState = 10000
    internal val tag = "GoogleAdService"

    /**
     * A null or unmatched type falls back to the standard banner; for example, type 2 gives a
     * medium rectangle.
     */
    private fun toAdSize(typeSize: Int?): AdSize {
        return when (typeSize) {
            3 -> { AdSize.FULL_BANNER }
            2 -> { AdSize.MEDIUM_RECTANGLE }
            1 -> { AdSize.LARGE_BANNER }
            4 -> { AdSize.LEADERBOARD }
            else -> { AdSize.BANNER }
        }
    }

    override fun loadInterstitialAd(context: Context, adInfo: AdConfig): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            try {
                // Only one interstitial load may be pending, so a second subscription during
                // loading errors at once and leaves the state unchanged.
                if (adState == 10003) {
                    emitter.onError(AdService.AdFailedToLoadException("Another interstitial ad is still loading."))
                    return@create
                }

                adState = 10003
                Log.d(tag, "InterstitialAd onAdLoading")
                val adRequest = AdManagerAdRequest.Builder().build()
                // A null ad unit id is sent as an empty string, and the callback finishes the
                // stream later.
                AdManagerInterstitialAd.load(context, adInfo.adUnitId ?: "", adRequest, InterstitialAdLoadCallback(this, context, emitter))

            } catch (ex: Exception) {
                Log.e(tag, "InterstitialAd onAdException: ${ex.message}")
                adState = 10002
                emitter.onError(AdService.AdFailedToLoadException(ex.message.toString()))
            }
        }
    }

    override fun loadBannerAd(context: Context, adInfo: AdConfig): Observable<AdResult> {
        return Observable.create { emitter ->
            try {
                val view = AdManagerAdView(context)
                view.setAdSizes(toAdSize(adInfo.type))
                view.setAdUnitId(adInfo.adUnitId ?: "")
                Log.d(tag, "BannerAd onAdLoading")
                view.adListener = BannerAdListener(this, emitter, view)
                // A subscription disposed while the banner is still loading destroys the view.
                emitter.setCancellable {
                    if (view.isLoading) {
                        view.destroy()
                    }
                }

                val adRequest = createAdRequest()
                view.loadAd(adRequest)

            } catch (ex: Exception) {
                Log.e(tag, "BannerAd onAdException: ${ex.message}")
                emitter.onError(AdService.AdFailedToLoadException(ex.message.toString()))
            }
        }
    }

    override fun initialize(context: Context) {
        try {
            MobileAds.initialize(context)
        } catch (th: Throwable) {
            Log.e(tag, "Initialize error in gms ads: ${th.message}")
        }
    }

    override fun showInterstitialAd() {
        Log.d(tag, "showInterstitialAd")

        // Shows only in the loaded state. Once the full-screen callback has moved the state to
        // opened or closed, further calls do nothing until the next successful load.
        if (adState == 10001) {
            val activity = context!! as Activity
            interstitialAd?.show(activity)
        }
    }

    private fun createAdRequest(): AdManagerAdRequest {
        return AdManagerAdRequest.Builder().build()
    }

    override fun observeInterstitialState(): Observable<Int> {
        // Emits the current state at once, then forwards open and dismiss events through a
        // callback installed on the ad held now. With no loaded ad nothing more is emitted, a
        // later subscription replaces the earlier callback, and the stream never completes.
        return Observable.create { emitter ->
            emitter.onNext(adState)
            interstitialAd?.fullScreenContentCallback = InterstitialFullScreenCallback(this, emitter)
        }
    }
}
