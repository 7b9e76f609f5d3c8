/*
 * Shows downloaded podcast folders as a list that ends with one extra "add folder" cell while
 * fewer than six folders exist. getItemCount and getItemViewType together decide whether that
 * trailing slot exists, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Each holder maps clicks on its root view to a tagged ViewEvent and binds them to the
 * adapter's events stream, so the tag string tells listeners which kind of cell was tapped.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded

import my.com.fendavel.radiox.R
import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FolderItemBinding3
import app.databinding.FolderItemBinding5
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DownloadedFolder

class PodcastMyDownloadedAddFolderAdapter(
    items: MutableList<DownloadedFolder>,
    context: Context
) : BaseAdapter<DownloadedFolder, PodcastMyDownloadedAddFolderAdapter.DownloadedFolderViewHolder>(items, context) {

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder, where any
         * code other than MODE_FOLDER gets the add-folder layout.
         */
        private const val MODE_ADD_FOLDER = 100
        private const val MODE_FOLDER = 101

        // Once this many folders exist, the "add folder" item is no longer shown
        private const val DOWNLOADED_FOLDER_MAXIMUM_ITEMS = 6
    }

    /**
     * At six or more folders every position is a folder. Below that, the position equal to
     * itemList.size is the trailing add slot: with 3 folders, positions 0 to 2 are folders and
     * position 3 is the add cell.
     */
    override fun getItemViewType(position: Int) =
        if (itemList.size >= DOWNLOADED_FOLDER_MAXIMUM_ITEMS) {
            MODE_FOLDER
        } else {
            if (position == itemList.size) {
                MODE_ADD_FOLDER
            } else {
                MODE_FOLDER
            }
        }

    override fun onBindViewHolder(holder: DownloadedFolderViewHolder, position: Int) {
        if (holder is FolderViewHolder) {
            holder.bind(itemList[position])
        } else if (holder is AddFolderViewHolder) {
            // The add cell has no entry in itemList because its position equals the list size, so
            // it binds the placeholder model instead of indexing past the end.
            holder.bind(DownloadedFolder.EMPTY_MODEL)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedFolderViewHolder {
        val downloadedFolderViewHolder: DownloadedFolderViewHolder
        if (viewType == MODE_FOLDER) {
            // layout list_item_dialog_podcast_downloaded_folder
            val bindingFolderItem = DataBindingUtil.inflate<FolderItemBinding3>(
                LayoutInflater.from(context), R.layout.list_item_dialog_podcast_downloaded_folder, parent, false)
            downloadedFolderViewHolder = FolderViewHolder(bindingFolderItem)
        } else {
            // layout list_item_dialog_podcast_new_folder
            val bindingAddFolderItem = DataBindingUtil.inflate<FolderItemBinding5>(
                LayoutInflater.from(context), R.layout.list_item_dialog_podcast_new_folder, parent, false)
            downloadedFolderViewHolder = AddFolderViewHolder(bindingAddFolderItem)
        }
        return downloadedFolderViewHolder
    }

    override fun getItemCount(): Int {
        // Below the cap there is one extra slot for the add cell. At the cap the count is fixed at
        // six, so 4 folders give 5 cells and 8 folders give 6, and only the first six folders are
        // shown.
        return if (itemList.size < DOWNLOADED_FOLDER_MAXIMUM_ITEMS) (itemList.size + 1) else DOWNLOADED_FOLDER_MAXIMUM_ITEMS
    }

    override fun onViewAttachedToWindow(holder: DownloadedFolderViewHolder) {
    }

    inner class AddFolderViewHolder(
        binding: ViewDataBinding
    ) : DownloadedFolderViewHolder(binding) {

        private fun mapClick(item: DownloadedFolder): BaseAdapter.ViewEvent<DownloadedFolder> =
            BaseAdapter.ViewEvent("CLICK_ADD_FOLDER", item)

        override fun bind(item: DownloadedFolder) {
            super.bind(item)
            // This cast holds because onCreateViewHolder pairs this holder only with the
            // FolderItemBinding5 layout.
            val bindingAdd = binding as FolderItemBinding5
            // Each tap emits CLICK_ADD_FOLDER carrying the placeholder model.
            bindingAdd.itemLayout.clicks().map { mapClick(item) }.bindTo(events)
        }
    }

    inner class FolderViewHolder(binding: ViewDataBinding) : DownloadedFolderViewHolder(binding) {

        private fun mapClick(item: DownloadedFolder): BaseAdapter.ViewEvent<DownloadedFolder> =
            BaseAdapter.ViewEvent("CLICK_FOLDER", item)

        override fun bind(item: DownloadedFolder) {
            super.bind(item)
            // This cast holds because MODE_FOLDER always inflates the FolderItemBinding3 layout
            // for this holder.
            val bindingFolder = binding as FolderItemBinding3
            bindingFolder.setDownloadedFolder(item)
            bindingFolder.rootLayout.clicks().map { mapClick(item) }.bindTo(events)
            // The thumbnail view is filled with the folder's episode square image URLs.
            bindingFolder.folderThumbnail.items = item.episodesSquareImageUrls()
        }
    }

    /**
     * Shared base so the adapter can be typed over both holder kinds, while onBindViewHolder tells
     * them apart with is checks.
     */
    abstract inner class DownloadedFolderViewHolder(
        binding: ViewDataBinding
    ) : ItemViewHolder<DownloadedFolder>(binding)
}
