/*
 * Renders FeedModel items as featured video cards. Each bind sets the feed on the data binding and
 * builds a subtitle with bullet separators. It passes that subtitle through highlightText in red.
 * It loads the thumbnail plainly or through a transformed load depending on
 * ageSensitiveContentValue, and switches the badge and icon to match. Finally it clips the
 * thumbnail to rounded corners and forwards taps on the root as LIST_ITEM events to eventSubject.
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
import app.databinding.ListItemVideoFeaturedBinding
import app.ui.highlightText

class VideoFeaturedAdapter(items: List<FeedModel>, context: Context?) :
        BaseAdapter<FeedModel, VideoFeaturedAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val dataBinding = DataBindingUtil.inflate<ListItemVideoFeaturedBinding>(inflater, R.layout.list_item_video_featured, parent, false)
        return ViewHolder(dataBinding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<FeedModel>(binding) {

        override fun bind(item: FeedModel) {
            super.bind(item)

            val dataBinding = binding as ListItemVideoFeaturedBinding
            dataBinding.feed = item

            // The separator is two spaces, the item_bullet_view string, then two spaces; if that
            // string were •, getDisplayVideoInfo would receive "  •  ".
            val stringBuilder = StringBuilder()
            stringBuilder.append("  ")
            stringBuilder.append(context?.getString(R.string.item_bullet_view))
            stringBuilder.append("  ")

            val subtitle = item.getDisplayVideoInfo(stringBuilder.toString())
            // highlightText is given the bare bullet string, the same text placed inside the
            // separator, plus red; with a null context the fallbacks are • and Color.BLACK.
            // BufferType.SPANNABLE keeps the text as a Spannable in the TextView.
            dataBinding.titleView.setText(
                    SpannableString(subtitle).highlightText(
                            context?.getString(R.string.item_bullet_view) ?: "•",
                            context?.getColor(R.color.red) ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
            )

            val thumbnailUrl = item.captionImageUrl
            // Age-sensitive items load the same URL through displayImageTransformed with
            // UiHelper.createDefaultSpacing(); every other item loads it with plain displayImage.
            if (item.ageSensitiveContentValue) {
                GlideImageLoaderProvider.instance.displayImageTransformed(
                        thumbnailUrl,
                        dataBinding.ivFeaturedCaptionImage,
                        UiHelper.createDefaultSpacing()
                )
            } else {
                GlideImageLoaderProvider.instance.displayImage(
                        thumbnailUrl,
                        dataBinding.ivFeaturedCaptionImage
                )
            }

            // The two calls are complementary: an age-sensitive item shows badgeContainer and
            // hides icon, and any other item does the reverse.
            UiHelper.setViewVisible(dataBinding.badgeContainer, item.ageSensitiveContentValue)
            UiHelper.setViewVisible(dataBinding.icon, !item.ageSensitiveContentValue)

            // The clip is applied after the load call is issued, using corner_radius_box rounded
            // to whole pixels as the radius.
            val cornerRadius = dataBinding.ivFeaturedCaptionImage.resources.getDimensionPixelSize(R.dimen.corner_radius_box).toFloat()
            UiHelper.applyRoundedClip(dataBinding.ivFeaturedCaptionImage, cornerRadius)

            dataBinding.llFeaturedItemRoot.clicks()
                    .map {
                        ViewEvent(
                                "LIST_ITEM",
                                item
                        )
                    }
                    .bind(eventSubject)
        }
    }

    companion object
}
