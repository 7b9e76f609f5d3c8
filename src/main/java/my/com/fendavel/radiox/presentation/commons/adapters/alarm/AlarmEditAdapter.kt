/*
 * Binds alarms into the same list_item_alarm layout as AlarmAdapter, but with isEditing set to
 * true. Each row emits two kinds of view events carrying its alarm: LIST_ITEM_CLICK when the row
 * container is tapped and LIST_ITEM_DELETE when the delete icon is tapped.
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

class AlarmEditAdapter(items: List<Alarm>, context: Context) :
    BaseAdapter<Alarm, AlarmEditAdapter.ViewHolder>(items, context) {

    /**
     * An alarm at 00:30 renders as "12:30" and "AM", because the h pattern runs from 1 to 12.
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
                isEditing = true
                tvTime.text = timeFormat.format(item.date)
                tvAmPm.text = amPmFormat.format(item.date)
                tvDays.text = item.getSelectedDays(", ")
                // Both click streams feed the same events stream, so subscribers tell them apart
                // by the event name constant.
                clAlarm.clicks().map { ViewEvent(LIST_ITEM_CLICK, item) }
                    .bind(events)
                ivDeleteAlarm.clicks().map { ViewEvent(LIST_ITEM_DELETE, item) }
                    .bind(events)
            }
        }
    }

    companion object {
        const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
        const val LIST_ITEM_DELETE = "LIST_ITEM_DELETE"
    }
}
