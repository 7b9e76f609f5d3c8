/*
 * Shows a fixed three-row instruction list for coupon QR use, where each row's layout is chosen by
 * its position rather than by any data item. getItemViewType maps a position to a type, and
 * onCreateViewHolder inflates the layout for that type. Every row uses the same InstructionHolder,
 * whose bind hook sets nothing on the views.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.ecoupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import my.com.fendavel.android.shared.base.BaseListAdapter
import net.misalia.era.R
import app.databinding.AudioItemBinding
import app.databinding.ListItemQrInstructionBinding
import app.databinding.TextItemBinding
import app.databinding.TextOverlayBinding

class CouponQrInstructionAdapter : BaseListAdapter<Int, CouponQrInstructionAdapter.InstructionHolder>(
    object : DiffUtil.ItemCallback<Int>() {
        /**
         * Items are plain ints, so identity and content use the same equality check.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }
) {
    companion object {}

    // Position 0 maps to type 2 (the how-to-get layout), 1 to type 1 (how-to-use) and 2 to type 3
    // (opinion). Any later position would fall back to type 2.
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> 2
            1 -> 1
            2 -> 3
            else -> 2
        }

    // The count is fixed at three whatever list is submitted, so the row count never follows
    // currentList.
    override fun getItemCount(): Int = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionHolder =
        when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<TextOverlayBinding>(LayoutInflater.from(parent.context), R.layout.list_item_qr_instruction_how_to_use, parent, false)
                InstructionHolder(binding)
            }
            2 -> {
                val binding = DataBindingUtil.inflate<TextItemBinding>(LayoutInflater.from(parent.context), R.layout.list_item_qr_instruction_how_to_get, parent, false)
                InstructionHolder(binding)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<AudioItemBinding>(LayoutInflater.from(parent.context), R.layout.list_item_qr_instruction_opinion, parent, false)
                InstructionHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ListItemQrInstructionBinding>(LayoutInflater.from(parent.context), R.layout.list_item_qr_instruction, parent, false)
                InstructionHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: InstructionHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    open class InstructionHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<Int>(binding) {
        override fun bind(item: Int) {
            bindItem(item)
        }

        /**
         * This is an empty hook for subclasses. bind forwards every item here, so the base holder
         * applies nothing to its views.
         */
        open fun bindItem(item: Int) {
        }
    }
}
