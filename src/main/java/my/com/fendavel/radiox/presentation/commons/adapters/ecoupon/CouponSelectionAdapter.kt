/*
 * Shows coupons for the user to pick from, using the same loading-footer scheme as a paged list.
 * The loading flag makes getItemCount, getItemViewType and onBindViewHolder add one footer row
 * after the last coupon, and setLoading toggles it with the matching insert or remove
 * notification. Each coupon row fills its text and image from the model and marks whether its id
 * is in selectedIds. Row clicks become LIST_ITEM_CLICK events on the adapter's event stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.ecoupon

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.CouponModel
import net.misalia.era.R
import app.databinding.ListItemCouponSelectionBinding
import app.databinding.ProgressBinding
import app.adapters.UiHelper

class CouponSelectionAdapter : BaseListAdapter<CouponModel, CouponSelectionAdapter.BaseSelectionHolder>(
    object : DiffUtil.ItemCallback<CouponModel>() {
        /**
         * Rows are matched by coupon id, so a coupon whose other fields change keeps its row and
         * is rebound.
         */
        override fun areItemsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean = oldItem == newItem
    }
) {
    companion object {}

    private var loading = false
    // Placeholder bound to the footer row, which has no entry in currentList.
    private val emptyModel: CouponModel = CouponModel.EMPTY_MODEL
    // Ids of the chosen coupons, read only when a row is bound.
    private var selectedIds: List<Int> = emptyList()

    // While loading, the last row is a loading footer (100); every other row is a coupon (101)
    override fun getItemViewType(position: Int): Int =
        if (loading && position == itemCount - 1) {
            100
        } else {
            101
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSelectionHolder =
        if (viewType == 100) {
            val binding = DataBindingUtil.inflate<ProgressBinding>(LayoutInflater.from(parent.context), R.layout.list_item_coupon_loading, parent, false)
            LoadingHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ListItemCouponSelectionBinding>(LayoutInflater.from(parent.context), R.layout.list_item_coupon_selection, parent, false)
            ViewHolder(binding)
        }

    override fun onBindViewHolder(holder: BaseSelectionHolder, position: Int) {
        // This must mirror getItemViewType, because getItem on the footer position would index
        // past the end of currentList.
        if (loading && position == itemCount - 1) {
            holder.bind(emptyModel)
        } else {
            holder.bind(getItem(position))
        }
    }

    // With 4 coupons and loading on, this returns 5, and position 4 is the footer.
    override fun getItemCount(): Int = if (loading) {
        currentList.size + 1
    } else {
        currentList.size
    }

    fun setLoading(value: Boolean) {
        // The notification precedes the flag change, so itemCount still equals currentList.size
        // (the footer's new position) when turning on, and itemCount - 1 is still the footer when
        // turning off. An unchanged value notifies nothing.
        if (!loading && value) {
            notifyItemInserted(itemCount)
        } else if (loading && !value) {
            notifyItemRemoved(itemCount - 1)
        }
        loading = value
    }

    fun setSelectedIds(ids: List<Int>) {
        // This only stores the list and notifies nothing, so rows already on screen keep their old
        // marking until they are bound again.
        selectedIds = ids
    }

    open class BaseSelectionHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<CouponModel>(binding)

    inner class ViewHolder(binding: ViewDataBinding) : BaseSelectionHolder(binding) {
        override fun bind(item: CouponModel) {
            super.bind(item)
            val binding = binding as ListItemCouponSelectionBinding
            // A row bound to a model carrying the empty id is hidden.
            UiHelper.setVisible(binding.root, item.id != CouponModel.EMPTY_MODEL.id)

            // A null or non-integer amount falls back to 0, so "25" shows as "RM25" but "12.50"
            // shows as "RM0".
            val amount = item.amount?.toIntOrNull() ?: 0

            // In this layout the serial number goes to dateText, the title to subtitleText, the
            // amount to descriptionText and the expiry to timeText.
            binding.dateText.text = item.serialNumber
            binding.subtitleText.text = item.title
            binding.descriptionText.text = "RM" + amount
            binding.timeText.text = "Expires" + ": " + item.expireDate
            binding.ivCouponMain.clipToOutline = true
            // The binding's isVisible variable is true only for selected ids. With selectedIds [3,
            // 7], coupon 7 gets true and coupon 4 gets false.
            binding.isVisible = selectedIds.contains(item.id)
            // A background picture URL takes priority. Otherwise "spin-and-win" picks its own
            // drawable and every other type gets the default card image.
            if(item.backgroundPicture.isNotEmpty()) {
                GlideImageLoaderProvider.getInstance().displayImage(item.backgroundPicture, binding.ivCouponMain)
            } else if (item.type.equals("spin-and-win")) {
                binding.ivCouponMain.setImageResource(R.drawable.ecoupon_spin_and_win)
            } else {
                binding.ivCouponMain.setImageResource(R.drawable.ecoupon_card_image)
            }

            // Both branches set the colours on every bind, so a recycled holder does not keep the
            // previous coupon's colours.
            if (item.type.equals("spin-and-win")) {
                binding.descriptionText.setTextColor(Color.parseColor("#000000"))
                binding.subtitleText.setTextColor(Color.parseColor("#000000"))
            } else {
                binding.descriptionText.setTextColor(Color.parseColor("#006BE0"))
                binding.subtitleText.setTextColor(Color.parseColor("#006BE0"))
            }

            // Each click publishes a LIST_ITEM_CLICK event carrying the coupon this holder was
            // bound to.
            binding.root.clicks()
                .map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }
                .bindTo(getEvents())
        }
    }

    inner class LoadingHolder(binding: ViewDataBinding) : BaseSelectionHolder(binding)
}
