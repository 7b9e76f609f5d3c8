/*
 * Relays an interstitial's show and dismiss events into the service's state field and the
 * observer's stream. For each event it first writes opened or closed to the field, then emits that
 * value; this callback never completes the stream.
 */
package my.com.fendavel.ads.service

import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import io.reactivex.ObservableEmitter

class InterstitialFullScreenCallback(private val adService: GoogleAdService, private val emitter: ObservableEmitter<Int>): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        Log.d(adService.tag, "InterstitialAd onAdClosed")
        adService.adState = 10004
        emitter.onNext(adService.adState)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()

        Log.d(adService.tag, "InterstitialAd onAdOpened")
        adService.adState = 10005
        emitter.onNext(adService.adState)
    }
}
