/*
 * Shows alarm radio stations in a list and remembers the index of the first station marked as
 * selected. Later updates use that index to refresh only the affected rows, or the whole list when
 * an index is missing. Each row's clicks are turned into CLICK_ALARM_STATION events that carry the
 * row's station.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.AlarmStationBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.AlarmStation
import net.misalia.era.R

class AlarmRadioStationAdapter(items: MutableList<AlarmStation>, context: Context?) : BaseAdapter<AlarmStation, AlarmRadioStationAdapter.ViewHolder>(items, context) {
    /**
     * Index of the first item whose isSelected is true, or -1 when no selected item is known.
     */
    private var selectedPosition = -1

    // Once items are shown, a moved selection only redraws the old and the new selected rows
    override fun updateItems(items: List<AlarmStation>) {
        // On the first load there is no earlier selection to compare against. The selected index
        // is recorded, which is -1 if nothing is selected, and the whole list is refreshed.
        if (itemList.isEmpty()) {
            var index = -1
            for ((i, alarmStation) in items.withIndex()) {
                if (alarmStation.isSelected) {
                    index = i
                    break
                }
            }
            selectedPosition = index
            super.updateItems(items)
            return
        }

        var newPosition = -1
        for ((i, alarmStation) in items.withIndex()) {
            if (alarmStation.isSelected) {
                newPosition = i
                break
            }
        }

        // For example, if the selection moves from row 2 to row 5, only rows 2 and 5 are notified
        // and selectedPosition becomes 5. If either index is -1, the else branch refreshes the
        // whole list. If the new list has no selected item, the old index is kept.
        if (selectedPosition != -1 && newPosition != -1) {
            // The data must be replaced before the two notifications so the rebound rows read the
            // new items.
            setItems(items)
            notifyItemChanged(selectedPosition)
            notifyItemChanged(newPosition)
            selectedPosition = newPosition
        } else {
            if (newPosition != -1) {
                selectedPosition = newPosition
            }
            super.updateItems(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<AlarmStationBinding>(LayoutInflater.from(context), R.layout.list_item_alarm_station, parent, false))
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<AlarmStation>(binding) {
        override fun bind(item: AlarmStation) {
            super.bind(item)
            (binding as AlarmStationBinding).apply {
                setAlarmStation(item)

                // Every click on the row becomes an event carrying the station bound to this
                // holder.
                root
                        .clicks()
                        .map { ViewEvent(CLICK_ALARM_STATION, item) }
                        .bind(events)
            }
        }
    }

    companion object {
        /**
         * Code outside the adapter compares event names against this constant, so its value must
         * stay in step with any listener.
         */
        const val CLICK_ALARM_STATION = "CLICK_STATION"
    }
}
