/*
 * Pass-through for feed view events: each call stops the fragment's player when one exists,
 * publishes the last visible feed position, then returns the event.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

internal class HomeFeedPressHandler(private val fragment: HomeFragment) :
    (BaseAdapter.ViewEvent<FeedModel>) -> BaseAdapter.ViewEvent<FeedModel> {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): BaseAdapter.ViewEvent<FeedModel> {
        // Stop the video player
        fragment.player?.onDestroy()

        // Emit the last visible feed position
        val lastPos = fragment.mHomeFeedLayoutManager.findLastVisibleItemPosition()
        fragment.radioPressSubject.onNext(lastPos)
        // The event is returned unchanged so later steps still receive it.
        return it
    }
}
