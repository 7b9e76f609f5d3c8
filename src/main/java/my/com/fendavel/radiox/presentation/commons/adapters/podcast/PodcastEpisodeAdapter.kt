/*
 * Shows podcast episodes in a paginated list, where an extra loading row stands in while more
 * items are fetched. onCreateViewHolder picks the layout from the view type: 100 gets the loading
 * placeholder, and any other value gets the episode layout. Episode holders bind the clip, round
 * the play icon's corners, format the info line and send row taps to clickSubject. Loading holders
 * add no binding of their own.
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
import app.databinding.AudioClipPlayerBinding
import app.databinding.PlaceholderBinding
import app.ui.highlightText
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import net.misalia.era.R

class PodcastEpisodeAdapter(items: List<AudioClipModel>, context: Context?) :
    BasePaginationAdapter<AudioClipModel, PodcastEpisodeAdapter.EpisodeViewHolder>(
        items,
        context
    ) {
    /**
     * The object returned as the loading row's data.
     */
    private val emptyItem: AudioClipModel = AudioClipModel.EMPTY_OBJECT

    /**
     * Each item id is its position, so an id follows the slot rather than the episode when items
     * are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    protected override fun createLoadingItem(): AudioClipModel {
        return emptyItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(context)
        val viewHolder: EpisodeViewHolder
        when (viewType) {
            // Loading row
            100 -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(
                    inflater,
                    R.layout.list_item_loading,
                    parent,
                    false
                )
                viewHolder = LoadingViewHolder(binding)
            }
            else -> {
                // Every view type other than 100 is treated as an episode row.
                val binding = DataBindingUtil.inflate<AudioClipPlayerBinding>(
                    inflater,
                    R.layout.list_item_podcast_episode,
                    parent,
                    false
                )
                viewHolder = ItemViewHolder(binding)
            }
        }
        return viewHolder
    }

    inner class ItemViewHolder(binding: ViewDataBinding) :
        EpisodeViewHolder(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            // The cast holds only because ItemViewHolder is created solely in the branch that
            // inflates AudioClipPlayerBinding.
            val dataBinding = binding as AudioClipPlayerBinding
            dataBinding.setTitle(item.imageURL)
            dataBinding.setAudioClip(item)

            // Apply info text
            setInfoText(dataBinding.titleText, item)

            // Set image corner radius
            val cornerRadius =
                dataBinding.playIcon.resources.getDimensionPixelSize(R.dimen.radius_4).toFloat()
            UiHelper.applyRoundedClip(dataBinding.playIcon, cornerRadius)

            // Clicks
            dataBinding.rootLayout.clicks()
                .map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }
                .bindTo(clickSubject)
        }

        /**
         * Works the same way as the downloaded adapter's setInfoText: two-space padded bullets
         * between info parts, coloured silverSand, or "•" and black when context is null.
         */
        private fun setInfoText(textView: TextView, item: AudioClipModel) {
            val infoText = item.getDisplayInfo("  ${context?.getString(R.string.bullet)}  ")
            val infoSpannable = SpannableString(infoText)
            textView.setText(
                infoSpannable.highlightText(
                    context?.getString(R.string.bullet) ?: "•",
                    context?.getColor(R.color.silverSand) ?: Color.BLACK
                ),
                TextView.BufferType.SPANNABLE)
        }
    }

    inner class LoadingViewHolder(binding: ViewDataBinding) :
        EpisodeViewHolder(binding)

    /**
     * Common base type, so one adapter can return both episode and loading holders.
     */
    abstract inner class EpisodeViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<AudioClipModel>(binding)

    companion object
}
