/*
 * Shows sticker categories as a list of buttons and marks the selected one as enabled. The diff
 * callback matches rows by the wrapped id value and compares their contents by full equality.
 * setSelectedCategoryId stores the choice outside the item list and rebinds every row, so bind can
 * check each row against it. Each bound row sends its button taps, as "LIST_ITEM_CLICK" events
 * carrying that category, into the stream from getEvents().
 */
package my.com.fendavel.radiox.presentation.commons.adapters.stickers

import my.com.fendavel.radiox.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ActionButtonBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.StickerCategoryId
import my.com.fendavel.radiox.core.models.StickerCategoryModel

class StickerCategoryAdapter : BaseListAdapter<StickerCategoryModel, StickerCategoryAdapter.ViewHolder>(object :
    DiffUtil.ItemCallback<StickerCategoryModel>() {
    override fun areItemsTheSame(oldItem: StickerCategoryModel, newItem: StickerCategoryModel): Boolean {
        // Rows are matched by the inner id value, so a category whose title changes but whose id
        // stays the same is updated in place rather than removed and inserted.
        return oldItem.id.id == newItem.id.id
    }

    override fun areContentsTheSame(oldItem: StickerCategoryModel, newItem: StickerCategoryModel): Boolean {
        return oldItem == newItem
    }
}
) {

    // Null until setSelectedCategoryId is called, so bind then compares each row's id against
    // null.
    private var selectedCategoryId: StickerCategoryId? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // sticker category list item layout
        val binding = DataBindingUtil.inflate<ActionButtonBinding>(LayoutInflater.from(parent.context), R.layout.list_item_sticker_category, parent, false)
        return ViewHolder(binding)
    }

    fun setSelectedCategoryId(id: StickerCategoryId) {
        selectedCategoryId = id
        // The selection is not part of the items, so a diff would never see it change; rebinding
        // all rows updates both the old and the new highlighted button.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<StickerCategoryModel>(binding) {
        override fun bind(item: StickerCategoryModel) {
            super.bind(item)
            // The cast relies on onCreateViewHolder always inflating an ActionButtonBinding.
            val binding = binding as ActionButtonBinding
            binding.setEnabled(item.id.id == (selectedCategoryId?.id))
            binding.setLabel(item.title)
            // Each event carries the item bound at this moment, so a recycled row reports its
            // current category.
            binding.button.clicks().map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }.bindTo(getEvents())
        }
    }

    companion object
}
