/*
 * Displays vendor rows in a RecyclerView and, while a load is in progress, appends one extra
 * loading row after the last vendor. The loading flag is the shared state: getItemCount,
 * getItemViewType and onBindViewHolder all treat the final position as the loading row when it is
 * set, and setLoading notifies the insertion or removal of that row. Vendor rows turn root clicks
 * into LIST_ITEM_CLICK events, except for the empty model bound to the loading row. List changes
 * are diffed first by vendor id, then by full equality.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.ecoupon

import my.com.fendavel.radiox.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import my.com.fendavel.android.shared.commons.views.ViewClicks
import app.databinding.ListItemVendorBinding
import app.databinding.ProgressBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.VendorModel
import utils.ViewUtils

class VendorListingAdapter : BaseListAdapter<VendorModel, VendorListingAdapter.BaseVendorViewHolder>(
    object : DiffUtil.ItemCallback<VendorModel>() {
        /**
         * Rows are matched by id, so a vendor whose fields change but whose id stays the same is
         * updated in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: VendorModel, newItem: VendorModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VendorModel, newItem: VendorModel): Boolean {
            return oldItem == newItem
        }
    }
) {

    private var loading: Boolean = false
    private val emptyModel = VendorModel.EMPTY_MODEL

    override fun onBindViewHolder(holder: BaseVendorViewHolder, position: Int) {
        // With 5 vendors and loading on, itemCount is 6, so position 5 is bound with the empty
        // model instead of calling getItem, which would be past the end of currentList.
        if (loading && position == itemCount - 1) {
            holder.bind(emptyModel)
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVendorViewHolder {
        // 100 is the loading row type from getItemViewType; any other type inflates a vendor row.
        return if (viewType == 100) {
            val binding = DataBindingUtil.inflate<ProgressBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_coupon_loading,
                parent,
                false
            )
            LoadingViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ListItemVendorBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_vendor,
                parent,
                false
            )
            ViewHolder(binding)
        }
    }

    // The flag is changed after notifying because itemCount must still reflect the old state.
    // Turning loading on with 5 vendors inserts at position 5, and turning it off removes position
    // 5 while itemCount is still 6. A call that doesn't change the flag notifies nothing.
    fun setLoading(l: Boolean) {
        if (!loading && l) {
            notifyItemInserted(itemCount)
        } else if (loading && !l) {
            notifyItemRemoved(itemCount - 1)
        }

        loading = l
    }

    override fun getItemCount(): Int {
        return if (loading) currentList.size + 1 else currentList.size
    }

    // While loading, the last position is the loading row (100); all others are vendors (101)
    override fun getItemViewType(position: Int): Int {
        return if (loading && position == itemCount - 1) 100 else 101
    }

    open class BaseVendorViewHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<VendorModel>(binding)

    inner class ViewHolder(binding: ViewDataBinding) : BaseVendorViewHolder(binding) {
        override fun bind(item: VendorModel) {
            super.bind(item)

            val viewBinding = binding as ListItemVendorBinding
            // The details layout is hidden for the empty model, which is what the loading row is
            // bound with.
            ViewUtils.setVisible(viewBinding.layoutVendorDetails, item.id != VendorModel.EMPTY_MODEL.id)
            viewBinding.tvVendorName.text = item.name
            viewBinding.tvBothNumber.text = item.bothNumber
            viewBinding.tvRedeemedPercentage.text = "${item.redeemedPercentage}%"

            // Clearing the drawable keeps a recycled view from showing the previous vendor's
            // picture.
            if (!item.profilePicture.isNullOrEmpty()) {
                GlideImageLoaderProvider.getImageLoader().displayImage(item.profilePicture!!, viewBinding.ivVendorImage)
            } else {
                viewBinding.ivVendorImage.setImageDrawable(null)
            }
            // The fully-redeemed overlay appears only at exactly 100, not above or below it.
            ViewUtils.setVisible(viewBinding.viewFullyRedeemed, item.redeemedPercentage == 100)

            // Clicks on the placeholder row are dropped by the id check before they become an
            // event.
            ViewClicks.clicks(viewBinding.root)
                .filter { item.id != VendorModel.EMPTY_MODEL.id }
                .map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }
                .bindTo(getEvents())
        }
    }

    inner class LoadingViewHolder(binding: ViewDataBinding) : BaseVendorViewHolder(binding)

    companion object
}
