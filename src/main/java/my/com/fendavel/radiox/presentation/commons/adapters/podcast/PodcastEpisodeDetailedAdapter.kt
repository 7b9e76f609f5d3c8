/*
 * Shows a paged list of podcast episodes: each row has a cover, an info line, a description that
 * expands on tap, play progress and download controls. onCreateViewHolder picks a placeholder or
 * an episode layout by view type. ItemViewHolder.bind fills an episode row from its AudioClipModel
 * plus two pieces of adapter-wide state, the download flag and the in-progress download list;
 * setDownloadable and setDownloadingItems replace these and then rebind every row. Taps become
 * ViewEvent values tagged with the companion's string keys and are pushed into clickSubject for
 * the owner to observe.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import net.misalia.era.R
import app.databinding.ListItemPodcastEpisodeDetailedBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.PlaceholderBinding
import app.ui.highlightText
import app.adapters.UiHelper

class PodcastEpisodeDetailedAdapter(items: List<AudioClipModel>, context: Context) : BasePaginationAdapter<AudioClipModel, PodcastEpisodeDetailedAdapter.BindingViewHolder>(items, context) {
    /**
     * When false, bind shows every row as DOWNLOADED, whatever the download list holds.
     */
    private var downloadable: Boolean = false

    companion object {
        private const val VIEW_TYPE_DETAILED = 100
        private const val MAX_DESCRIPTION_LINES_LIMIT = 3
        private const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
        private const val LIST_ITEM_PLAY_BUTTON_CLICK = "LIST_ITEM_PLAY_BUTTON_CLICK"
        private const val CLICK_LIST_ITEM_DOWNLOAD_BUTTON = "CLICK_LIST_ITEM_DOWNLOAD_BUTTON"
        private const val CLICK_LIST_ITEM_STOP_DOWNLOAD_BUTTON = "CLICK_LIST_ITEM_STOP_DOWNLOAD_BUTTON"
        private const val LIST_ITEM_SHARE_BUTTON_CLICK = "LIST_ITEM_SHARE_BUTTON_CLICK"
    }

    /**
     * Rows are matched to entries here by contentIdentifier equal to the item's mediaId.
     */
    private var downloadingItems = mutableListOf<DownloadItem>()

    private val emptyItem = AudioClipModel.EMPTY_OBJECT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // View type 100 gets the loading placeholder layout with a DetailedViewHolder. Every other
        // view type gets a full episode row.
        when (viewType) {
            VIEW_TYPE_DETAILED -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(
                    LayoutInflater.from(context),
                    R.layout.list_item_loading, parent, false
                )
                return DetailedViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ListItemPodcastEpisodeDetailedBinding>(
                    LayoutInflater.from(context),
                    R.layout.list_item_podcast_episode_detailed, parent, false
                )
                return ItemViewHolder(binding)
            }
        }
    }

    fun setDownloadingItems(downloadingItems: MutableList<DownloadItem>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // this is called again.
        this.downloadingItems = downloadingItems.toMutableList()
        notifyDataSetChanged()
    }

    fun setDownloadable(isDownloadable: Boolean) {
        this.downloadable = isDownloadable
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, not content, so an item that moves to a new position also gets a
        // new id.
        return position.toLong()
    }

    override fun createLoadingItem(): AudioClipModel {
        // The same shared empty object is returned for each loading row.
        return emptyItem
    }

    /**
     * Common supertype, so onCreateViewHolder can return either the episode row or the placeholder
     * holder.
     */
    abstract inner class BindingViewHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<AudioClipModel>(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)

            val binding = binding as ListItemPodcastEpisodeDetailedBinding
            // Takes the first matching download, or null if this episode is not in the list.
            val downloadItem = downloadingItems.find { it.contentIdentifier == item.mediaId }

            binding.imageUrl = item.imageURL
            binding.item = item
            // Example: isDownloaded false and downloadable true gives the matching entry's status,
            // or null with no entry. isDownloaded true, or downloadable false, gives DOWNLOADED.
            binding.downloadStatus =
                if (!item.isDownloaded && downloadable) downloadItem?.status else DownloadItemStatus.DOWNLOADED
            // Progress is set only when a matching download exists.
            downloadItem?.let {
                binding.progress = it.progress.toInt()
            }

            binding.tvPodcastDetailsEpisodesItemInfo.setDisplayInfo(item)

            (item as? AudioClip)?.let {
                // Only AudioClip items carry duration data. A null duration or played value
                // becomes 0.
                binding.pbPodcastDetailsEpisodesItemProgress.max = it.duration?.toInt() ?: 0
                binding.pbPodcastDetailsEpisodesItemProgress.progress = it.playedDuration?.toInt() ?: 0
            }

            UiHelper.applyRoundedClip(
                binding.ivPodcastEpisodesItemCoverThumb,
                binding.ivPodcastEpisodesItemCoverThumb.resources.getDimensionPixelSize(R.dimen.corner_radius)
                    .toFloat()
            )

            // Each of the five controls emits its own tag with the bound item, so observers can
            // tell the actions apart.
            binding.cvPodcastDetailsEpisodesItemRoot.clicks().map { BaseAdapter.ViewEvent(LIST_ITEM_CLICK, item) }.bindTo(clickSubject)
            binding.llPodcastDetailsEpisodesItemCover.clicks().map { BaseAdapter.ViewEvent(LIST_ITEM_PLAY_BUTTON_CLICK, item) }.bindTo(clickSubject)
            binding.ivPodcastDetailsEpisodesItemDownloadButton.clicks().map { BaseAdapter.ViewEvent(CLICK_LIST_ITEM_DOWNLOAD_BUTTON, item) }.bindTo(clickSubject)
            binding.flStopDownloadButton.clicks().map { BaseAdapter.ViewEvent(CLICK_LIST_ITEM_STOP_DOWNLOAD_BUTTON, item) }.bindTo(clickSubject)
            binding.ivPodcastDetailsEpisodesItemShareButton.clicks().map { BaseAdapter.ViewEvent(LIST_ITEM_SHARE_BUTTON_CLICK, item) }.bindTo(clickSubject)

            binding.tvPodcastDetailsEpisodesItemDetails.setDescription(item)

            // Toggles only when the text is already expanded or is cut off. A description that
            // fits in three lines ignores taps. The state is kept on the item, so it survives
            // rebinding.
            binding.tvPodcastDetailsEpisodesItemDetails.setOnClickListener { view ->
                if (item.descriptionExpanded || (view as TextView).isEllipsized()) {
                    item.descriptionExpanded = !item.descriptionExpanded
                    (view as TextView).setDescription(item)
                }
            }
        }

        private fun TextView.isEllipsized(): Boolean {
            // Checks the last laid-out line. Before layout, when layout is null, this is false.
            return this.layout != null && this.layout.getEllipsisCount(layout.lineCount - 1) > 0
        }

        private fun TextView.setDisplayInfo(item: AudioClipModel) {
            // Pads the bullet string with two spaces on each side to separate the info fields.
            val delimiter = "  ${this@PodcastEpisodeDetailedAdapter.context?.getString(R.string.bullet_delimiter)}  "
            val infoRaw = item.getDisplayInfo(delimiter)
            val info = SpannableString(infoRaw)
            // Colours each bullet in the info text with the primary colour. If context is null, a
            // literal bullet and black are used.
            val highlight =
                this@PodcastEpisodeDetailedAdapter.context?.getString(R.string.bullet_delimiter) ?: "•"
            val color =
                this@PodcastEpisodeDetailedAdapter.context?.getColor(R.color.colorPrimary) ?: Color.BLACK
            this.setText(info.highlightText(highlight, color), TextView.BufferType.SPANNABLE)
        }


        private fun TextView.setDescription(item: AudioClipModel) {
            // The "more" suffix is passed to getDescriptionText. The !! throws if context is null.
            val text =
                " ${this@PodcastEpisodeDetailedAdapter.context?.getString(R.string.info_episode_title_more)!!}"
            // Both branches set the same text. Only the line limit differs: unlimited when
            // expanded, three when collapsed.
            if (item.descriptionExpanded) {
                this.maxLines = Integer.MAX_VALUE
                this.text = item.getDescriptionText(text)
            } else {
                this.maxLines = MAX_DESCRIPTION_LINES_LIMIT
                this.text = item.getDescriptionText(text)
            }
        }

    }

    /**
     * Adds no bind of its own, so placeholder rows use only the base holder's binding.
     */
    inner class DetailedViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding)
}
