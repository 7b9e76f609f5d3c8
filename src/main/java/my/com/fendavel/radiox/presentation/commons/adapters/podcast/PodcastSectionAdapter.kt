/*
 * Shows podcasts in a list with a single layout, each row inflated from list_item_podcast_section.
 * ViewHolder.bind puts the model into the binding, loads the preview image, shows or hides the age
 * overlay, rounds the preview's corners and turns clicks on the row root into CLICK events.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ListItemPodcastSectionBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastModel
import app.adapters.UiHelper

class PodcastSectionAdapter(items: List<PodcastModel>, context: Context?) : BaseAdapter<PodcastModel, PodcastSectionAdapter.ViewHolder>(items, context){
    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<PodcastModel>(binding) {
        override fun bind(item: PodcastModel) {
            super.bind(item)
            // The cast matches the binding type that onCreateViewHolder inflates for every holder.
            with((binding as ListItemPodcastSectionBinding)){
                podcast = item
                item.run {
                    ivPodcastChannelPreview.run {
                        // Only an explicit true for the nullable ageSensitiveContent selects the
                        // transformed load with default spacing. Null is treated like false, both
                        // here and for the overlay below.
                        if(ageSensitiveContent ==true) {
                            GlideImageLoaderProvider.imageLoader.displayImageTransformed(
                                    coverImageUrl,
                                    this,
                                    UiHelper.createDefaultSpacing()
                            )
                        } else {
                            GlideImageLoaderProvider.imageLoader.displayImage(
                                    coverImageUrl,
                                    this
                            )
                        }

                    }
                    UiHelper.setVisibilityState(ageOverlay, ageSensitiveContent ?: false)

                    // A click on the row root is mapped to a ViewEvent with the CLICK tag and this
                    // item, and fed to events through bindTo.
                    llPodcastChannelRoot.clicks().map { BaseAdapter.ViewEvent(CLICK, item) }
                            .bindTo(events)
                }
                // The radius is read in whole pixels from corner_radius_small and converted to
                // Float for applyRoundedClip.
                val radius = ivPodcastChannelPreview.resources.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat()
                UiHelper.applyRoundedClip(ivPodcastChannelPreview, radius)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListItemPodcastSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.list_item_podcast_section, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The id is just the position, so it names a slot in the list rather than a particular
     * podcast; moving an item changes its id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object{
        const val CLICK = "PODCAST_SECTION_CLICK"

    }
}
