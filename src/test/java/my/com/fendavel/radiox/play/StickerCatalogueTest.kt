package my.com.fendavel.radiox.play

import android.content.pm.PackageInfo
import android.view.View
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingFragment
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailFragment
import my.com.fendavel.radiox.presentation.screens.stickershare.StickerShareDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** I1: the Play tab's stickers list the stand-in's campaigns and sets; a set opens its detail and its share sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class StickerCatalogueTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theStickersListTheSetsAndASetOpens() {
        shadowOf(AppRunner.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val root = PlayRunner.launchReturningUser()
        PlayRunner.openPlayTab(root)
        PlayRunner.await<PlayContainerFragment>(root)
        val contest = PlayRunner.await<ContestFragment>(root)
        val list = contest.binding.rvContest
        AppRunner.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The remote config's stickers record shows the sticker card.
        AppRunner.awaitEquals(true) { contest.binding.cvCta.isShown }
        contest.binding.cvCta.performClick()
        val listing = PlayRunner.await<StickerListingFragment>(root)
        val sets = listing.binding.secondaryRecycler
        AppRunner.runUntil { (sets.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's one campaign and its one set.
        assertEquals(1, listing.binding.recyclerView.adapter?.itemCount)
        assertEquals(1, sets.adapter?.itemCount)
        PlayRunner.tapRow(sets)
        val set = PlayRunner.await<StickerSetDetailFragment>(root)

        // The set's share button opens the share sheet, whose copy-link row shows at a phone's size.
        set.requireView().findViewById<View>(R.id.iv_share).performClick()
        val share = PlayRunner.await<StickerShareDialogFragment>(root)
        val sheet = share.requireView()
        AppRunner.layOut(root.get().window.decorView)
        val copyLink = sheet.findViewById<View>(R.id.rl_podcast_share_copy_link)
        assertTrue(copyLink.isShown && copyLink.height > 0)

        // WhatsApp, installed with nothing that takes shared text: its row still closes the sheet.
        shadowOf(AppRunner.app).checkActivities(true)
        sheet.findViewById<View>(R.id.rl_podcast_share_whats_app).performClick()
        AppRunner.runUntil(5_000) { !share.isAdded }
        assertFalse(share.isAdded)
    }
}
