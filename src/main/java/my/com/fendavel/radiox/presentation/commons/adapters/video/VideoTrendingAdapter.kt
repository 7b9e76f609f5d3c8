/*
 * Binds FeedModel items to trending video rows inflated from list_item_video_trending. For each
 * item, bind sets the feed and loads the preview thumbnail plainly or through a transformed load
 * depending on ageSensitiveContentValue. It shows the badge only for age-sensitive items and
 * writes a bullet-separated subtitle via setSubTitle. It then maps root taps to TRENDING_CLICK
 * events on eventSubject and finally rounds the preview's corners.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.video

import app.adapters.UiHelper
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.FeedModel
import net.misalia.era.R
import app.databinding.ListItemVideoTrendingBinding
import app.ui.highlightText

class VideoTrendingAdapter(items: List<FeedModel>, context: Context?) :
        BaseAdapter<FeedModel, VideoTrendingAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val dataBinding = DataBindingUtil.inflate<ListItemVideoTrendingBinding>(inflater, R.layout.list_item_video_trending, parent, false)
        return ViewHolder(dataBinding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<FeedModel>(binding) {

        override fun bind(item: FeedModel) {
            super.bind(item)

            // The cast holds because onCreateViewHolder inflates exactly this binding type for
            // every holder.
            val dataBinding = binding as ListItemVideoTrendingBinding
            dataBinding.feed = item


            val thumbnailUrl = item.captionImageUrl
            // Age-sensitive thumbnails go through displayImageTransformed with
            // UiHelper.createDefaultSpacing(); all others use displayImage on the same URL and
            // view.
            if (item.ageSensitiveContentValue) {
                GlideImageLoaderProvider.instance.displayImageTransformed(
                        thumbnailUrl,
                        dataBinding.ivVideoTrendingPreview,
                        UiHelper.createDefaultSpacing()
                )
            } else {
                GlideImageLoaderProvider.instance.displayImage(thumbnailUrl, dataBinding.ivVideoTrendingPreview)
            }

            // Only the badge is switched here; unlike the featured card, there is no icon shown in
            // its place.
            UiHelper.setViewVisible(dataBinding.badgeContainer, item.ageSensitiveContentValue)
            setSubTitle(dataBinding.tvVideoTrendingSubtitle, item)

            // The event tag differs from the other adapters' CLICK, LIST_ITEM and
            // LIVE_VIDEO_CLICK, and the event carries the item captured in this bind call.
            dataBinding.llVideoTrendingRoot.clicks()
                    .map {
                        ViewEvent(
                                "TRENDING_CLICK",
                                item
                        )
                    }
                    .bind(eventSubject)

            // The radius is corner_radius_box rounded to whole pixels, applied after the thumbnail
            // load call is issued.
            val cornerRadius = dataBinding.ivVideoTrendingPreview.resources.getDimensionPixelSize(R.dimen.corner_radius_box).toFloat()
            UiHelper.applyRoundedClip(dataBinding.ivVideoTrendingPreview, cornerRadius)
        }

        /**
         * Uses the same separator as the other adapters: if item_bullet_view were •,
         * getDisplayVideoInfo would get "  •  ". The bare bullet and red go to highlightText, with
         * • and Color.BLACK when there is no context. SPANNABLE keeps the result as a Spannable in
         * the TextView.
         */
        private fun setSubTitle(textView: TextView, item: FeedModel) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("  ")
            stringBuilder.append(context?.getString(R.string.item_bullet_view))
            stringBuilder.append("  ")

            val subtitle = item.getDisplayVideoInfo(stringBuilder.toString())
            textView.setText(
                    SpannableString(subtitle).highlightText(
                            context?.getString(R.string.item_bullet_view) ?: "•",
                            context?.getColor(R.color.red) ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
            )
        }

    }


    companion object
}
