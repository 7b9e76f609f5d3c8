/*
 * Binds a list of alarms into the list_item_alarm layout. Each row shows the alarm's time as a
 * 12-hour clock part and an AM/PM marker, plus its selected days. Taps on a row's enable switch
 * are forwarded as LIST_ITEM_TOGGLE_SWITCH view events that carry that row's alarm.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ListItemAlarmBinding
import java.text.SimpleDateFormat
import java.util.Locale
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.Alarm

class AlarmAdapter(items: List<Alarm>, context: Context) :
    BaseAdapter<Alarm, AlarmAdapter.ViewHolder>(items, context) {

    /**
     * With these US-locale patterns, an alarm at 19:05 shows as "7:05" and "PM"; the hour has no
     * leading zero.
     */
    val timeFormat = SimpleDateFormat("h:mm", Locale.US)
    val amPmFormat = SimpleDateFormat("a", Locale.US)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.list_item_alarm,
                parent,
                false
            )
        )

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<Alarm>(binding) {

        override fun bind(item: Alarm) {
            super.bind(item)
            with(binding as ListItemAlarmBinding) {
                data = item
                // The layout is shared with AlarmEditAdapter, and false here puts the row in its
                // non-editing state.
                isEditing = false
                tvTime.text = timeFormat.format(item.date)
                tvAmPm.text = amPmFormat.format(item.date)
                tvDays.text = item.getSelectedDays(", ")
                scAlarmIsEnabled.clicks().map { ViewEvent(LIST_ITEM_TOGGLE_SWITCH, item) }
                    .bind(events)
            }
        }
    }

    companion object {
        const val LIST_ITEM_TOGGLE_SWITCH = "LIST_ITEM_TOGGLE_SWITCH"
    }
}
