/*
 * Predicate over downloaded-folder view events that accepts only the exact event string
 * CLICK_MY_DOWNLOADED_FOLDER and rejects the rest.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.DownloadedFolder

internal object PressMyDownloadedFolderFilter : (BaseAdapter.ViewEvent<DownloadedFolder>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<DownloadedFolder>): Boolean = it.event == "CLICK_MY_DOWNLOADED_FOLDER"
}
