/*
 * Shows contest feed items in a DiffUtil-backed list with no loading footer, binding each row the
 * same way as ContestAdapter but taking the Context from the row's root view. Items count as the
 * same row when feedId matches and as unchanged when equals holds. An item that changes but keeps
 * its feedId is therefore rebound in place rather than removed and inserted again.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.contest

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.databinding.ListItemContestBinding
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.observables.notifyEventTo
import my.com.fendavel.radiox.core.models.FeedModel

class ContestListAdapter : BaseListAdapter<FeedModel, ContestListAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<FeedModel>() {

        override fun areItemsTheSame(oldItem: FeedModel, newItem: FeedModel): Boolean {
            return oldItem.feedId == newItem.feedId
        }

        override fun areContentsTheSame(oldItem: FeedModel, newItem: FeedModel): Boolean {
            return oldItem == newItem
        }
    }
) {

    companion object {}

    // Inflates with parent.context, so the adapter needs no context of its own, and every view
    // type gets the contest row layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestListAdapter.ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate<ListItemContestBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_contest,
                parent,
                false
            )
        )


    inner class ViewHolder(
        binder: ViewDataBinding
    ) : BaseListAdapter.ListItemViewHolder<FeedModel>(binder) {

        override fun bind(item: FeedModel) {
            super.bind(item)
            (binding as ListItemContestBinding).run {
                this.item = item

                // The expiry line uses the bullet keyword, padded by two spaces on each side, as
                // its separator, and passes the bare keyword with colorLightBlue to highlightText.
                expiryText.setText(
                    SpannableString(
                        item.getContestExpiryTime(
                            "  ${root.context?.getString(
                                R.string.bullet_space_keyword
                            )}  "
                        )
                    ).highlightText(
                        root.context?.getString(R.string.bullet_space_keyword) ?: "•",
                        root.context?.getColor(R.color.colorLightBlue) ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
                )

                // Each tap on the container becomes a CLICK event carrying this item, sent to
                // getEvents().
                contestContainer.clicks().map {
                    BaseAdapter.ViewEvent("CLICK", item)
                }.notifyEventTo(this@ContestListAdapter.getEvents())
            }
        }
    }
}
