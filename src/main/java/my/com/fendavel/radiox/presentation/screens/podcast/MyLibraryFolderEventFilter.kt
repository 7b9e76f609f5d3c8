/*
 * Accepts an adapter view event only when its tag exactly equals CLICK_MY_LIBRARY_FOLDER. The
 * match is case-sensitive, so any other tag gives false.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.MyLibraryFolder

object MyLibraryFolderEventFilter : (BaseAdapter.ViewEvent<MyLibraryFolder>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<MyLibraryFolder>) = it.event == "CLICK_MY_LIBRARY_FOLDER"
}
