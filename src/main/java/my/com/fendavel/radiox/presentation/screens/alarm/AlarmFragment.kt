/*
 * Alarm list screen that feeds alarms from the presenter into a RecyclerView adapter and sends
 * user actions back as ViewEvents streams. An alarm's toggle switch reaches the presenter through
 * selectAlarm. Alarms emitted by selectedAlarm are passed on through toggleAlarm only when exact
 * alarms may be scheduled; otherwise the system permission screen opens. onStart emits on
 * startSubject so that requestAlarms fires each time the screen starts.
 */
package my.com.fendavel.radiox.presentation.screens.alarm

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentAlarmListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.commons.adapters.alarm.AlarmAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class AlarmFragment : BaseFragment<AlarmPresenter, FragmentAlarmListBinding>() {

    private lateinit var adapter: AlarmAdapter
    /**
     * Exposed as requestAlarms. It emits in every onStart, and because it has no replay, only
     * emissions after the presenter subscribes are seen.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Exposed as toggleAlarm. It carries only alarms that passed the exact-alarm permission check.
     */
    private val alarmSubject: PublishSubject<Alarm> = PublishSubject.create()

    override fun bindViewData() {
        super.bindViewData()
        // Without a viewModel nothing is bound, and the alarm list stays as onViewInit left it.
        if (viewModel == null) return

        viewModel?.viewData()!!.run {
            binding.run {
                alarms()
                    .subscribe {
                        // Each emitted list replaces the adapter's items.
                        adapter.updateItems(it)
                    }.disposedBy(disposeBag)

                selectedAlarm().subscribe { alarm ->
                    val alarmManager = RadioXApplication.instance?.applicationContext
                        ?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // Android 12+ needs the user's permission to schedule exact alarms
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // If permission is missing, the settings screen opens and this alarm is
                        // not forwarded, so the toggle has no effect until it happens again.
                        if (!alarmManager.canScheduleExactAlarms()) {
                            Intent().also { intent ->
                                intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                requireContext().startActivity(intent)
                            }
                        } else {
                            alarmSubject.onNext(alarm)
                        }
                    } else {
                        // Below Android 12 no permission is needed, so the alarm goes straight
                        // through.
                        alarmSubject.onNext(alarm)
                    }
                }.disposedBy(disposeBag)
            }
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvents = object : AlarmPresenter.ViewEvents {
            override fun pressClose(): Observable<Unit> = binding.layoutNavBack.ivIncludedNavbarBack.clicks()

            override fun requestAlarms(): Observable<Unit> {
                return startSubject
            }

            override fun pressBack(): Observable<Long> {
                return backButtonPressed()
            }

            override fun pressAlarmAdd(): Observable<Unit> {
                return binding.clAddAlarm.clicks()
            }

            override fun pressEditAlarms(): Observable<Unit> {
                return binding.ibEditAlarms.clicks()
            }

            override fun toggleAlarm(): Observable<Alarm> {
                return alarmSubject
            }

            override fun selectAlarm(): Observable<Alarm> {
                // Keeps only the adapter's toggle-switch events and passes on the alarm each one
                // carries.
                return adapter.getViewEvents()
                    .filter { listViewEvent ->
                        listViewEvent.event == "LIST_ITEM_TOGGLE_SWITCH"
                    }
                    .map { listViewEvent ->
                        listViewEvent.data
                    }
            }
        }
        // The subscriptions set returns are tied to disposeBag, so they end when the bag is
        // cleared.
        viewModel?.set(viewEvents)?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        // adapter is lateinit, so bindViewData and selectAlarm throw if they run before this
        // point. It starts empty until alarms() emits.
        adapter = AlarmAdapter(emptyList(), requireContext())
        binding.recyclerView.also { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return to the screen, so the alarm list is requested
        // again.
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentAlarmListBinding = FragmentAlarmListBinding.inflate(inflater)
}
