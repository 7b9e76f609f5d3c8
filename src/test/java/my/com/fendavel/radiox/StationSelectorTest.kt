package my.com.fendavel.radiox

import org.junit.ClassRule
import org.junit.Test
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFragment

/** C6: "see all" on the home tab opens the station selector; the station chosen there plays. */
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
        AppRunner.runUntil { (home.binding.horizontalList.adapter?.itemCount ?: 0) > 0 }
        home.binding.tvHomeRadioStationsSeeAll.performClick()
        val selector = AppRunner.await<RadioStationSelectorFragment>(root)
        AppRunner.runUntil(3_000) { false }
        tapFirstStation(selector.requireView())
        AppRunner.awaitEquals("Radio One") { playing?.networkName }
    }

    /** Taps the first station row of the selector's list, as a finger does (the row's click listener). */
    private fun tapFirstStation(view: View) {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val list = lists(view).first { it.adapter is RadioStationSelectorListAdapter && it.adapter!!.itemCount > 0 }
        AppRunner.layOut(list)
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .first { it is RadioStationSelectorListAdapter.RadioStationSelectorStationViewHolder }.itemView
        AppRunner.clickable(row)!!.performClick()
    }
}
