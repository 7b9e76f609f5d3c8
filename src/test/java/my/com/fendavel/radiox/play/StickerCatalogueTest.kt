package my.com.fendavel.radiox.play

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingFragment
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** I1: the Play tab's stickers list the stand-in's campaigns and sets; a set opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class StickerCatalogueTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theStickersListTheSetsAndASetOpens() {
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
        PlayRunner.await<StickerSetDetailFragment>(root)
    }
}
