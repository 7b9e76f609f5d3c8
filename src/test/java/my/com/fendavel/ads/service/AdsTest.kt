package my.com.fendavel.ads.service

import app.adapters.AdServiceHolder
import backend.BackendServer
import com.google.gson.JsonObject
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppRunner.startBackendWith("appconfig") { records ->
                val ads = records.map { it.asJsonObject }.single { it["configKey"].asString == "advertisement" }["value"].asJsonObject
                fun slot(id: String) = JsonObject().apply {
                    addProperty("enable", true); addProperty("adUnitId", id); addProperty("interval", 1); addProperty("type", 2)
                }
                ads.add("mrec", slot("/radiox/mrec"))
                ads.add("interstitial", slot("/radiox/interstitial"))
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun theBannerAndInterstitialSlotsReportNoAdAndTheScreenStays() {
        val root = AppRunner.launch()
        AppRunner.runUntil { root.get().supportFragmentManager.fragments.lastOrNull() is PrivacyPolicyFragment }
        val config = (RuntimeEnvironment.getApplication() as RadioXApplication).daggerComponent!!.configRepository.getAdvertisement()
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
