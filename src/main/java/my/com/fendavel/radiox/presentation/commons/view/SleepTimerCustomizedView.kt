/*
 * Lets the user pick a sleep-timer length on two snapping vertical wheels, hours 0 to 24 and
 * minutes 00 to 59, and reports it as total minutes. Each wheel's list is padded with blank
 * entries at both ends. When a wheel stops scrolling, its listener reads the snapped entry into
 * selectedHour or selectedMinute and may scroll the wheel again. Resting the hour wheel on 24
 * swaps the minute list for one whose only value is "00", and HourScrollListener sets the
 * hourAtEnd flag that MinuteScrollListener then uses to choose its bounds.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.commons.adapters.timer.SleepTimerHourAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.timer.SleepTimerMinAdapter

/**
 * The nested listener classes write the private selection fields directly; Kotlin lets nested
 * classes reach the outer class's private members.
 */
class SleepTimerCustomizedView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var selectedHour = 0
    private var selectedMinute = 0
    private var hourAtEnd = false
    private val minuteRecycler: RecyclerView
    private val hourRecycler: RecyclerView

    init {
        val view = inflate(context, R.layout.custom_sleep_timer, this)
        val snapHelper = LinearSnapHelper()
        val minutes = ArrayList<String>()
        val emptyHours = ArrayList<String>()
        val hourText = view.findViewById<TextView>(R.id.sleep_timer_customize_hour_text)
        minuteRecycler = view.findViewById(R.id.rvSleepTimerCustomizedMin)
        snapHelper.attachToRecyclerView(minuteRecycler)
        val minuteAdapter = SleepTimerMinAdapter()
        minuteRecycler.adapter = minuteAdapter
        val minuteLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        minuteRecycler.layoutManager = minuteLayoutManager
        minuteRecycler.addOnScrollListener(
            MinuteScrollListener(
                snapHelper,
                minuteLayoutManager,
                minuteAdapter,
                this
            )
        )
        // Three leading blanks put minute "00" at index 3, so minute m sits at index m + 3.
        repeat(4 - 1) {
            minutes.add("")
            emptyHours.add("")
        }
        emptyHours.add("00")
        for (i in 0..9) {
            minutes.add("0$i")
        }
        for (min in 10..59) {
            minutes.add("$min")
        }
        // Four trailing blanks give the minute list 67 entries; the hour-24 list is "00" at index
        // 3 surrounded by blanks.
        repeat(5 - 1) {
            minutes.add("")
            emptyHours.add("")
        }
        minuteAdapter.submitList(minutes)
        minuteRecycler.smoothScrollToPosition(5)

        val hours = ArrayList<String>()
        hourRecycler = view.findViewById(R.id.rvSleepTimerCustomizedHour)
        val hourSnapHelper = LinearSnapHelper()
        hourSnapHelper.attachToRecyclerView(hourRecycler)
        val hourAdapter = SleepTimerHourAdapter()
        hourRecycler.adapter = hourAdapter
        val hourLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        hourRecycler.layoutManager = hourLayoutManager
        hourRecycler.addOnScrollListener(
            HourScrollListener(
                hourSnapHelper, hourLayoutManager, hourAdapter,
                this, hourText, minuteAdapter, emptyHours, minutes
            )
        )
        repeat(4 - 1) {
            hours.add("")
        }
        // Hour h sits at index h + 3, so hour 24 is at index 27, the index HourScrollListener
        // checks.
        for (hour in 0..24) {
            hours.add("$hour")
        }
        repeat(5 - 1) {
            hours.add("")
        }
        hourAdapter.submitList(hours)
        hourRecycler.smoothScrollToPosition(5)
    }

    /**
     * Only moves the wheels; the stored selection changes when the listeners see the scroll go
     * idle.
     */
    fun scrollToStart() {
        minuteRecycler.smoothScrollToPosition(0)
        hourRecycler.smoothScrollToPosition(0)
    }

    /**
     * For example, 90 stores hour 1 and minute 30, then scrolls the wheels to indexes 6 and 35.
     * Once scrolling settles, the listeners overwrite these values with whatever entry snapped to
     * the centre.
     */
    fun setSelectedMinutes(minutes: Int) {
        selectedHour = minutes / 60
        selectedMinute = minutes % 60
        minuteRecycler.smoothScrollToPosition(selectedMinute + 5)
        hourRecycler.smoothScrollToPosition(selectedHour + 5)
    }

    /**
     * For example, hour 2 and minute 15 give 135.
     */
    fun getSelectedMinutes(): Int {
        return ((selectedHour * 60) + selectedMinute)
    }

    class MinuteScrollListener(
        private val helper: LinearSnapHelper,
        private val manager: LinearLayoutManager,
        private val adapter: SleepTimerMinAdapter,
        private val timerView: SleepTimerCustomizedView
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val centerView = helper.findSnapView(manager) ?: return
                val pos = manager.getPosition(centerView)

                // Blank padding entries fail to parse and count as minute 0.
                timerView.selectedMinute = adapter.currentList[pos].toIntOrNull() ?: 0

                // Indexes 63 and above are trailing blanks. While hour 24 is chosen, only index 3
                // holds a value, so resting past it scrolls back to 0.
                if (pos < 5) timerView.minuteRecycler.smoothScrollToPosition(5)
                if (timerView.hourAtEnd) {
                    if (pos > 3) timerView.minuteRecycler.smoothScrollToPosition(0)
                } else if (pos > 62) {
                    timerView.minuteRecycler.smoothScrollToPosition(60)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    class HourScrollListener(
        private val helper: LinearSnapHelper,
        private val manager: LinearLayoutManager,
        private val adapter: SleepTimerHourAdapter,
        private val timerView: SleepTimerCustomizedView,
        private val hourText: TextView,
        private val minuteAdapter: SleepTimerMinAdapter,
        private val endMinutes: List<String>,
        private val minutes: List<String>
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val centerView = helper.findSnapView(manager) ?: return
                val pos = manager.getPosition(centerView)

                // Blank entries become hour 0.
                timerView.selectedHour = adapter.currentList[pos].toIntOrNull() ?: 0

                // Resting above index 25 or below 5 asks the wheel to bring that index into view;
                // the hour has already been read from the entry it rested on.
                if (pos > 25) {
                    timerView.hourRecycler.smoothScrollToPosition(25)
                }
                if (pos < 5) timerView.hourRecycler.smoothScrollToPosition(5)
                // The label is singular for 0 and 1 and plural for every other hour.
                hourText.text =
                    if (timerView.selectedHour == 0 || timerView.selectedHour == 1) "hour" else "hours"
                // Every idle resubmits one of the two minute lists, and leaving index 27 restores
                // the full one. The flag set here decides which bounds MinuteScrollListener
                // enforces.
                timerView.hourAtEnd = if (pos == 27) {
                    // Position 27 holds hour 24, which only allows "00" minutes
                    minuteAdapter.submitList(endMinutes)
                    timerView.minuteRecycler.smoothScrollToPosition(0)
                    true
                } else {
                    minuteAdapter.submitList(minutes)
                    false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }
}
