/*
 * Shows a grid of downloaded folders capped at six cells. While there are fewer than six folders,
 * one extra "add folder" cell is added after them. getItemViewType marks that trailing cell as 100
 * and folder cells as 101, and onCreateViewHolder inflates the matching binding. onBindViewHolder
 * then chooses what to bind by the holder's class. Both cell kinds map their clicks into
 * ViewEvents and bind them to the inherited events stream, tagged CLICK_FOLDER or
 * CLICK_ADD_FOLDER.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DownloadedFolder
import net.misalia.era.R
import app.databinding.PlayerGuidelinesBinding as ListItemNewFolderBinding
import app.databinding.ListItemPodcastMyDownloadedFolderBinding

class PodcastMyDownloadedFolderAdapter constructor(
        items: List<DownloadedFolder>,
        context: Context
) : BaseAdapter<DownloadedFolder, PodcastMyDownloadedFolderAdapter.FolderListViewHolder>(items, context) {
    override fun getItemViewType(position: Int): Int {
        // The add cell sits at the index just past the last folder. With 3 folders, position 3 is
        // type 100. With six or more folders, no position returns 100.
        return if (itemList.size < 6 && position == itemList.size) 100
        else 101
    }

    override fun onViewAttachedToWindow(holder: FolderListViewHolder) {
        // Nothing to do when a holder is attached.
    }

    override fun onBindViewHolder(holder: FolderListViewHolder, position: Int) {
        // Picks what to bind from the holder's class, not the position. The add cell gets
        // DownloadedFolder.EMPTY_MODEL because it has no real folder behind it.
        if (holder is FolderViewHolder)
            holder.bind(itemList[position])
        else if (holder is AddFolderViewHolder) holder.bind(DownloadedFolder.EMPTY_MODEL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderListViewHolder {
        return when (viewType) {
            101 -> {
                val binding = DataBindingUtil.inflate<ListItemPodcastMyDownloadedFolderBinding>(
                        LayoutInflater.from(context), R.layout.list_item_podcast_my_downloaded_folder, parent, false)
                FolderViewHolder(binding)
            }
            else -> {
                // This inflates list_item_new_folder into the binding imported under the
                // ListItemNewFolderBinding alias, which AddFolderViewHolder casts back to.
                val binding = DataBindingUtil.inflate<ListItemNewFolderBinding>(
                        LayoutInflater.from(context), R.layout.list_item_new_folder, parent, false)
                AddFolderViewHolder(binding)
            }
        }
    }

    /**
     * With fewer than six folders, the count is the folders plus the add cell, so 3 folders give 4
     * cells. With six or more folders, the count is 6, so folders after the sixth are not shown
     * and there is no add cell.
     */
    override fun getItemCount() = if (itemList.size < 6) itemList.size + 1 else 6

    abstract inner class FolderListViewHolder(binding: ViewDataBinding): ItemViewHolder<DownloadedFolder>(binding)

    inner class FolderViewHolder(binding: ViewDataBinding) : FolderListViewHolder(binding) {
        override fun bind(item: DownloadedFolder) {
            // Lets the base holder handle the item before the folder name, the episode images and
            // the click mapping are set.
            super.bind(item)
            val localBinding = binding as ListItemPodcastMyDownloadedFolderBinding
            with(localBinding) {
                include.folderName = item.name
                include.episodesImages.items = item.episodesSquareImageUrls()
                include.mcvListItemPodcastFolderRoot.clicks()
                        .map { ViewEvent("CLICK_FOLDER", item) }.bindTo(events)
            }
        }
    }

    inner class AddFolderViewHolder(binding: ViewDataBinding): FolderListViewHolder(binding) {
        override fun bind(item: DownloadedFolder) {
            super.bind(item)
            val localBinding = binding as ListItemNewFolderBinding
            with(localBinding) {
                // Clicks on the card emit the EMPTY_MODEL it was bound with, tagged
                // CLICK_ADD_FOLDER.
                cardView.clicks()
                        .map { ViewEvent("CLICK_ADD_FOLDER", item) }.bindTo(events)
            }
        }
    }

    companion object
}
