/*
 * Shows library folders as a list of at most six rows, and adds a final row for creating a new
 * folder while fewer than six exist. getItemCount and getItemViewType together decide whether that
 * extra row appears. onCreateViewHolder inflates the folder layout for type 101 and the add-folder
 * layout for type 100. Each holder pushes its clicks into the adapter's events stream, tagged
 * CLICK_FOLDER or CLICK_ADD_FOLDER.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FolderItemBinding5
import app.databinding.LibraryFolderItemBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.MyLibraryFolder

class PodcastMyLibraryAddFolderAdapter(
    items: List<MyLibraryFolder>,
    context: Context?
) : BaseAdapter<MyLibraryFolder, PodcastMyLibraryAddFolderAdapter.AddFolderBaseViewHolder>(items, context) {

    companion object {}

    /**
     * With six or more folders, every row is a folder. Otherwise only the position one past the
     * last folder is the add row. For three folders, positions 0 to 2 give 101 and position 3
     * gives 100.
     */
    override fun getItemViewType(position: Int): Int {

        return if (itemList.size >= 6)
            101
        else if (position == itemList.size)
            100
        else
            101
    }

    override fun onBindViewHolder(holder: AddFolderBaseViewHolder, position: Int) {

        // The add row has no backing item, so it binds EMPTY_MODEL. Indexing itemList there would
        // be out of range at position itemList.size.
        if (holder is FolderViewHolder)
            holder.bind(itemList[position])

        else if (holder is AddFolderViewHolder)
            holder.bind(MyLibraryFolder.EMPTY_MODEL)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddFolderBaseViewHolder {

        if (viewType == 101)
            return FolderViewHolder(
                DataBindingUtil.inflate<LibraryFolderItemBinding>(LayoutInflater.from(context), R.layout.list_item_dialog_podcast_my_library_folder, parent, false)
            )

        return AddFolderViewHolder(
            DataBindingUtil.inflate<FolderItemBinding5>(LayoutInflater.from(context), R.layout.list_item_dialog_podcast_new_folder, parent, false)
        )
    }

    override fun getItemCount(): Int {

        // Caps the list at six rows. Five folders give six rows including the add row, while six
        // or more folders give six folder rows and no add row.
        return if (itemList.size < 6) itemList.size + 1 else 6
    }

    abstract inner class AddFolderBaseViewHolder(
        binding: ViewDataBinding
    ) : BaseAdapter.ItemViewHolder<MyLibraryFolder>(binding) {

    }

    inner class AddFolderViewHolder(binding: ViewDataBinding)
        : AddFolderBaseViewHolder(binding) {

        override fun bind(item: MyLibraryFolder) {

            super.bind(item)

            with(binding as FolderItemBinding5) {

                itemLayout.clicks()
                    .map { ViewEvent("CLICK_ADD_FOLDER", item) }
                    .bind(this@PodcastMyLibraryAddFolderAdapter.events)
            }
        }
    }

    inner class FolderViewHolder(binding: ViewDataBinding) : AddFolderBaseViewHolder(binding) {

        override fun bind(item: MyLibraryFolder) {

            super.bind(item)

            with(binding as LibraryFolderItemBinding) {

                setLibraryFolder(item)

                containerLayout.clicks()
                    .map { ViewEvent("CLICK_FOLDER", item) }
                    .bind(this@PodcastMyLibraryAddFolderAdapter.events)

                thumbnailView.items = item.podcastSquareImageUrls
            }
        }
    }

    override fun onViewAttachedToWindow(holder: AddFolderBaseViewHolder) {

    }
}
