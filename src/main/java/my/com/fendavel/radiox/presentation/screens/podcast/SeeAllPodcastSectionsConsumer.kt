/*
 * Serves as a function object that takes an adapter view event carrying an audio clip and returns
 * Unit.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

object SeeAllPodcastSectionsConsumer : (BaseAdapter.ViewEvent<AudioClipModel>) -> Unit {
    override fun invoke(event: BaseAdapter.ViewEvent<AudioClipModel>) {

    }
}
