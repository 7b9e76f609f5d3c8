/*
 * Lists sleep timer duration choices from a list given at construction. Each
 * SleepTimerDurationItem is bound into its row, and a tap on the row container becomes a CLICK
 * event on eventSubject. Most durations show their icon, but the CUSTOM_MINUTES choice hides the
 * icon and shows a checkbox whose text is built at bind time. That text mixes large numbers with
 * small unit words through spans, so how the custom row looks depends on both the item's selected
 * flag and its duration in minutes.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.timer

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SleepTimerBindingBase
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseAdapter.ViewEvent
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem
import com.jakewharton.rxbinding3.view.clicks

/**
 * The items and the context go to BaseAdapter, and that context is what onCreateViewHolder uses
 * for its layout inflater.
 */
class SleepTimerOptionsAdapter(items: List<SleepTimerDurationItem>, context: Context?) : BaseAdapter<SleepTimerDurationItem, SleepTimerOptionsAdapter.ViewHolder>(items, context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<SleepTimerBindingBase>(LayoutInflater.from(context),
                R.layout.list_item_sleep_timer_duration, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<SleepTimerDurationItem>(binding) {
        override fun bind(item: SleepTimerDurationItem) {
            super.bind(item)
            val binding = binding as SleepTimerBindingBase
            // Hands the whole item to the layout's data binding before the custom text below is
            // set, so anything the layout reads comes from this item.
            binding.setSleepTimerItem(item)

            // Each tap on the row container emits an event tagged CLICK that carries this item.
            binding.container.clicks()
                    .map { ViewEvent(CLICK, item)}
                    .bindTo(eventSubject)

            // Only the custom choice needs computed text; every other duration keeps the checkbox
            // hidden and shows its icon instead.
            when (item.sleepTimerDuration) {
                SleepTimerDuration.CUSTOM_MINUTES -> {
                    binding.checkbox.visibility = View.VISIBLE
                    binding.iconView.visibility = View.GONE
                    val durationText: CharSequence
                    // An unselected custom row shows the Set Time prompt instead of a time.
                    if (item.isSelected) {
                        // A selected custom row with a duration of zero shows empty text rather
                        // than 0 min.
                        if (item.sleepTimerDuration.duration == 0) {
                            durationText = ""
                        } else {
                            // The duration is split into whole hours and leftover minutes; for
                            // example, 90 gives hour 1 and minute 30.
                            val hour = item.sleepTimerDuration.duration / 60
                            val minute = item.sleepTimerDuration.duration % 60
                            val smallTextSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_12)
                            val bigTextSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.sp_16)
                            // Unit words get the sp_12 size and numbers get the sp_16 size, with
                            // each span covering its whole string.
                            var minSpan = SpannableString(" min")
                            minSpan.setSpan(AbsoluteSizeSpan(smallTextSize), 0, minSpan.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            var bigNum = SpannableString(minute.toString())
                            bigNum.setSpan(AbsoluteSizeSpan(bigTextSize), 0, bigNum.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            // Under an hour, the text is just the minutes, so 45 shows as a large
                            // 45 followed by a small min.
                            durationText = if (hour == 0) {
                                TextUtils.concat(bigNum, minSpan)
                            } else {
                                // From one hour up, bigNum and minSpan are reused to hold the hour
                                // figure and the hr unit.
                                bigNum = SpannableString(hour.toString())
                                bigNum.setSpan(AbsoluteSizeSpan(bigTextSize), 0, bigNum.length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                minSpan = SpannableString(" hr")
                                minSpan.setSpan(AbsoluteSizeSpan(smallTextSize), 0, minSpan.length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                // Whole hours drop the minutes part, so 120 shows as 2 hr.
                                if (minute == 0) {
                                    TextUtils.concat(bigNum, minSpan)
                                } else {
                                    val minText = SpannableString(minute.toString())
                                    minText.setSpan(AbsoluteSizeSpan(bigTextSize), 0, minText.length,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    val minTextSpan = SpannableString(" min")
                                    minTextSpan.setSpan(AbsoluteSizeSpan(smallTextSize), 0, minTextSpan.length,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    val spaceView = " "
                                    // Otherwise both parts appear with a plain space between them,
                                    // so 90 shows as 1 hr 30 min.
                                    TextUtils.concat(bigNum, minSpan, spaceView, minText, minTextSpan)
                                }
                            }
                        }
                    } else {
                        durationText = "Set Time"
                    }
                    binding.checkbox.text = durationText
                }
                else -> {
                    // Non-custom rows reset both visibilities on every bind, so a recycled view
                    // that last showed the custom checkbox does not keep it.
                    binding.checkbox.visibility = View.GONE
                    binding.iconView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val CLICK = "CLICK"
    }
}
