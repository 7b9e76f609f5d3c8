package my.com.fendavel.radiox

import android.view.View
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselector.RadioStationSelectorFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.robolectric.android.controller.ActivityController

/** Shared by the radio player's and the mini player's tests: a returning user chooses a station, which the player service takes. */
object RadioRunner {
    /** The home tab's "see all" opens the station selector; the first station there is tapped. Returns the mini player, once it shows the station. */
    fun chooseFirstStation(root: ActivityController<RootActivity>): MiniPlayerFragment {
        val home = AppRunner.await<HomeFragment>(root)
        AppRunner.runUntil { (home.binding.horizontalList.adapter?.itemCount ?: 0) > 0 }
        home.binding.tvHomeRadioStationsSeeAll.performClick()
        val selector = AppRunner.await<RadioStationSelectorFragment>(root)
        var playing: PlayableMedia? = null
        root.get().audioPlayer!!.mediaItem.subscribe { playing = it }
        var row: View? = null
        AppRunner.runUntil { row = stationRow(selector.requireView()); row != null }
        row!!.performClick()
        AppRunner.runUntil { playing?.mediaId == "RX1" && AppRunner.fragments(root).filterIsInstance<MiniPlayerFragment>().firstOrNull()?.let { it.isResumed && it.binding.nameView.text.isNotEmpty() } == true }
        return AppRunner.await(root)
    }

    /** The clickable view of the selector's first station row, once the list holds one. */
    fun stationRow(view: View): View? {
        val list = AppRunner.lists(view).firstOrNull { it.adapter is RadioStationSelectorListAdapter && it.adapter!!.itemCount > 0 } ?: return null
        AppRunner.layOut(list)
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .firstOrNull { it is RadioStationSelectorListAdapter.RadioStationSelectorStationViewHolder }?.itemView ?: return null
        return AppRunner.clickable(row)
    }
}
