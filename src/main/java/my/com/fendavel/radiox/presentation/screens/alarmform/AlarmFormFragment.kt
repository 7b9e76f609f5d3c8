/*
 * Shows an alarm form screen that turns user actions into Rx streams for a view model and renders
 * what the view model emits back. Clicks on the rows, the back button, station cells in a
 * five-column grid, the time picker result and the save card each become an observable handed over
 * in setViewModelViewEvent. bindViewData subscribes to the view model's outputs and writes them
 * into the binding. All subscriptions are added to disposeBag. Saving on Android 12 and later
 * first checks the exact-alarm permission.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentAlarmFormBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.commons.adapters.alarm.AlarmRadioStationAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class AlarmFormFragment : BaseFragment<AlarmFormContract, FragmentAlarmFormBinding>() {

    // region PRESENTER VIEW EVENTS
    private val startSubject = PublishSubject.create<Unit>()
    /**
     * Carries the hour and minute chosen in the time picker dialog, fed by timeSetListener.
     */
    private val timeSetSubject = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Emits only when onSaveClicked's permission check passes; exposed to the view model as
     * pressSave.
     */
    private val alarmSetSubject = PublishSubject.create<Unit>()
    // endregion

    // region ANDROID VIEW EVENTS
    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
        timeSetSubject.onNext(hour to minute)
    }
    // endregion

    // region LIFECYCLE
    override fun onViewInit() {
        super.onViewInit()

        // The adapter starts empty; station lists arrive later through observeStations.
        adapter = AlarmRadioStationAdapter(mutableListOf(), context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context,5)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvent = object : AlarmFormContract.AlarmFormViewEvents {

            override fun pressBack(): Observable<Unit> =
                binding.header.ivIncludedNavbarBack.clicks()

            override fun pressCancel(): Observable<Unit> = binding.bottomRow.clicks()

            override fun pressTime(): Observable<Unit> = binding.topRow.clicks()

            override fun pressRepeatDays(): Observable<Unit> = binding.middleRow.clicks()

            override fun pressSystemBack(): Observable<Long> = observeBackPressed()

            override fun viewCreated(): Observable<Unit> = startSubject

            // Only CLICK_ALARM_STATION events pass, and each is mapped to the station it carries.
            override fun selectStation(): Observable<RadioStation> = adapter.getViewEvents()
                .filter { it.event == AlarmRadioStationAdapter.CLICK_ALARM_STATION }
                .map { it.data.station }

            override fun selectTime(): PublishSubject<Pair<Int, Int>> = timeSetSubject

            override fun pressSave(): PublishSubject<Unit> = alarmSetSubject

        }

        // With no view model nothing is wired, and the safe calls skip adding to disposeBag.
        viewModel?.handleViewEvent(viewEvent)?.addTo(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()

        // Returns early without a view model, so no outputs are bound in that case.
        if (viewModel == null) return
        val output = viewModel?.viewModel!!
        val binding = requireBinding()

        output.observeSelectedIndex()
            .subscribe { binding.durationView.setText(it) }
            .addTo(disposeBag)

        output.observeAlarm()
            .subscribe { bindAlarm(it, binding) }
            .addTo(disposeBag)

        output.observeEnabled()
            .subscribe { binding.showIcon = it }
            .addTo(disposeBag)

        output.observeStations()
            .subscribe { adapter.updateItems(it) }
            .addTo(disposeBag)

        // Each emitted pair opens a new time picker preset to that hour and minute, so (7, 30)
        // shows 7:30.
        output.observeTimeRange()
            .subscribe { showTimePicker(it) }
            .addTo(disposeBag)

        binding.card.setOnClickListener {
            onSaveClicked(it)
        }

    }
    // endregion

    // region ACTION
    private lateinit var adapter: AlarmRadioStationAdapter

    private fun showTimePicker(hourMinutePair: Pair<Int, Int>) {
        // The false argument selects the 12-hour clock, matching the h:mm and AM/PM split in
        // bindAlarm.
        TimePickerDialog(requireContext(), timeSetListener, hourMinutePair.first, hourMinutePair.second, false).show()
    }

    private fun onSaveClicked(view: View) {
        val alarmManager = RadioXApplication.instance?.applicationContext?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 exact alarms need the user's permission first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Emits the save event only once exact alarms are allowed.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmSetSubject.onNext(Unit)
            } else {
                // Without the permission, opens the system screen that requests it instead of
                // saving; the user must press save again afterwards.
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                requireContext().startActivity(intent)
            }
        } else {
            alarmSetSubject.onNext(Unit)
        }
    }
    // endregion

    // region UTIL
    private fun bindAlarm(alarmData: Alarm, binding: FragmentAlarmFormBinding) {

        // Splits the time for display, so a date at 19:05 gives "7:05" here and, in an English
        // locale, "PM" on the next line.
        val time = SimpleDateFormat("h:mm").format(alarmData.date)
        val ampm = SimpleDateFormat("a").format(alarmData.date)
        // The selected days are joined with a comma and space and shown as the title.
        val days = alarmData.getSelectedDays(", ")

        binding.description = time
        binding.subtitle = ampm
        binding.title = days
    }
    // endregion

    override fun createBinding(inflater: LayoutInflater): FragmentAlarmFormBinding {
        return FragmentAlarmFormBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including a return from the exact-alarm settings screen, so the
        // view model may get this event more than once.
        startSubject.onNext(Unit)
    }

}
