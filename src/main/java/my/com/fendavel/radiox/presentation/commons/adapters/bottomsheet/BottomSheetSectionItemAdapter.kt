/*
 * Lists the items of a single bottom-sheet section. Each row passes its selection flag to UiHelper
 * for the image and turns clicks on sectionOne into CLICK_BOTTOM_SHEET_SECTION_ITEM events that
 * carry the item. BottomSheetSectionAdapter listens to these events and converts them into section
 * and item index pairs.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.BottomSheetSectionBinding
import app.adapters.UiHelper
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.BottomSheetSectionItem
import net.misalia.era.R

class BottomSheetSectionItemAdapter(items: List<BottomSheetSectionItem>, context: Context) : BaseAdapter<BottomSheetSectionItem, BottomSheetSectionItemAdapter.ViewHolder>(items, context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<BottomSheetSectionBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_bottom_sheet_section_item,
                parent,
                false
        ))
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<BottomSheetSectionItem>(binding) {
        override fun bind(item: BottomSheetSectionItem) {
            super.bind(item)
            (binding as BottomSheetSectionBinding).apply {
                setBottomSheetItem(item)

                // The image's state is set from item.isSelected each time the row binds, so
                // recycled rows do not keep another item's state.
                UiHelper.setVisibilityState(imageView, item.isSelected, false)

                // Only clicks on sectionOne produce an event, not clicks anywhere else on the row.
                sectionOne
                        .clicks()
                        .map { ViewEvent(CLICK_BOTTOM_SHEET_SECTION_ITEM, item) }
                        .bind(getEvents())
            }
        }
    }

    companion object {
        /**
         * The constant is public because BottomSheetSectionAdapter filters the inner adapter's
         * events on it.
         */
        const val CLICK_BOTTOM_SHEET_SECTION_ITEM = "CLICK_BOTTOM_SHEET_SECTION_ITEM"
    }
}
