/*
 * Shows contest feed items in a paged RecyclerView list and adds one trailing loading row while
 * the base adapter reports it is loading. getItemCount, getItemViewType, onBindViewHolder and
 * onViewAttachedToWindow all use the same test, loading and position equal to itemList.size, so
 * they agree on where that extra row sits. onCreateViewHolder turns view type 100 into a
 * progress-bar holder and any other type into a contest row. The contest row's bind fills the
 * expiry line and forwards container taps as CLICK events to the adapter's events stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.contest

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ListItemContestBinding
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.notifyEventTo
import my.com.fendavel.radiox.core.models.FeedModel

class ContestAdapter protected constructor() :
    BasePaginationAdapter<FeedModel, ContestAdapter.ContestBaseViewHolder>(emptyList(), null) {

    companion object {}

    private var footerModel: FeedModel? = null

    /**
     * While loading, one slot beyond the data is counted for the footer; with 5 items this gives
     * 6, and position 5 is the loading row.
     */
    override fun getItemCount(): Int = if (isLoading()) itemList.size + 1 else itemList.size

    override fun onBindViewHolder(holder: ContestBaseViewHolder, position: Int) {
        if (isLoading() && position == itemList.size) {
            holder.bind(createLoadingItem())
        } else {
            holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestBaseViewHolder {
        return if (viewType == 100) {
            ContestLoadingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.progress_bar,
                    parent, false
                )
            )
        } else {
            ItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.list_item_contest, parent, false
                )
            )
        }
    }

    override fun onViewAttachedToWindow(holder: ContestBaseViewHolder) {
        // Sets holder.item only for holders that have no item yet and still have a real adapter
        // position. It uses the same footer test as binding, so an index equal to itemList.size
        // never reaches itemList.
        if (holder.item == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            val adapterPosition = holder.adapterPosition
            if (isLoading() && adapterPosition == itemList.size) {
                holder.item = createLoadingItem()
            } else {
                holder.item = itemList[adapterPosition]
            }
        }
    }

    /**
     * Ids follow position, so an item that moves to another position gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    // 100 marks the loading row, 101 a contest row
    override fun getItemViewType(position: Int): Int {
        return if (isLoading() && position == itemList.size) {
            100
        } else {
            101
        }
    }

    /**
     * Falls back to FeedModel.EMPTY_MODEL while footerModel is null, which is its starting value.
     */
    override fun createLoadingItem(): FeedModel {
        return footerModel ?: FeedModel.EMPTY_MODEL
    }

    abstract inner class ContestBaseViewHolder(binder: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<FeedModel>(binder)

    inner class ItemViewHolder(
        binder: ViewDataBinding
    ) : ContestBaseViewHolder(binder) {

        override fun bind(item: FeedModel) {
            super.bind(item)
            (binding as ListItemContestBinding).run {
                this.item = item

                // The bullet keyword, padded with two spaces on each side, is passed to
                // getContestExpiryTime. The bare keyword and colorLightBlue go to highlightText.
                // Without a context, highlightText gets "•" and Color.BLACK instead.
                expiryText.setText(
                    SpannableString(
                        item.getContestExpiryTime(
                            "  ${this@ContestAdapter.context?.getString(
                                R.string.bullet_space_keyword
                            )}  "
                        )
                    ).highlightText(
                        this@ContestAdapter.context?.getString(R.string.bullet_space_keyword)
                            ?: "•",
                        this@ContestAdapter.context?.getColor(R.color.colorLightBlue)
                            ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
                )

                // A new click subscription is made on each bind, and every tap on the container is
                // mapped to a CLICK event carrying the bound item.
                contestContainer.clicks().map {
                    BaseAdapter.ViewEvent("CLICK", item)
                }.notifyEventTo(this@ContestAdapter.events)
            }
        }
    }

    inner class ContestLoadingViewHolder(binder: ViewDataBinding) :
        ContestBaseViewHolder(binder)
}
