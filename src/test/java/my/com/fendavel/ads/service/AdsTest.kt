package my.com.fendavel.ads.service

import app.adapters.AdServiceHolder
import com.google.gson.JsonObject
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * O1: the app's ad service (AdServiceHolder's GoogleAdService, initialised by RootActivity) asks the ad
 * SDK for the banner and interstitial slots that the backend's config names; no ad comes, each load
 * reports it, a failed interstitial frees the next load, and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AdsTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            AppRunner.startBackendWithConfig("advertisement") { ads ->
                fun slot(id: String) = JsonObject().apply {
                    addProperty("enable", true); addProperty("adUnitId", id); addProperty("interval", 1); addProperty("type", 2)
                }
                ads.add("mrec", slot("/radiox/mrec"))
                ads.add("interstitial", slot("/radiox/interstitial"))
            }
        }
    }

    @Test
    fun theBannerAndInterstitialSlotsReportNoAdAndTheScreenStays() {
        val root = AppRunner.launch()
        AppRunner.await<PrivacyPolicyFragment>(root)
        val config = AppRunner.component.configRepository.getAdvertisement()
        assertEquals("/radiox/mrec", config.mrec.adUnitId)
        val ads = AdServiceHolder.adService
        val activity = root.get()

        ads.loadBannerAd(activity, config.mrec).test().assertError { it is AdService.AdFailedToLoadException && "No ad" in it.message!! }
        // Each interstitial load asks the SDK: a failure ends the loading state, so the next load goes out too.
        repeat(2) {
            ads.loadInterstitialAd(activity, config.interstitial).test()
                .assertError { it is AdService.AdFailedToLoadException && "No ad" in it.message!! }
        }
        ads.observeInterstitialState().test().assertValue(10002)
        ads.showInterstitialAd()

        assertFalse(activity.isFinishing)
        assertTrue(root.get().supportFragmentManager.fragments.last().isResumed)
    }
}
