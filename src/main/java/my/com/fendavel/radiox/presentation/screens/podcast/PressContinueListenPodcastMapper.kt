/*
 * Maps an audio clip view event to its AudioClipModel data; the event string is ignored and not
 * checked.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.AudioClipModel

internal object PressContinueListenPodcastMapper : (BaseAdapter.ViewEvent<AudioClipModel>) -> AudioClipModel {
    override fun invoke(it: BaseAdapter.ViewEvent<AudioClipModel>) = it.data
}
