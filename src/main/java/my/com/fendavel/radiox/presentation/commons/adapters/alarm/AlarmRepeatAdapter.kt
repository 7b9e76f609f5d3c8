/*
 * Lists alarm repeat options, binding each AlarmRepeat to its row layout. A click on a row becomes
 * a CLICK_ITEM event that carries that row's item and is sent into the adapter's events stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.AlarmRepeatItemBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.AlarmRepeat
import net.misalia.era.R

class AlarmRepeatAdapter(
        items: MutableList<AlarmRepeat>,
        context: Context
) : BaseAdapter<AlarmRepeat, AlarmRepeatAdapter.ViewHolder>(items, context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<AlarmRepeatItemBinding>(LayoutInflater.from(context), R.layout.list_item_alarm_repeat, parent, false))
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<AlarmRepeat>(binding) {
        override fun bind(item: AlarmRepeat) {
            super.bind(item)
            (binding as AlarmRepeatItemBinding).apply {
                // Setting the binding variable lets the layout show the repeat option's fields.
                alarmRepeat = item

                rootView
                        .clicks()
                        .map { ViewEvent(CLICK_ITEM, item) }
                        .bind(events)
            }
        }
    }

    companion object {
        /**
         * The constant is private, so code outside this class cannot name it and has to match the
         * raw string.
         */
        private const val CLICK_ITEM = "CLICK_ITEM"
    }
}
