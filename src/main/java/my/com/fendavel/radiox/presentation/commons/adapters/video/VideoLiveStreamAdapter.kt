/*
 * Binds FeedModel items to live-stream rows built from list_item_video_livestream, whose binding
 * class is imported under the ListItemVideoLivestreamBinding name. bind sets the feed and writes a
 * bullet-separated subtitle through setSubTitle. It turns root taps into LIVE_VIDEO_CLICK events
 * for eventSubject and clips the preview image to rounded corners. Unlike the featured and
 * trending adapters, it makes no image-loader call and toggles no badge.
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
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.FeedModel
import net.misalia.era.R
import app.databinding.FeedCaptionBinding as ListItemVideoLivestreamBinding
import app.ui.highlightText

class VideoLiveStreamAdapter(items: List<FeedModel>, context: Context?) :
        BaseAdapter<FeedModel, VideoLiveStreamAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val dataBinding = DataBindingUtil.inflate<ListItemVideoLivestreamBinding>(inflater, R.layout.list_item_video_livestream, parent, false)
        return ViewHolder(dataBinding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<FeedModel>(binding) {

        override fun bind(item: FeedModel) {
            super.bind(item)

            val dataBinding = binding as ListItemVideoLivestreamBinding
            dataBinding.feed = item

            // setSubTitle is an inner-class member, so it reads the adapter's context to resolve
            // the bullet string and the colour.
            setSubTitle(dataBinding.tvLiveStreamSubtitle, item)

            dataBinding.llLiveStreamRoot.clicks()
                    .map {
                        ViewEvent(
                                "LIVE_VIDEO_CLICK",
                                item
                        )
                    }
                    .bind(eventSubject)

            // The radius is the corner_radius_box dimension converted to whole pixels and then to
            // a float.
            val cornerRadius = dataBinding.ivLiveStreamPreview.resources.getDimensionPixelSize(R.dimen.corner_radius_box).toFloat()
            UiHelper.applyRoundedClip(dataBinding.ivLiveStreamPreview, cornerRadius)
        }

        /**
         * Builds a separator from two spaces, the item_bullet_view string and two spaces, and lets
         * getDisplayVideoInfo produce the subtitle from it. It then sets the subtitle as spannable
         * text after highlightText is applied with that bullet and red. Without a context, the
         * fallbacks are • and Color.BLACK.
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
