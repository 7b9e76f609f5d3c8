/*
 * Shows paged podcast search results, with loading rows, and tracks which clip is playing. View
 * type 100 gives a loading row; any other type gives an audio-clip row with a rounded thumbnail,
 * an age frame, bulleted info text, and root clicks sent as LIST_ITEM_CLICK. updateClipState
 * handles playback changes: it finds the row by mediaId and rewrites every item's buffering and
 * playing flags through applyPlaybackState. It then uses currentIndex and currentClip, the last
 * clip it recorded, to decide which rows to redraw.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.search

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AudioClipItemBindingBase
import app.databinding.PlaceholderBinding
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.AudioClipModel
import net.misalia.era.R
import app.adapters.UiHelper

class PodcastSearchResultsAdapter(items: List<AudioClipModel>, context: Context?) :
    BasePaginationAdapter<AudioClipModel, PodcastSearchResultsAdapter.BaseItemViewHolder>(items, context) {
    /**
     * Shared instance, which createLoadingItem returns on every call.
     */
    private val emptyClip: AudioClipModel = AudioClipModel.EMPTY_OBJECT
    /**
     * Row of the last clip recorded as current. It starts at -1 and only updateClipState writes
     * it.
     */
    private var currentIndex = -1
    /**
     * Last clip recorded by updateClipState; its mediaId picks which refresh branch runs.
     */
    private var currentClip = AudioClipModel.EMPTY_OBJECT

    companion object {}

    abstract inner class BaseItemViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<AudioClipModel>(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) :
        BaseItemViewHolder(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            val binding = binding as AudioClipItemBindingBase
            binding.clip = item
            // The age flag drives both the image transform and the visibility of ageFrame below.
            if (item.ageSensitiveContent) {
                GlideImageLoaderProvider.getImageLoader()
                    .displayImageTransformed(
                        item.imageURL,
                        binding.coverThumb,
                        UiHelper.createDefaultSpacing()
                    )
            } else {
                GlideImageLoaderProvider.getImageLoader()
                    .displayImage(item.imageURL, binding.coverThumb)
            }

            UiHelper.setVisibilityState(binding.ageFrame, item.ageSensitiveContent)

            val subtitle = item.getDisplayInfo("  ${context?.getString(R.string.bullet)}  ")
            binding.infoText
                .setText(
                    SpannableString(subtitle).highlightText(
                        context?.getString(R.string.bullet) ?: "\u2022",
                        context?.getColor(R.color.secondary_color) ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
                )
            binding.itemRoot.clicks()
                .map {
                    BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
                }.bind(events)
        }
    }

    inner class PlaceholderViewHolder(binding: ViewDataBinding) :
        BaseItemViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // 100 is the placeholder view type
        if (viewType == 100) {
            val binding: PlaceholderBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.list_item_loading,
                    parent,
                    false
                )
            return PlaceholderViewHolder(binding)
        } else {
            val binding: AudioClipItemBindingBase =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.list_item_search_podcast,
                    parent,
                    false
                )
            val cornerRadius =
                context!!.resources.getDimensionPixelSize(R.dimen.roundedImageRadius).toFloat()
            UiHelper.applyRoundedClip(binding.coverThumb, cornerRadius)
            return ItemViewHolder(binding)
        }
    }

    override fun createLoadingItem(): AudioClipModel {
        return this.emptyClip
    }

    /**
     * Clears buffering and playing on every item, then sets them only at itemIndex. "BUFFERING"
     * sets buffering, "PLAYING" sets playing, and any other string leaves both false. A negative
     * index only clears, and a null or empty list is left untouched. Only the models change here;
     * rows redraw when the caller notifies.
     */
    private fun applyPlaybackState(itemIndex: Int, currentState: String) {
        if (itemList.isNullOrEmpty().not()) {
            itemList.forEach {
                it.buffering = false
                it.playing = false
            }
            if (itemIndex > -1) {
                itemList[itemIndex].buffering = currentState == "BUFFERING"
                itemList[itemIndex].playing = currentState == "PLAYING"
            }
        }
    }

    /**
     * Example: the list holds mediaIds a, b and c, and b was recorded at index 1. An update for c
     * with "PLAYING" finds index 2, marks c playing, clears b, redraws rows 2 and 1, and records c
     * at 2. A clip not in the list changes nothing.
     */
    fun updateClipState(audioClipModel: AudioClipModel, audioClipState: String) {
        val itemIndex: Int = itemList.indexOfFirst {
            it.mediaId == audioClipModel.mediaId
        }
        if (itemIndex > -1) {
            applyPlaybackState(itemIndex, audioClipState)
            // In this branch the whole list is redrawn and the clip is recorded, since no earlier
            // row index is relied on.
            if (currentClip.mediaId == "") {
                currentIndex = itemIndex
                currentClip = audioClipModel
                notifyDataSetChanged()
            } else if (currentClip.mediaId == audioClipModel.mediaId) {
                notifyItemChanged(itemIndex)
            } else {
                // For a different clip, both the new row and the previously recorded row are
                // redrawn, so the old row drops its state on screen. The new clip then becomes
                // current.
                notifyItemChanged(itemIndex)
                notifyItemChanged(currentIndex)
                currentIndex = itemIndex
                currentClip = audioClipModel
            }
        }
    }
}
