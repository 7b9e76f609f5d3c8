/*
 * Unwraps a trending podcast view event into the audio clip it carries by returning its data and
 * ignoring the event tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

object TrendingNowPodcastDataMapper : (BaseAdapter.ViewEvent<AudioClipModel>) -> AudioClipModel {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>) = it.data
}
