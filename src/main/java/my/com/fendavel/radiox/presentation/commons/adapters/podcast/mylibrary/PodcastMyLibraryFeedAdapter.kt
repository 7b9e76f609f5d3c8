/*
 * Renders a library preview from the first MyLibrary in the list only: its folders first, then its
 * unorganised podcasts, at most six rows in all. Positions below the folder count get view type
 * 666 and a folder layout; the rest get type 412 and a podcast layout. onBindViewHolder maps each
 * position back into the matching list. Folder taps go to folderSubject and podcast taps to
 * podcastSubject, so callers observe the two kinds separately.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ListItemPodcastMyLibraryFolderFeedBinding as IncludeHeaderBinding
import app.databinding.ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding as PodcastMyLibraryUnorganisedPodcastFeedBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import app.adapters.UiHelper

class PodcastMyLibraryFeedAdapter(
    items: List<MyLibrary>,
    context: Context?
) : BaseAdapter<MyLibrary, PodcastMyLibraryFeedAdapter.FeedBaseViewHolder>(items, context) {

    companion object

    val folderSubject = PublishSubject.create<ViewEvent<MyLibraryFolder>>()
    val podcastSubject = PublishSubject.create<ViewEvent<PodcastModel>>()

    override fun getItemCount(): Int {

        // An empty list yields zero rows. This keeps getItemViewType and onBindViewHolder, which
        // read itemList[0] without a check, from being reached.
        if (itemList.isEmpty())
            return 0

        with(itemList[0]) {

            val folders = this.folders
            val unOrganisedPodcasts = this.unOrganisedPodcasts

            // The branches amount to the smaller of the combined count and six. For example, 2
            // folders and 7 podcasts give 6 rows, and 1 folder and 3 podcasts give 4.
            return when {
                folders.size >= 6 -> 6
                unOrganisedPodcasts.size + folders.size < 6 -> unOrganisedPodcasts.size + folders.size
                else -> 6
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        if (position < itemList[0].folders.size)
            return 666

        return 412
    }

    override fun onBindViewHolder(holder: FeedBaseViewHolder, position: Int) {

        with(itemList[0]) {

            when {
                // Podcast rows are offset by the folder count. With 2 folders, position 4 binds
                // unOrganisedPodcasts[2].
                position < this.folders.size ->
                    holder.bindData(folders[position])
                else ->
                    holder.bindData(unOrganisedPodcasts[position - folders.size])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedBaseViewHolder {

        if (viewType == 666)
            return FolderViewHolder(DataBindingUtil.inflate<IncludeHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.list_item_podcast_my_library_folder_feed,
                parent,
                false)
            )

        return PodcastViewHolder(DataBindingUtil.inflate<PodcastMyLibraryUnorganisedPodcastFeedBinding>(
            LayoutInflater.from(context),
            R.layout.list_item_podcast_my_library_unorganised_podcast_feed,
            parent,
            false)
        )
    }

    abstract inner class FeedBaseViewHolder(binding: ViewDataBinding)
        : ItemViewHolder<MyLibrary>(binding) {

        /**
         * Takes Any because a position may hold either a folder or a podcast. Each subclass casts
         * to the type that its view type guarantees.
         */
        abstract fun bindData(data: Any)
    }

    inner class FolderViewHolder(binding: ViewDataBinding) : FeedBaseViewHolder(binding) {

        override fun bindData(data: Any) {

            data as MyLibraryFolder

            (binding as IncludeHeaderBinding).header.apply {

                name = data.name
                thumbnailView.items = data.podcastSquareImageUrls

                cardView.clicks()
                    .map { ViewEvent("CLICK_MY_LIBRARY_FOLDER", data) }
                    .bind(this@PodcastMyLibraryFeedAdapter.folderSubject)
            }
        }
    }

    inner class PodcastViewHolder(binding: ViewDataBinding) : FeedBaseViewHolder(binding) {

        override fun bindData(data: Any) {

            data as PodcastModel

            with(binding as PodcastMyLibraryUnorganisedPodcastFeedBinding) {

                podcast = data

                // Reads the collection photo width in pixels as a float and passes it, together
                // with the preview image, to UiHelper.applyRoundedClip.
                val dimens = ivPodcastContinueListenPreview.resources.getDimensionPixelSize(R.dimen.podcast_collection_photo_width).toFloat()

                UiHelper.applyRoundedClip(ivPodcastContinueListenPreview, dimens)

                llPodcastContinueListenRoot.clicks()
                    .map { ViewEvent("CLICK_MY_LIBRARY_PODCAST", data) }
                    .bind(this@PodcastMyLibraryFeedAdapter.podcastSubject)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: FeedBaseViewHolder) {

    }
}
