/*
 * Shows a pageable list of prayer-time choices and highlights the one whose id matches the current
 * selection. updateSelection stores the chosen id, swaps in a new list and redraws every row. Each
 * bind compares its item's id with that stored id to pick background, label weight and label
 * colour. Taps anywhere on a row go to the adapter's events stream as LIST_ITEM_CLICK with the
 * row's item.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.prayertimes

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import net.misalia.era.R
import app.databinding.PrayerTimesItemBinding as ListItemPrayerTimesSelectionBinding

class PrayerTimesSelectionAdapter(
    items: List<PrayerTimesSelectionModel>,
    context: Context?
) :
    BasePaginationAdapter<PrayerTimesSelectionModel, PrayerTimesSelectionAdapter.ItemViewHolder>(
        items,
        context
    ) {

    /**
     * Id of the highlighted row; it stays null until updateSelection is first called.
     */
    private var selectedId: String? = null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: ListItemPrayerTimesSelectionBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.list_item_prayer_times_selection,
                parent,
                false
            )
        return ItemViewHolder(view)
    }

    /**
     * The pagination base uses the shared EMPTY_OBJECT model as the row shown while more items
     * load.
     */
    override fun createLoadingItem(): PrayerTimesSelectionModel =
        PrayerTimesSelectionModel.EMPTY_OBJECT

    /**
     * The id is stored before the full redraw so every rebind sees it. For example, with rows a,
     * b, c and id b, only b is drawn selected, and a row that matched the old id falls back to the
     * plain style.
     */
    fun updateSelection(items: List<PrayerTimesSelectionModel>, id: String) {
        this.selectedId = id

        itemList = items
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(viewDataBinding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<PrayerTimesSelectionModel>(viewDataBinding) {
        override fun bind(item: PrayerTimesSelectionModel) {
            super.bind(item)
            val binding: ListItemPrayerTimesSelectionBinding = this.binding as ListItemPrayerTimesSelectionBinding
            binding.setSelectionModel(item)
            binding.container.clicks()
                .map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }
                .bind(this@PrayerTimesSelectionAdapter.events)

            // Both branches set background, label weight and label colour, so a recycled row never
            // keeps the look of its previous item.
            when (item.id == selectedId) {
                true -> {
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.background
                        )
                    )
                    binding.labelText.typeface = Typeface.DEFAULT_BOLD
                    // Label colours come from the row view's own context, while backgrounds use
                    // the adapter's context.
                    binding.labelText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.whiteCard
                        )
                    )
                }
                else -> {
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.cardBackground
                        )
                    )
                    binding.labelText.typeface = Typeface.DEFAULT
                    binding.labelText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.contentTextColor
                        )
                    )
                }
            }
        }
    }

    companion object
}
