/*
 * Pairs the adapter's episodes, minus AD_OBJECT entries, with the clicked clip's index in that
 * filtered list.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal class PressLatestEpisodeItemMapper(private val fragment: PodcastFragment) : (BaseAdapter.ViewEvent<AudioClipModel>) -> Pair<List<AudioClipModel>, Int> {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>): Pair<List<AudioClipModel>, Int> {

        val itemList = fragment.podcastLatestAdapter.getItems().filter { it != AudioClipModel.AD_OBJECT }
        // Ads ahead of the clip don't shift this index; a clip that isn't found gives -1.
        val position = itemList.indexOf(it.data)
        return Pair(itemList, position)
    }
}
