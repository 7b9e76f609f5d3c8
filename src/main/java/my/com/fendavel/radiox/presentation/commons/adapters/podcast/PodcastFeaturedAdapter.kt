/*
 * Shows featured podcast highlights as a list of landscape images. Each row binds the
 * PodcastHighlight to the layout and loads its image. Age-sensitive highlights load the image
 * through a transformation built from UiHelper.createDefaultSpacing(), and the same flag sets the
 * container's visibility. Taps on the image are emitted into eventSubject as CLICK_ITEM events
 * carrying the highlight.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight
import net.misalia.era.R
import app.databinding.ListItemPodcastFeaturedSectionBinding
import app.adapters.UiHelper

class PodcastFeaturedAdapter(items: List<PodcastHighlight>, context: Context) :
        BaseAdapter<PodcastHighlight, PodcastFeaturedAdapter.ViewHolder>(items, context) {

    companion object {
        private const val CLICK_ITEM = "CLICK_ITEM"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same featured-section layout, so the view type is ignored.
        val binding = DataBindingUtil.inflate<ListItemPodcastFeaturedSectionBinding>(LayoutInflater.from(context),
                R.layout.list_item_podcast_featured_section, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<PodcastHighlight>(binding) {
        override fun bind(item: PodcastHighlight) {
            super.bind(item)

            val binding = binding as ListItemPodcastFeaturedSectionBinding
            binding.highlight = item

            // Age-sensitive items get the transformed image load, while other items load the image
            // as is.
            if (item.ageSensitiveContent) {
                GlideImageLoaderProvider.getImageLoader().displayImageTransformed(item.landscapeImage, binding.ivFeaturedPodcast, UiHelper.createDefaultSpacing())
            } else {
                GlideImageLoaderProvider.getImageLoader().displayImage(item.landscapeImage, binding.ivFeaturedPodcast)
            }

            // Visibility of the container follows the same age-sensitive flag that chose the image
            // loading path above.
            UiHelper.setVisibilityState(binding.container, item.ageSensitiveContent)

            // Each bind subscribes the image's clicks again and maps each tap to a CLICK_ITEM
            // event for the item shown.
            binding.ivFeaturedPodcast.clicks().map {
                BaseAdapter.ViewEvent<PodcastHighlight>(CLICK_ITEM, item)
            }.bindTo(eventSubject)
        }
    }
}
