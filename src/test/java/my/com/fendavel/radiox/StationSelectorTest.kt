package my.com.fendavel.radiox

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.RadioStreamBinding
import app.databinding.StationBindingBase
import my.com.fendavel.radiox.presentation.commons.view.RadioIconView
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragment
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import android.view.View
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFragment

/** C6: "see all" on the home tab opens the station selector, which stays open while a station plays; its groups, its list view; the station chosen there plays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class StationSelectorTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theChosenStationPlays() {
        val root = HomeTestKit.launchReturningUser()
        val home = AppRunner.await<HomeFragment>(root)
        var playing: PlayableMedia? = null
        root.get().audioPlayer!!.mediaItem.subscribe { playing = it }
        AppRunner.runUntil { (home.binding.horizontalList.adapter?.itemCount ?: 0) > 0 && (root.get().audioPlayer as AudioPlayerService).player.isPlaying() }
        home.binding.tvHomeRadioStationsSeeAll.performClick()
        val selector = AppRunner.await<RadioStationSelectorFragment>(root)
        // A position tick of the player as the root hands it on (the stand-in's live streams have no duration, so the player sends none).
        root.get().timeRangeSubject.onNext(1_000L to 60_000L)
        AppRunner.runUntil(3_000) { !selector.isResumed }
        assertTrue("the selector stays open while a station plays", selector.isResumed)

        // The icon view: a group's band shows its name, and a tap opens its stations, each name above its description.
        val group = DataBindingUtil.getBinding<RadioStreamBinding>(selector.requireView().findViewById<RadioIconView>(R.id.radio_icon).getChildAt(0))!!
        assertEquals("Music", group.root.findViewById<TextView>(R.id.radio_stream_title).text.toString())
        group.headerLayout.performClick()
        AppRunner.awaitEquals(true) { group.listContainer.isShown }
        val station = DataBindingUtil.getBinding<StationBindingBase>(AppRunner.row(group.streamList, 1))!!
        assertTrue(station.tLabelRegular.top >= station.tLabel.bottom)

        // The options' LIST VIEW shows the station list.
        selector.requireView().findViewById<View>(R.id.image_third).performClick()
        AppRunner.tapOption(AppRunner.await<RadioStationSelectorOptionsFragment>(root).requireView(), 0, 1)
        AppRunner.awaitEquals(true) { selector.requireView().findViewById<View>(R.id.recycler_list).isShown }
        RadioRunner.stationRow(selector.requireView())!!.performClick()
        AppRunner.awaitEquals("Radio One") { playing?.networkName }
    }
}
