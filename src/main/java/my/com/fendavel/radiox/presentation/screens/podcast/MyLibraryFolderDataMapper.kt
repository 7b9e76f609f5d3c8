/*
 * Unwraps an adapter view event into the library folder it carries by returning its data and
 * ignoring the event tag.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.MyLibraryFolder

object MyLibraryFolderDataMapper : (BaseAdapter.ViewEvent<MyLibraryFolder>) -> MyLibraryFolder {
    override fun invoke(it: BaseAdapter.ViewEvent<MyLibraryFolder>) = it.data
}
