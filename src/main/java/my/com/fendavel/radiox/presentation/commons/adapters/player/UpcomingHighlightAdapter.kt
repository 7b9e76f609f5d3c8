/*
 * Renders upcoming highlight cards, one row per FeedModel, which is assigned directly to the
 * binding's feed variable. Each card's image is clipped using the margin_small dimension. Three
 * tap sources, the whole card, the remind-me button and the share button, are each mapped to their
 * own event type and sent to the adapter's eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FeedItemBinding3 as FeedItemBindingBase
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.FeedModel
import net.misalia.era.R
import com.jakewharton.rxbinding3.view.clicks
import app.adapters.UiHelper

class UpcomingHighlightAdapter(items: List<FeedModel>, context: Context?) :
    BaseAdapter<FeedModel, UpcomingHighlightAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflation uses the context passed to the constructor, not the parent view's context.
        val binding: FeedItemBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_upcoming_highlight, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<FeedModel>(binding) {

        override fun bind(item: FeedModel) {
            super.bind(item)
            // The cast holds because onCreateViewHolder always inflates this binding type.
            val binding = this.binding as FeedItemBindingBase

            binding.feed = item

            UiHelper.applyRoundedClip(
                binding.image, binding.rootLayout.resources.getDimensionPixelSize(
                    R.dimen
                        .margin_small
                ).toFloat()
            )

            // All three events carry the same FeedModel, so the CLICK, CLICK_REMIND_ME and
            // CLICK_SHARE names are the only way a listener can tell which control was tapped.
            bindTo(
                this@UpcomingHighlightAdapter.eventSubject,
                binding.rootLayout.clicks().map { BaseAdapter.ViewEvent("CLICK", item) }
            )

            bindTo(
                this@UpcomingHighlightAdapter.eventSubject,
                binding.remindMeButton.clicks().map { BaseAdapter.ViewEvent("CLICK_REMIND_ME", item) }
            )

            bindTo(
                this@UpcomingHighlightAdapter.eventSubject,
                binding.shareButton.clicks().map { BaseAdapter.ViewEvent("CLICK_SHARE", item) }
            )
        }
    }

    companion object
}
