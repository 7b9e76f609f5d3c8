package adresult

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * A loaded banner: the ad view itself. destroy releases the view; the ad view offers no pause or
 * resume of its own, so those change nothing.
 */
class BannerAdResult(override val view: AdManagerAdView) : AdResult {
    override fun pause() {}
    override fun resume() {}
    override fun destroy() = view.destroy()
}
