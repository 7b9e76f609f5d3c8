/*
 * Shows a row of followed podcasts, where the last list position renders an "add" tile and every
 * other position renders a podcast cover. getItemViewType marks the last position with type 101,
 * and onCreateViewHolder inflates the matching layout for that type. The ViewHolder then casts its
 * binding by the same type, rounds the image corners and turns image clicks into tagged ViewEvents
 * on the shared eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.PodcastModel
import net.misalia.era.R
import app.databinding.ListItemPodcastFollowingSectionAddBinding
import app.databinding.ListItemPodcastFollowingSectionBinding
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

class PodcastFollowingAdapter(items: List<PodcastModel>,
                              context: Context?): BaseAdapter<PodcastModel, PodcastFollowingAdapter.ViewHolder>(items, context) {

    companion object {}

    // The last position holds the "add" entry instead of a podcast.
    override fun getItemViewType(position: Int): Int {
        // With four items, position 3 gets 101 and positions 0 to 2 keep the base type; with one
        // item, that only row is the add tile; an empty list gives -1, which no position matches.
        return if (position == itemList.size - 1) {
            101
        } else{
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding: ViewDataBinding
        // The casts in bind depend on this same 101 check, so both places must change together.
        if (viewType == 101) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_podcast_following_section_add, parent, false)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_podcast_following_section, parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Ids are just positions, so a row's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<PodcastModel>(binding) {

        private fun applyCoverRadius(imageView: ImageView) {
            // The dimension resource is resolved to whole pixels, then passed as a float radius.
            val radiusPx = imageView.resources.getDimensionPixelSize(R.dimen.podcast_cover_radius).toFloat()
            UiHelper.applyRoundedClip(imageView, radiusPx)
        }

        override fun bind(item: PodcastModel) {
            super.bind(item)
            if (itemViewType == 101) {
                // This cast holds only because onCreateViewHolder inflated the add layout for type
                // 101.
                val setBinding = binding as ListItemPodcastFollowingSectionAddBinding
                applyCoverRadius(setBinding.ivPodcastFollowingAdd)
                // The add tile still carries the model at the last position, and that model is
                // sent with its event.
                val viewEvents = setBinding.ivPodcastFollowingAdd.clicks().map { BaseAdapter.ViewEvent("CLICK_ADD", item) }
                viewEvents.bindTo(eventSubject)
            } else{
                val binder = binding as ListItemPodcastFollowingSectionBinding
                // Only podcast rows set the binding's item; the add layout receives none.
                binder.item = item
                applyCoverRadius(binder.ivPodcastFollowingPlaylistCover)
                val viewEvents = binder.ivPodcastFollowingPlaylistCover.clicks().map { BaseAdapter.ViewEvent("CLICK_ITEM", item) }
                viewEvents.bindTo(eventSubject)
            }

        }

    }
}
