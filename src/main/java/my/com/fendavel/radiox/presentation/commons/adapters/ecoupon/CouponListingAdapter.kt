/*
 * Shows a list of coupons in a RecyclerView, with an optional loading footer row after the last
 * coupon. The ListAdapter diff treats two rows as the same coupon when their ids match and
 * compares their contents with ==. The loading flag drives getItemCount, getItemViewType and
 * onBindViewHolder together, so all three agree the footer sits at the last position, and
 * setLoading toggles it with the matching insert or remove notification. Coupon rows fill their
 * text, image and colours from the model and push click events into the adapter's event stream.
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
import app.databinding.ListItemCouponBinding
import app.databinding.ProgressBinding
import app.adapters.UiHelper

class CouponListingAdapter : BaseListAdapter<CouponModel, CouponListingAdapter.BaseCouponHolder>(
    object : DiffUtil.ItemCallback<CouponModel>() {
        /**
         * Rows are matched by coupon id, so a coupon whose other fields change keeps its row and
         * is rebound rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CouponModel, newItem: CouponModel): Boolean = oldItem == newItem
    }
) {
    companion object {}

    private var loading = false
    // Placeholder bound to the footer row, because the footer position has no entry in currentList
    // for getItem to return.
    private val emptyModel: CouponModel = CouponModel.EMPTY_MODEL

    // While loading, the last row is a loading footer (100); every other row is a coupon (101)
    override fun getItemViewType(position: Int): Int =
        if (loading && position == itemCount - 1) {
            100
        } else {
            101
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCouponHolder {
        if (viewType == 100) {
            val binding = DataBindingUtil.inflate<ProgressBinding>(LayoutInflater.from(parent.context), R.layout.list_item_coupon_loading, parent, false)
            return LoadingHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ListItemCouponBinding>(LayoutInflater.from(parent.context), R.layout.list_item_coupon, parent, false)
            return ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseCouponHolder, position: Int) {
        // This test must mirror getItemViewType, since calling getItem on the footer position
        // would index one past the end of currentList.
        if (loading && position == itemCount - 1) {
            holder.bind(emptyModel)
        } else {
            holder.bind(getItem(position))
        }
    }

    // The footer is counted here but is never part of currentList: with 5 coupons and loading on,
    // this returns 6 and position 5 is the footer.
    override fun getItemCount(): Int = if (loading) {
        currentList.size + 1
    } else {
        currentList.size
    }

    fun setLoading(value: Boolean) {
        // The notification comes before the flag changes. While loading is still false, itemCount
        // equals currentList.size, which is exactly the footer's new position. When turning off,
        // itemCount - 1 still points at the footer. Calling with an unchanged value notifies
        // nothing.
        if (!loading && value) {
            notifyItemInserted(itemCount)
        } else if (loading && !value) {
            notifyItemRemoved(itemCount - 1)
        }
        loading = value
    }

    open class BaseCouponHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<CouponModel>(binding)

    inner class ViewHolder(binding: ViewDataBinding) : BaseCouponHolder(binding) {
        override fun bind(item: CouponModel) {
            super.bind(item)
            val binding = binding as ListItemCouponBinding
            // A row bound to a model carrying the empty id is hidden rather than shown blank.
            UiHelper.setVisible(binding.root, item.id != CouponModel.EMPTY_MODEL.id)

            // A null or non-integer amount falls back to 0, so "25" shows as "RM25" but "12.50"
            // shows as "RM0".
            val amount = item.amount?.toIntOrNull() ?: 0

            binding.serialNumberText.text = item.serialNumber
            binding.titleText.text = item.title
            binding.amountText.text = "RM" + amount
            binding.expiryText.text = "Expires" + ": " + item.expireDate
            binding.ivCouponMain.clipToOutline = true
            // A background picture URL takes priority over type. Only without one does
            // "spin-and-win" get its own drawable, and every other type gets the default card
            // image.
            if(item.backgroundPicture.isNotEmpty()) {
             GlideImageLoaderProvider.getInstance().displayImage(item.backgroundPicture, binding.ivCouponMain)
            } else if (item.type.equals("spin-and-win")) {
                binding.ivCouponMain.setImageResource(R.drawable.ecoupon_spin_and_win)
            } else {
                binding.ivCouponMain.setImageResource(R.drawable.ecoupon_card_image)
            }

            // Both branches set the colours on every bind, because a recycled holder would
            // otherwise keep the colours of the coupon it showed before.
            if (item.type.equals("spin-and-win")) {
                binding.amountText.setTextColor(Color.parseColor("#000000"))
                binding.titleText.setTextColor(Color.parseColor("#000000"))
            } else {
                binding.amountText.setTextColor(Color.parseColor("#006BE0"))
                binding.titleText.setTextColor(Color.parseColor("#006BE0"))
            }

            // Clicks become LIST_ITEM_CLICK events carrying the bound coupon and are published to
            // the adapter's event stream. The filter drops clicks on the empty model.
            binding.root.clicks()
                .filter { item.id != CouponModel.EMPTY_MODEL.id }
                .map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }
                .bindTo(getEvents())
        }
    }

    inner class LoadingHolder(binding: ViewDataBinding) : BaseCouponHolder(binding)
}
