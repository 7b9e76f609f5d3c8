package adresult

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A loaded banner: the ad view itself, paused, resumed and released with its screen.
 */
class BannerAdResult(override val view: AdManagerAdView) : AdResult {
    override fun pause() = view.pause()
    override fun resume() = view.resume()
    override fun destroy() = view.destroy()
}
