/*
 * Maps a downloaded-folder view event to its DownloadedFolder data, discarding the event string
 * without inspecting it.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.DownloadedFolder

internal object PressMyDownloadedFolderMapper : (BaseAdapter.ViewEvent<DownloadedFolder>) -> DownloadedFolder {
    override fun invoke(it: BaseAdapter.ViewEvent<DownloadedFolder>) = it.data
}
