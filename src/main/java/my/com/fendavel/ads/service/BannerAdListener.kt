/*
 * Turns a banner view's load callbacks into a single Rx emission. A successful load emits the view
 * wrapped as a result and completes. A failure destroys the view and errors the stream, unless a
 * load has already succeeded.
 */
package my.com.fendavel.ads.service

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import io.reactivex.ObservableEmitter
import adresult.AdResult
import adresult.BannerAdResult

class BannerAdListener(private val adService: GoogleAdService, private val emitter: ObservableEmitter<AdResult>, private val view: AdManagerAdView): AdListener() {

    private var delivered = false

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        Log.e(adService.tag, "BannerAd onAdFailedToLoad: $adError")
        // A failure after a delivered load is only logged, so the view that was already emitted
        // stays alive.
        if (delivered) return
        view.destroy()
        emitter.onError(AdService.AdFailedToLoadException(adError.toString()))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        Log.d(adService.tag, "BannerAd onAdLoaded")
        delivered = true
        emitter.onNext(BannerAdResult(view))
        emitter.onComplete()
    }
}
