/*
 * Holds the state of the alarm add/edit form and turns the view's events into changes to one
 * working alarm and its station list. handleViewEvent subscribes to every view stream. The
 * view-created event runs renderState, which sets up the starting alarm once and then either loads
 * stations from the radio repository or re-emits the cached list. Later events change the working
 * alarm and push it through the subjects that the viewModel accessor exposes. Save writes the
 * alarm to the repository, logs it to analytics and emits Dismissed, while chosen repeat days come
 * back in through the selection subject.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.models.AlarmStation
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormContract.AlarmFormOutput
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormContract.AlarmFormSelection
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormContract.AlarmFormViewEvents
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormContract.AlarmFormViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import java.util.Calendar
import java.util.Date

class DefaultAlarmFormViewModel(
    schedulerProvider: SchedulerProvider,
    private val radioRepository: RadioRepository,
    private val alarmRepository: AlarmRepository,
    private val alarmToEdit: Alarm?,
    private val analyticsService: AnalyticsTracker
) : BaseViewModel(schedulerProvider), AlarmFormContract {

    /**
     * Replays only the latest output, so a subscriber that arrives late still receives the most
     * recent navigation event.
     */
    private val outputSubject = ReplaySubject.createWithSize<AlarmFormOutput>(1)
    /**
     * Fed from outside through selection.selectedDays with the repeat days the user picked.
     */
    private val selectedDaysSubject = PublishSubject.create<List<Int>>()
    private val alarmSubject = BehaviorSubject.create<Alarm>()
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Carries a string resource ID for the screen title, not an index, even though the view reads
     * it through observeSelectedIndex.
     */
    private val titleSubject = BehaviorSubject.create<Int>()
    /**
     * Set to true while stations load and to false when they arrive, and exposed to the view as
     * observeEnabled.
     */
    private val savingSubject = PublishSubject.create<Boolean>()
    private val alarmStationsSubject = PublishSubject.create<List<AlarmStation>>()
    private val timeSubject = PublishSubject.create<Pair<Int, Int>>()

    /**
     * Cached between view creations so stations load only once; the same mutable list instance is
     * emitted every time.
     */
    private val alarmStations = mutableListOf<AlarmStation>()

    private var alarm: Alarm = Alarm.EMPTY_MODEL
    /**
     * Guards the one-time setup of alarm in renderState, so recreating the view keeps the user's
     * unsaved edits.
     */
    private var isNewAlarm = true

    /**
     * Flattens the stations of every channel into one list, skipping channels whose station list
     * is null. In edit mode it selects the station matching the alarm's stationId. In add mode it
     * selects the first station and copies its ID and image onto the alarm. For example, stations
     * A, B, C in add mode give A selected and stationId set to A.mediaId.
     */
    private fun loadRadioStations() {
        savingSubject.onNext(true)

        compositeDisposable.add(radioRepository.getRadioStreams()
            .compose(applySchedulers())
            .subscribe({ channels ->
                savingSubject.onNext(false)

                val radios = mutableListOf<RadioStation>()

                channels.forEach {
                    if (it.radioStations != null) {
                        it.radioStations!!.forEach { radio ->
                            radios.add(radio)
                        }
                    }
                }

                radios.forEachIndexed { index, radio ->
                    if (alarmToEdit != null) {
                        // Relies on renderState having already replaced alarm with alarmToEdit
                        // before it calls this method.
                        alarmStations.add(AlarmStation(radio, radio.mediaId == alarm.stationId))
                    } else {
                        alarmStations.add(AlarmStation(radio, index == 0))

                        if (index == 0) {
                            alarm = alarm.copy(stationId = radio.mediaId, stationImageUrl = radio.imageURL)
                        }

                    }


                }

                alarmStationsSubject.onNext(alarmStations)

            }, {
                // Errors are only logged, so no station list is emitted.
                AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
            }))

    }

    private fun renderState() {

        if (alarmToEdit != null) {
            //Edit
            titleSubject.onNext(R.string.alarm_form_edit)

            if (isNewAlarm) {
                isNewAlarm = false
                alarm = alarmToEdit
            }

        } else {
            //Add
            titleSubject.onNext(R.string.alarm_form_title)

            if (isNewAlarm) {
                isNewAlarm = false
                // A new alarm starts with no station and the current time; the station is filled
                // in once stations load.
                alarm = alarm.copy(stationId = "", stationImageUrl = "", date = Date())
            }

        }

        alarmSubject.onNext(alarm)

        if (alarmStations.isEmpty()) {
            loadRadioStations()
        } else {
            alarmStationsSubject.onNext(alarmStations)

            if (alarmToEdit == null && isNewAlarm) {
                alarm = alarm.copy(
                    stationId = alarmStations[0].station.mediaId,
                    stationImageUrl = alarmStations[0].station.imageURL
                )
            }
        }
    }

    /**
     * Replaces compositeDisposable with a new one, which loadRadioStations also adds to, and
     * returns it so the caller can dispose of every subscription together.
     */
    override fun handleViewEvent(viewEvent: AlarmFormViewEvents): Disposable {

        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.viewCreated().subscribe({
            renderState()
        }))

        compositeDisposable.add(Observable.merge(
            viewEvent.pressBack(),
            viewEvent.pressCancel(),
            viewEvent.pressSystemBack().map { }
        ).map {
            AlarmFormOutput.Dismissed
        }.bindTo(output))

        compositeDisposable.add(
            viewEvent.selectStation().subscribe({ station ->

                alarm = alarm.copy(stationId = station.mediaId, stationImageUrl = station.imageURL)

                // Marks every entry whose mediaId matches and clears the flag on any other
                // selected entry; replacing elements by index leaves the list size unchanged.
                alarmStations.forEachIndexed { index, alarmStation ->
                    if (alarmStation.station.mediaId == station.mediaId) {
                        alarmStations[index] = alarmStation.copy(isSelected = true)
                    } else if (alarmStation.isSelected) {
                        alarmStations[index] = alarmStation.copy(isSelected = false)
                    }
                }

                alarmStationsSubject.onNext(alarmStations)

            }))

        compositeDisposable.add(
            viewEvent.pressTime().subscribe({
                // Reads hour and minute from the alarm to seed the time picker, for example 07:30
                // gives Pair(7, 30).
                val c = Calendar.getInstance()
                c.time = alarm.date
                timeSubject.onNext(Pair(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)))
            }))

        compositeDisposable.add(
            viewEvent.selectTime().subscribe({ time ->
                val cal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, time.first)
                    set(Calendar.MINUTE, time.second)
                }

                alarm = alarm.copy(date = cal.time)
                alarmSubject.onNext(alarm)
            }))

        compositeDisposable.add(viewEvent.pressRepeatDays().map {
            // Sends the current repeat days out so they can be edited elsewhere; the result
            // returns through selection.selectedDays.
            AlarmFormOutput.SelectDays(alarm.recurringDays)
        }.bindTo(output))

        compositeDisposable.add(
            selection.selectedDays.subscribe({
                alarm = alarm.copy(recurringDays = it)
                alarmSubject.onNext(alarm)
            }))

        compositeDisposable.add(viewEvent.pressSave()
            .subscribe({

                //Check for stationId and stationImageUrl
                if (alarm.stationImageUrl.isEmpty() || alarm.stationId.isEmpty()) {
                    return@subscribe
                }

                val cal = Calendar.getInstance().apply {
                    time = alarm.date
                }

                // Keeps only whole minutes, so 07:30:42 becomes 07:30:00; milliseconds are left
                // unchanged.
                cal.set(Calendar.SECOND, 0)

                alarm = alarm.copy(date = cal.time)

                // Edit mode updates the alarm by its ID, and add mode stores it as a new alarm.
                if (alarmToEdit != null) {
                    alarmRepository.updateAlarm(alarm.id, alarm)
                } else {
                    alarmRepository.setAlarm(alarm)
                }

                // Logs the alarm time in epoch milliseconds, its days as text and its station.
                analyticsService.scheduleAlarm(
                    alarm.date.time,
                    alarm.getSelectedDays(", ", false),
                    alarm.stationId
                )

                output.onNext(AlarmFormOutput.Dismissed)

            }))

        return compositeDisposable
    }

    override val output: ReplaySubject<AlarmFormOutput>
        get() = outputSubject

    /**
     * Each access builds a new adapter, but every adapter reads the same subjects.
     */
    override val viewModel: AlarmFormViewModel
        get() = object : AlarmFormViewModel {

            override fun observeTimeRange(): Observable<Pair<Int, Int>> {
                return timeSubject
            }

            override fun observeAlarm(): Observable<Alarm> {
                return alarmSubject
            }

            override fun observeEnabled(): Observable<Boolean> {
                return savingSubject
            }

            override fun observeStations(): Observable<List<AlarmStation>> {
                return alarmStationsSubject
            }

            override fun observeSelectedIndex(): Observable<Int> {
                return titleSubject
            }
        }

    /**
     * As with viewModel, each access returns a new wrapper around the one selectedDaysSubject.
     */
    override val selection: AlarmFormSelection
        get() = object : AlarmFormSelection {
            override val selectedDays: PublishSubject<List<Int>>
                get() = selectedDaysSubject
        }
}
