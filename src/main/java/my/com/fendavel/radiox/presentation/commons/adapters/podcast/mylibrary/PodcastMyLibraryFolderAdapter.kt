/*
 * Fills a RecyclerView with podcast library folders and shows at most six cells. When there are
 * fewer than six folders, one extra cell is added after them for creating a new folder.
 * getItemCount and getItemViewType use the same six-item limit, so they agree on which position is
 * that extra cell. onCreateViewHolder and onBindViewHolder then choose the holder and the model
 * from that view type. Each holder turns taps on its card into ViewEvent items sent to the base
 * adapter's clickSubject, tagged CLICK_FOLDER or CLICK_ADD_FOLDER.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.PlayerGuidelinesBinding as ListItemNewFolderBinding
import app.databinding.ListItemPodcastMyLibraryFolderBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.MyLibraryFolder

class PodcastMyLibraryFolderAdapter(items: MutableList<MyLibraryFolder>, context: Context) : BaseAdapter<MyLibraryFolder, PodcastMyLibraryFolderAdapter.PodcastFolderViewHolder>(items, context) {

    /**
     * Shared parent type, so onCreateViewHolder can return either the folder holder or the
     * add-folder holder, and onBindViewHolder can branch on the concrete subtype.
     */
    abstract inner class PodcastFolderViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<MyLibraryFolder>(binding)

    //region holders

    inner class FolderViewHolder(binding: ViewDataBinding) : PodcastFolderViewHolder(binding) {

        override fun bind(item: MyLibraryFolder) {
            super.bind(item)
            val folderBinding = binding as ListItemPodcastMyLibraryFolderBinding
            with (folderBinding.include) {
                setFolderText(item.name)
                podcastImageGrid.items = item.podcastSquareImageUrls
            }
            folderBinding.include.mcvListItemPodcastFolderRoot.clicks().map { ViewEvent("CLICK_FOLDER", item) }
                    .bindTo(clickSubject)
        }
    }

    inner class AddFolderViewHolder(binding: ViewDataBinding) : PodcastFolderViewHolder(binding) {
        override fun bind(item: MyLibraryFolder) {
            super.bind(item)
            val addFolderBinding = binding as ListItemNewFolderBinding
            addFolderBinding.cardView.clicks().map { ViewEvent("CLICK_ADD_FOLDER", item) }.bindTo(clickSubject)
        }
    }

    //endregion

    override fun getItemViewType(position: Int): Int {
        // With six or more folders there is no add cell, so every position is a folder. Below six,
        // the position just past the last folder (index itemList.size) is the add cell. For
        // example, 4 folders make positions 0 to 3 folders and position 4 the add cell.
        return if (itemList.size >= 6) {
            PODCAST_FOLDER_TYPE
        } else {
            if (position == itemList.size) {
                ADD_FOLDER_TYPE
            } else {
                PODCAST_FOLDER_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: PodcastFolderViewHolder, position: Int) {
        when(holder) {
            is FolderViewHolder -> {
                holder.bind(itemList[position])
            }
            is AddFolderViewHolder -> {
                // The add cell has no folder of its own, so it binds a placeholder model. It never
                // reads itemList, whose size equals this position and would be out of range.
                holder.bind(MyLibraryFolder.EMPTY_MODEL)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: PodcastFolderViewHolder) {
        // Replaces the base behaviour with a no-op
    }

    override fun getItemCount(): Int {
        // Must match getItemViewType: 2 folders give 3 cells, and 6 or more folders are cut to 6
        // cells with no add cell, so folders past the sixth are not shown.
        return if (itemList.size < 6) {
            itemList.size + 1
        } else {
            6
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastFolderViewHolder {
        return when(viewType) {
            PODCAST_FOLDER_TYPE -> {
                FolderViewHolder(DataBindingUtil.inflate<ListItemPodcastMyLibraryFolderBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_my_library_folder, parent, false))
            }
            else -> {
                val binding = DataBindingUtil.inflate<ListItemNewFolderBinding>(LayoutInflater.from(context), R.layout.list_item_new_folder, parent, false)
                AddFolderViewHolder(binding)
            }
        }
    }



    companion object {
        const val PODCAST_FOLDER_TYPE = 101
        const val ADD_FOLDER_TYPE = 100
    }
}
