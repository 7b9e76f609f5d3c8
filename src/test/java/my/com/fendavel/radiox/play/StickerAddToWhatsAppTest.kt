package my.com.fendavel.radiox.play

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import app.util.GsonHolder
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.StickerPackStorage
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingFragment
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** I1: a set's add-to-WhatsApp button stores the pack where the sticker provider reads it and sends WhatsApp the pack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class StickerAddToWhatsAppTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun addingAPackStoresItAndSendsTheWhatsAppIntent() {
        shadowOf(AppRunner.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val root = PlayRunner.launchReturningUser()
        PlayRunner.openPlayTab(root)
        val contest = PlayRunner.await<ContestFragment>(root)
        AppRunner.awaitRows(contest.binding.rvContest)
        contest.binding.cvCta.performClick()
        val listing = PlayRunner.await<StickerListingFragment>(root)
        AppRunner.awaitRows(listing.binding.secondaryRecycler)
        AppRunner.tapRow(listing.binding.secondaryRecycler)
        val set = PlayRunner.await<StickerSetDetailFragment>(root)
        set.requireView().findViewById<View>(R.id.btn_download).performClick()

        val started = mutableListOf<Intent>()
        val app = shadowOf(AppRunner.app)
        AppRunner.runUntil { generateSequence { app.nextStartedActivity }.forEach { started += it }; started.any { it.`package` == "com.whatsapp" } }
        val intent = started.single { it.`package` == "com.whatsapp" }
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals("p1", intent.getStringExtra("sticker_pack_id"))
        assertEquals("net.misalia.era.stickercontentprovider", intent.getStringExtra("sticker_pack_authority"))
        assertEquals("Festive Pack", intent.getStringExtra("sticker_pack_name"))

        // The pack as the provider reads it from the app's preferences, with stickers it can download.
        val stored = GsonHolder.gson.fromJson(AppRunner.prefs.getString("sticker-p1", null), StickerPackStorage::class.java)
        assertEquals(listOf("s1", "s2", "s3"), stored.stickersToAdd.map { it.stickerId })
        assertTrue(String(URL(stored.stickersToAdd.first().stickerUrl).readBytes().copyOf(4)) == "RIFF")
    }
}
