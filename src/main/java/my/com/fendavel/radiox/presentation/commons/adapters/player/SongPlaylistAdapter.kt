/*
 * Displays a playlist of Playout entries and heads the first two rows by position. Each row gets
 * its playout, a cover image that falls back to the playout's default image, and a clipped image
 * view. Its like button plays an animation on each tap and emits LIST_ITEM_LIKE events to
 * getEvents(). The constructor context is used both for inflation and for the heading strings.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.squareup.picasso.Callback
import app.databinding.NowPlayingBindingBase
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import net.misalia.era.R
import com.jakewharton.rxbinding3.view.clicks
import app.adapters.UiHelper

class SongPlaylistAdapter(items: List<Playout>, context: Context?) :
    BaseAdapter<Playout, SongPlaylistAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: NowPlayingBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_song_playlist, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<Playout>(binding) {

        override fun bind(item: Playout) {
            super.bind(item)

            // Visibility is set in every branch so a holder reused at a later position does not
            // keep an earlier heading; at position 5 only the view is hidden and the old subtitle
            // value stays in the binding.
            val binding = this.binding as NowPlayingBindingBase
            // display the heading based on position; first is 'Now Playing', second is 'Up Next' and hide it for the rest
            if (adapterPosition == 0) {
                binding.setSubtitle(context?.getString(R.string.now_playing))
                binding.subtitleText.visibility = View.VISIBLE
            } else if (adapterPosition == 1) {
                binding.setSubtitle(context?.getString(R.string.up_next))
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            binding.setPlayout(item)

            // A null or empty coverUrl falls back to defaultImage; otherwise the cover URL is
            // loaded.
            var imageUrl: String? = item.song.coverUrl
            if (imageUrl.isNullOrEmpty()) {
                imageUrl = item.defaultImage
            } else {
                imageUrl = item.song.coverUrl
            }
            ImageLoaderProvider.imageLoader.displayImageWithListener(imageUrl, binding.nowPlayingImageView3d7, ImageView.ScaleType.CENTER_CROP, object : Callback {
                override fun onSuccess() {

                }

                // If the chosen URL fails to load, defaultImage is loaded instead, so a broken
                // cover URL still ends on the default image.
                override fun onError(e: Exception) {
                    ImageLoaderProvider.imageLoader.displayImageScaled(item.defaultImage, binding.nowPlayingImageView3d7, ImageView.ScaleType.CENTER_CROP)
                }
            })

            // The clip value is the margin_normal dimension in pixels, converted to a float and
            // read from the layout's resources.
            UiHelper.applyRoundedClip(
                binding.nowPlayingImageView3d7, binding.nowPlayingRelativeLayout65e.resources.getDimensionPixelSize(
                    R.dimen
                        .margin_normal
                ).toFloat()
            )

            val clicks = binding.likeButton.clicks().map {
                // The animation runs inside map, so it happens once for each tap that passes
                // through this stream, just before the event is built.
                UiHelper.animateImageIn(binding.likeButton)
                BaseAdapter.ViewEvent("LIST_ITEM_LIKE", item)
            }

            clicks.bindTo(this@SongPlaylistAdapter.getEvents())
        }
    }

    companion object
}
