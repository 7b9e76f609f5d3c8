/*
 * Shows audio clips as trending rows. Each row draws a highlighted subtitle, a cover with an age
 * overlay and a set of playback-state icons. ViewHolder.bind reads the clip's ageSensitiveContent,
 * selected, playing and buffering flags and turns them into view visibility. Clicks on the row
 * root become CLICK events that carry the clip.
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
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ListItemPodcastTrendingBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AudioClipModel
import app.ui.highlightText
import app.adapters.UiHelper

class PodcastTrendingAdapter(items: List<AudioClipModel>, context: Context?) : BaseAdapter<AudioClipModel, PodcastTrendingAdapter.ViewHolder>(items, context){
    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<AudioClipModel>(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with((binding as ListItemPodcastTrendingBinding)){
                audioClip = item
                // The subtitle is wrapped in a SpannableString so highlightText can work on it.
                // highlightText gets the bullet string and the grey color, which fall back to "•"
                // and Color.BLACK when context is null. setText keeps the result spannable.
                val content = SpannableString(item.trendingSubtitle)
                titleText.setText(content.highlightText(context?.getString(R.string.bullet) ?: "•", context?.getColor(R.color.colorGreyMed) ?: Color.BLACK), TextView.BufferType.SPANNABLE)

                item.run {
                    llPodcastTrendingRoot.clicks().map { BaseAdapter.ViewEvent(CLICK, item) }
                            .bindTo(events)

                    ivPodcastTrendingPreview.run {
                        // Here ageSensitiveContent is a plain Boolean and is tested directly,
                        // unlike the nullable flag on PodcastModel.
                        if(ageSensitiveContent) {
                            GlideImageLoaderProvider.imageLoader.displayImageTransformed(
                                    coverImageURL,
                                    this,
                                    UiHelper.createDefaultSpacing()
                            )
                        } else {
                            GlideImageLoaderProvider.imageLoader.displayImage(
                                    coverImageURL,
                                    this
                            )
                        }
                    }
                    // Each call ties one view to a flag of the clip: the overlay to age
                    // sensitivity and the close icon to selection.
                    UiHelper.setVisibilityState(overlayLayout, ageSensitiveContent)
                    UiHelper.setVisibilityState(closeIcon, selected)
                    // Buffering hides both pause and play and shows only the progress bar.
                    // Otherwise playing shows play and not playing shows pause, so playing true
                    // with buffering false shows play only. An age-sensitive clip that is neither
                    // playing nor buffering ends with pause hidden because of the later call.
                    UiHelper.setVisibilityState(pauseIcon, !playing && !buffering)
                    UiHelper.setVisibilityState(playIcon, playing && !buffering)
                    UiHelper.setVisibilityState(progressBar, buffering)

                    // Same pixel-to-Float radius as in the other podcast adapters.
                    val radius = ivPodcastTrendingPreview.resources.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat()
                    UiHelper.applyRoundedClip(ivPodcastTrendingPreview, radius)

                    // Narrows the state set above: shown only for content that is not age-sensitive
                    UiHelper.setVisibilityState(pauseIcon, !playing && !buffering && !ageSensitiveContent)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListItemPodcastTrendingBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.list_item_podcast_trending, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Ids equal positions, so they follow the slot rather than the clip.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object{
        /**
         * Tag for the ViewEvent sent when a trending row is clicked; it differs from the section
         * adapter's tag.
         */
        const val CLICK = "PODCAST_TRENDING_CLICK"

    }
}
