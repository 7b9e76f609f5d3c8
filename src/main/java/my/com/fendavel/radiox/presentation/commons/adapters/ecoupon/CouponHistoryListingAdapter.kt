/*
 * Lists coupon history records through a DiffUtil-backed adapter and can append one loading row
 * after them. The showingLoader flag drives getItemCount, getItemViewType and onBindViewHolder.
 * Only setLoading changes the flag, and it notifies the RecyclerView of the inserted or removed
 * row before flipping it. Rows are compared by id for identity and by equals for content. The
 * loading row binds CouponHistoryModel.EMPTY_MODEL, and the coupon row hides itself and ignores
 * taps for any item that shares that model's id.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.ecoupon

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.adapters.UiHelper
import app.databinding.ListItemCouponHistoryBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.notifyEventTo
import my.com.fendavel.radiox.core.models.CouponHistoryModel

class CouponHistoryListingAdapter :
    BaseListAdapter<CouponHistoryModel, CouponHistoryListingAdapter.CouponBaseViewHolder>(
        object : DiffUtil.ItemCallback<CouponHistoryModel>() {

            override fun areItemsTheSame(
                oldItem: CouponHistoryModel,
                newItem: CouponHistoryModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CouponHistoryModel,
                newItem: CouponHistoryModel
            ): Boolean {
                return oldItem == newItem
            }
        }
) {

    companion object

    private var showingLoader = false
    private val emptyModel = CouponHistoryModel.EMPTY_MODEL

    override fun onBindViewHolder(holder: CouponBaseViewHolder, position: Int) {
        // The last position is the loader only while showingLoader is true. With 3 coupons and the
        // loader on, itemCount is 4, so position 3 binds emptyModel instead of calling getItem,
        // which would be out of range.
        if (showingLoader && position == itemCount - 1) {
            holder.bind(emptyModel)
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponBaseViewHolder {
        return if (viewType == 100) {
            CouponLoadingViewHolder(
                binder = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_coupon_loading,
                    parent,
                    false
                )
            )
        } else {
            ViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_coupon_history,
                    parent,
                    false
                )
            )
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (!showingLoader && isLoading) {
            // The flag is still false here, so itemCount equals currentList.size, which is exactly
            // the index the new loader row takes.
            notifyItemInserted(itemCount)
        } else if (showingLoader && !isLoading) {
            // the loader is still counted here, so it sits at the last index
            notifyItemRemoved(itemCount - 1)
        }
        // Calling with the current state sends no notification and only reassigns the flag.
        showingLoader = isLoading
    }


    override fun getItemCount(): Int {
        return if (showingLoader) {
            currentList.size + 1
        } else {
            currentList.size
        }
    }

    // 100 marks the trailing loading row, 101 a coupon row
    override fun getItemViewType(position: Int): Int {
        return if (showingLoader && position == itemCount - 1) {
            100
        } else {
            101
        }
    }

    open class CouponBaseViewHolder(binder: ViewDataBinding) :
        ListItemViewHolder<CouponHistoryModel>(binder)

    inner class CouponLoadingViewHolder(binder: ViewDataBinding) :
        CouponBaseViewHolder(binder)

    inner class ViewHolder(
        binder: ViewDataBinding
    ) : CouponBaseViewHolder(binder) {

        override fun bind(item: CouponHistoryModel) {
            super.bind(item)

            (binding as ListItemCouponHistoryBinding).run {
                // Any item whose id matches EMPTY_MODEL's id is hidden rather than shown with
                // blank fields.
                UiHelper.setVisible(root, item.id != CouponHistoryModel.EMPTY_MODEL.id)
                tvSerialNumber.text = item.serialNumber
                tvTitle.text = item.title
                // The RM prefix is joined directly to the amount, with no space or number
                // formatting.
                tvAmount.text = "RM" + item.amount
                tvTransactionDateTime.text = item.transactionDateTime
                tvVendorInfo.text = item.vendorInfo

                // Clips the coupon image to the view's outline.
                ivCouponMain.clipToOutline = true
                val image = item.backgroundPicture
                // A non-empty backgroundPicture is loaded through the Glide-backed loader. A null
                // or empty one falls back to a default drawable picked by type, and the spin
                // drawable is used only when type is exactly "spin-and-win".
                if (!image.isNullOrEmpty()) {
                    GlideImageLoaderProvider.getImageLoader()
                        .displayImage(image, ivCouponMain)
                } else {
                    if (item.type == "spin-and-win") {
                        ivCouponMain.setImageResource(R.drawable.bg_e_coupon_spin_default)
                    } else {
                        ivCouponMain.setImageResource(R.drawable.bg_e_coupon_rectangle_default)
                    }
                }
                // Text colors are set on every bind in both branches, so a recycled view never
                // keeps the previous coupon's colors.
                if (item.type == "spin-and-win") {
                    tvAmount.setTextColor(Color.parseColor("#000000"))
                    tvTitle.setTextColor(Color.parseColor("#000000"))
                } else {
                    tvAmount.setTextColor(Color.parseColor("#006BE0"))
                    tvTitle.setTextColor(Color.parseColor("#006BE0"))
                }


                // Taps on items with the empty model's id are dropped, so a hidden placeholder
                // never emits a LIST_ITEM_CLICK event.
                root.clicks().filter { item.id != CouponHistoryModel.EMPTY_MODEL.id }.map {
                    BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
                }.notifyEventTo(this@CouponHistoryListingAdapter.getEvents())
            }
        }
    }
}
