/*
 * Declares the ad service contract: SDK setup, interstitial loading and showing with an integer
 * state stream, and banner loading, with each load delivered as an Rx observable.
 */
package my.com.fendavel.ads.service

import android.content.Context
import app.ads.AdConfig
import io.reactivex.Observable
import adresult.AdResult

interface AdService {

    fun observeInterstitialState(): Observable<Int>
    fun showInterstitialAd()
    fun initialize(context: Context)
    fun loadInterstitialAd(context: Context, adInfo: AdConfig): Observable<Boolean>
    fun loadBannerAd(context: Context, adInfo: AdConfig): Observable<AdResult>

    /**
     * Load failures are reported to subscribers as this exception.
     */
    class AdFailedToLoadException(message: String = "Ad Failed to Load") : Exception(message)
}
