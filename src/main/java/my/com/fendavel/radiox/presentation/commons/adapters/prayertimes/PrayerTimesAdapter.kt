/*
 * Shows prayer times as one data-bound row per PrayerTimeModel and sends taps on a row's
 * notification icon to the adapter's events stream. Callers pass new rows and an optional tint to
 * updateItems. The tint is stored before the redraw, so every rebind reads it. Each bind styles
 * its row from the item's upcomingEpoch flag and from the shared tint combined with
 * notificationStatus.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.prayertimes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import net.misalia.era.R
import app.databinding.PrayerTimeItemBinding as ListItemPrayerTimeBinding

class PrayerTimesAdapter(items: List<PrayerTimeModel>, context: Context) :
    BaseAdapter<PrayerTimeModel, PrayerTimesAdapter.ViewHolder>(
        items,
        context
    ) {

    // Tint for the notification icon of items whose notification is on
    private var tintColor: Int? = null

    /**
     * Ids are the row position, so an id names a slot in the list rather than a particular prayer
     * time.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: ListItemPrayerTimeBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.list_item_prayer_time,
                parent,
                false
            )
        return ViewHolder(view)
    }

    /**
     * The pair's first element is the new list and the second is the icon tint; a null tint leaves
     * every icon untinted on the next bind.
     */
    fun updateItems(itemsWithTint: Pair<List<PrayerTimeModel>, Int?>) {
        tintColor = itemsWithTint.second

        if (itemsWithTint == itemList) {
            notifyItemRangeChanged(0, itemsWithTint.first.size)
        } else {
            // Replacing the list redraws all rows, and the redraw also applies the tint stored
            // above.
            itemList = itemsWithTint.first
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(viewDataBinding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<PrayerTimeModel>(viewDataBinding) {
        override fun bind(item: PrayerTimeModel) {
            super.bind(item)
            val binding = this.binding as ListItemPrayerTimeBinding
            binding.item = item
            // Every bind forwards taps on the icon as a CLICK_NOTIFICATION event that carries this
            // row's item.
            binding.ivNotification.clicks().map { BaseAdapter.ViewEvent("CLICK_NOTIFICATION", item) }
                .bind(this@PrayerTimesAdapter.events)

            // An upcoming prayer gets its title filled into the x_is_next template, with bold
            // active-coloured text; the other branch resets title, weight and colour, since a
            // recycled row may still hold the upcoming style.
            when (item.upcomingEpoch) {
                true -> {
                    binding.tvTitle.text = context?.run {
                        val templateText = getString(R.string.x_is_next)
                        String.format(templateText, item.title)
                    }

                    binding.tvTitle.typeface = Typeface.DEFAULT_BOLD
                    binding.tvTime.typeface = Typeface.DEFAULT_BOLD

                    binding.tvTitle.setTextColor(ContextCompat.getColor(context!!, R.color.activeTextColor))
                    binding.tvTime.setTextColor(ContextCompat.getColor(context!!, R.color.activeTextColor))
                }
                else -> {
                    binding.tvTitle.text = item.title
                    binding.tvTitle.typeface = Typeface.DEFAULT
                    binding.tvTime.typeface = Typeface.DEFAULT

                    binding.tvTitle.setTextColor(ContextCompat.getColor(context!!, R.color.contentTextColor))
                    binding.tvTime.setTextColor(ContextCompat.getColor(context!!, R.color.contentTextColor))
                }
            }

            // The icon is tinted only when a tint was supplied and this item's notification is on;
            // otherwise the tint is cleared, so a recycled row does not keep an earlier one.
            when (tintColor != null && item.notificationStatus) {
                true -> {
                    ImageViewCompat.setImageTintList(
                        binding.ivNotification,
                        ColorStateList.valueOf(tintColor!!)
                    )
                }
                else -> ImageViewCompat.setImageTintList(binding.ivNotification, null)
            }
        }
    }

    companion object
}
