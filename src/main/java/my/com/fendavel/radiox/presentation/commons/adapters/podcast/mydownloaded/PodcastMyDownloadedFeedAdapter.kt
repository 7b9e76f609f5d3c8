/*
 * Shows a capped feed of up to six rows built only from the first Downloaded entry in the list:
 * its folders come first, then its unorganised episodes. getItemCount, getItemViewType and
 * onBindViewHolder all use the same split at folders.size, so the view type 100 or 101 that picks
 * the holder in onCreateViewHolder always matches the kind of object that bindData later casts.
 * Clicks on rows are turned into ViewEvents and pushed into two PublishSubjects, one for folders
 * and one for episodes, which callers get through folderClicks and episodeClicks.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import net.misalia.era.R
import app.databinding.ListItemPodcastMyDownloadedFolderFeedBinding
import app.databinding.ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding
import app.adapters.UiHelper

class PodcastMyDownloadedFeedAdapter constructor(items: List<Downloaded>, context: Context) :
    BaseAdapter<Downloaded, PodcastMyDownloadedFeedAdapter.DownloadedViewHolder>(items, context) {
    /**
     * Receives a ViewEvent tagged CLICK_MY_DOWNLOADED_FOLDER each time a bound folder row is
     * clicked.
     */
    private val folderSubject: PublishSubject<ViewEvent<DownloadedFolder>> = PublishSubject.create()
    /**
     * Receives a ViewEvent tagged CLICK_MY_DOWNLOADED_EPISODE each time a bound episode row is
     * clicked.
     */
    private val episodeSubject: PublishSubject<ViewEvent<AudioClipModel>> = PublishSubject.create()

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so the other methods, which read itemList[0] without a
        // check, are never called for a position.
        return if (itemList.isEmpty()) 0
        else {
            itemList[0].let {
                val foldersSize = it.folders.size
                val episodesSize = it.unorganisedEpisodes.size
                when {
                    // Caps folders plus episodes at six. For example, 2 folders and 3 episodes
                    // give 5 rows, 2 folders and 7 episodes give 6, and 8 folders give 6 with no
                    // episodes shown.
                    foldersSize < 6 -> if (foldersSize + episodesSize < 6) foldersSize + episodesSize else 6
                    else -> 6
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions below the folder count are folder rows (100) and the rest are episode rows
            // (101), the same split used in onBindViewHolder.
            position < itemList[0].folders.size -> 100
            else -> 101
        }
    }

    override fun onBindViewHolder(holder: DownloadedViewHolder, position: Int) {
        itemList[0].let {
            when {
                position < it.folders.size -> holder.bindData(it.folders[position])
                else -> holder.bindData(it.unorganisedEpisodes[position - it.folders.size])
            }
        }
    }

    override fun onViewAttachedToWindow(holder: DownloadedViewHolder) {
        // Nothing to do when a holder is attached.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedViewHolder {
        // Type 100 inflates the folder layout and any other type inflates the episode layout.
        return when(viewType) {
                100 -> {
                    val binding = DataBindingUtil.inflate<ListItemPodcastMyDownloadedFolderFeedBinding>(
                        LayoutInflater.from(context), R.layout.list_item_podcast_my_downloaded_folder_feed, parent, false)
                    FolderViewHolder(binding)
                }
                else -> {
                    val binding = DataBindingUtil.inflate<ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding>(
                        LayoutInflater.from(context), R.layout.list_item_podcast_my_downloaded_unorganised_podcast_feed, parent, false)
                    PodcastViewHolder(binding)
                }
            }
    }

    fun episodeClicks(): PublishSubject<ViewEvent<AudioClipModel>> = episodeSubject

    fun folderClicks(): PublishSubject<ViewEvent<DownloadedFolder>> = folderSubject

    abstract inner class DownloadedViewHolder(binding: ViewDataBinding):
        BaseAdapter.ItemViewHolder<Downloaded>(binding){
        /**
         * Takes Any because one holder base serves both folders and episodes, and each subclass
         * casts to its own model.
         */
        abstract fun bindData(data: Any)
    }

    inner class FolderViewHolder(binding: ViewDataBinding) :
        DownloadedViewHolder(binding) {
        override fun bindData(data: Any) {
            (data as DownloadedFolder).let { folder ->
                val localBinding = binding as ListItemPodcastMyDownloadedFolderFeedBinding
                with(localBinding) {
                    includeMyDownloadedFolder.folderName = folder.name
                    includeMyDownloadedFolder.episodesImages.items = folder.episodesSquareImageUrls()
                    // Every click on the folder card emits the bound folder into folderSubject.
                    includeMyDownloadedFolder.mcvListItemPodcastFolderRoot.clicks().map { ViewEvent("CLICK_MY_DOWNLOADED_FOLDER", folder) }.bindTo(folderSubject)
                }
            }
        }
    }

    inner class PodcastViewHolder(binding: ViewDataBinding) : DownloadedViewHolder(binding) {
        override fun bindData(data: Any) {
            (data as AudioClipModel).let { episode ->
                val localBinding = binding as ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding
                localBinding.audioClip = episode
                // Rounds the preview image corners to the corner_radius_small dimension, converted
                // to pixels.
                UiHelper.applyRoundedClip(localBinding.ivPodcastContinueListenPreview, localBinding.ivPodcastContinueListenPreview.resources.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat())
                // Exactly one of the three indicators is visible: thirdImage when the episode is
                // idle, secondImage when it is playing without buffering, and loadingIndicator
                // whenever it is buffering.
                UiHelper.setVisible(localBinding.thirdImage, !episode.playing && !episode.buffering)
                UiHelper.setVisible(localBinding.secondImage, episode.playing && !episode.buffering)
                UiHelper.setVisible(localBinding.loadingIndicator, episode.buffering)
                localBinding.llPodcastContinueListenRoot.clicks().map { ViewEvent("CLICK_MY_DOWNLOADED_EPISODE", episode) }.bindTo(episodeSubject)
            }
        }
    }

    companion object
}
