/*
 * Drives the sleep timer sheet by turning view events into stored timer settings, analytics events
 * and observable state, and by signalling dismissal through output. bind routes every view stream
 * into private subjects, which the state object exposes. durations holds the option list, and
 * selectDuration rebuilds it. Selecting Custom time opens the picker with a (true, minutes) pair
 * on timerStatus. skipNextTimeout then makes the next tick or stop close the picker instead of
 * dismissing.
 */
package my.com.fendavel.radiox.presentation.screens.timer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultTimerViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: AnalyticsTracker
) : BaseViewModel(scheduler), SleepTimerPresenter {
    /**
     * Holds the last output, so a subscriber that attaches after Dismissed was sent still receives
     * it.
     */
    private val outputSubject = ReplaySubject.createWithSize<SleepTimerPresenter.SleepTimerOutput>(1)
    private val navigator: SleepTimerPresenter.SleepTimerSignal = DefaultTimerNavigator()


    private val timerActiveSubject = BehaviorSubject.createDefault(false)
    /**
     * The three PublishSubjects drop values sent before the view subscribes to state.
     * activeSubject is a BehaviorSubject and replays its latest value.
     */
    private val durationsSubject = PublishSubject.create<List<SleepTimerDurationItem>>()
    private val selectedMinutesSubject = PublishSubject.create<Int>()
    private val progressSubject = PublishSubject.create<Int>()
    private val activeSubject = BehaviorSubject.create<Boolean>()

    private fun createDefaultDurations(): List<SleepTimerDurationItem> {
        return listOf(
            SleepTimerDurationItem("Off", SleepTimerDuration.EMPTY_DURATION, true),
            SleepTimerDurationItem("15 minutes",SleepTimerDuration.FIFTEEN_MINUTES, false),
            SleepTimerDurationItem("30 minutes",SleepTimerDuration.THIRTY_MINUTES, false),
            SleepTimerDurationItem("45 minutes",SleepTimerDuration.FORTY_FIVE_MINUTES, false),
            SleepTimerDurationItem("1 hour",SleepTimerDuration.SIXTY_MINUTES, false),
            SleepTimerDurationItem("Custom time",SleepTimerDuration.CUSTOM_MINUTES, false)
        )
    }
    /**
     * Starts with Off selected. The list is replaced, not edited in place, each time
     * selectDuration changes a selection.
     */
    private var durations = createDefaultDurations()
    private val customTimeSubject = PublishSubject.create<Pair<Boolean, Int>>()
    // True while the custom time picker is shown; the next tick or stop then only closes the picker.
    private var skipNextTimeout = false

    override val output: ReplaySubject<SleepTimerPresenter.SleepTimerOutput> get() = outputSubject

    override fun bind(viewEvent: SleepTimerPresenter.SleepTimerViewEvents): Disposable {
        // A fresh CompositeDisposable per bind collects every subscription below and is returned
        // to the caller.
        compositeDisposable = CompositeDisposable()


        // A timer tick and a stop click are handled the same way: with the picker open they close
        // it, otherwise they dismiss the sheet.
        compositeDisposable.add(
            Observable.merge(viewEvent.timerTicks(), viewEvent.stopClicks())
                    .subscribe { _ ->
                        if (skipNextTimeout) {
                            skipNextTimeout = false
                            customTimeSubject.onNext(Pair(false, 0))
                        } else {
                            outputSubject.onNext(SleepTimerPresenter.SleepTimerOutput.Dismissed)

                        }

                    }
        )

        compositeDisposable.add(
            viewEvent.itemSelections()
                .subscribe { item ->
                    when (item.sleepTimerDuration) {
                        SleepTimerDuration.EMPTY_DURATION -> {
                            // "Off" stores EMPTY_DURATION through clearSleepTimer and, like a zero
                            // slider value below, sends no analytics event.
                            configRepository.clearSleepTimer()
                        }
                        SleepTimerDuration.CUSTOM_MINUTES -> {
                            // Reopening an already selected custom entry passes its current
                            // minutes to the picker, for example 20 after a 20 minute custom time
                            // was set. Otherwise the picker starts at 0.
                            val duration = when {
                                item.isSelected -> item.sleepTimerDuration.duration
                                else -> 0
                            }
                            // Nothing is persisted here. The value is stored only when
                            // sliderChanges reports a choice.
                            skipNextTimeout = true
                            customTimeSubject.onNext(Pair(true, duration))
                        }
                        else -> {
                            configRepository.setSleepTimerDuration(item.sleepTimerDuration)
                            analyticsService.onDurationChanged(item.sleepTimerDuration.duration)
                        }
                    }
                }
        )


        compositeDisposable.add(
            viewEvent.startClicks()
                .subscribe {
                    // Re-sends the current list on each start click so the view receives the
                    // selection state.
                    durationsSubject.onNext(durations)
                }
        )
        compositeDisposable.add(
            viewEvent.durationSelections()
                .subscribe { pair: Pair<SleepTimerDuration, Int> ->
                    val duration = pair.first
                    val remainingTime = pair.second
                    selectDuration(duration)
                    if (duration == SleepTimerDuration.EMPTY_DURATION) {
                        activeSubject.onNext(false)
                    } else {
                        // Progress is the remaining value as a percentage of the duration times
                        // 60. For example, 30 minutes with 900 remaining gives 900 / 1800 * 100 =
                        // 50. A zero duration gives Int.MAX_VALUE, or 0 when remaining is also 0,
                        // because Double division by zero yields infinity or NaN.
                        progressSubject.onNext((remainingTime.toDouble() / (duration.duration * 60) * 100).toInt())
                        // The raw remaining value is emitted as durationMinutes without
                        // conversion.
                        selectedMinutesSubject.onNext(remainingTime)
                        activeSubject.onNext(true)
                    }

                }
        )
        compositeDisposable.add(
            viewEvent.sliderChanges()
                .subscribe { value ->
                    skipNextTimeout = false
                    // Any slider change closes the picker first and then stores the choice.
                    customTimeSubject.onNext(Pair(false, 0))
                    when {
                        // A zero value stores EMPTY_DURATION directly rather than through
                        // clearSleepTimer, and selects Off.
                        value != null && value == 0 -> {
                            SleepTimerDuration.EMPTY_DURATION.let {
                                configRepository.setSleepTimerDuration(it)
                                selectDuration(it)
                            }
                        }
                        else -> {
                            SleepTimerDuration.CUSTOM_MINUTES.let {
                                // This writes the minutes into the shared CUSTOM_MINUTES value, so
                                // every reference to it, including the Custom time entry in
                                // durations, reports them from now on.
                                it.duration = value
                                configRepository.setSleepTimerDuration(it)
                                analyticsService.onDurationChanged(value)
                                selectDuration(it)
                            }
                        }
                    }
                }
        )

        compositeDisposable.add(
            viewEvent.cancelClicks()
                .subscribe {
                    skipNextTimeout = false
                    customTimeSubject.onNext(Pair(false, 0))
                }
        )
        compositeDisposable.add(
            viewEvent.closeClicks()
                .subscribe {
                    skipNextTimeout = false
                    customTimeSubject.onNext(Pair(false, 0))
                }
        )
        return compositeDisposable
    }

    private fun selectDuration(sleepTimerDuration: SleepTimerDuration) {
        // Entries are compared by SleepTimerDuration. A selected entry that doesn't match is
        // deselected, the matching unselected entry is selected, and the list is copied for each
        // change. For example, with Off selected, choosing 30 minutes deselects Off and selects 30
        // minutes.
        for ((i, item) in durations.withIndex()) {
            if (item.isSelected && (item.sleepTimerDuration != sleepTimerDuration)) {
                durations = durations.toMutableList().apply {
                    set(i, item.copy(isSelected = false))
                }
            } else if (item.isSelected.not() && (item.sleepTimerDuration == sleepTimerDuration)) {
                durations = durations.toMutableList().apply {
                    set(i, item.copy(isSelected = true))
                }
            }

        }
        // The list is emitted even when nothing changed. If no entry matches, every entry ends
        // unselected.
        durationsSubject.onNext(durations)
    }

    /**
     * Each read builds a new state object, but all of them read the same subjects.
     */
    override val state: SleepTimerPresenter.SleepTimerState get() =
        object : SleepTimerPresenter.SleepTimerState {

            override val durationMinutes: Observable<Int> get() =
                selectedMinutesSubject

            override val durationItems: Observable<List<SleepTimerDurationItem>> get() =
                durationsSubject

            override val progress: Observable<Int> get() =
                progressSubject

            override val isPlaying: Observable<Boolean> get() = activeSubject
            override val timerStatus: Observable<Pair<Boolean, Int>> get() {
                return customTimeSubject
            }
        }

    private class DefaultTimerNavigator : SleepTimerPresenter.SleepTimerSignal
}
