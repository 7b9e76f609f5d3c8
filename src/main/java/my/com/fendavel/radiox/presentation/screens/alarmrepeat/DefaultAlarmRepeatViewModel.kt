/*
 * Keeps the editable repeat-day selection for the repeat-days screen. Start events rebuild the
 * list from selectedDays. Item presses flip one entry, and each change is pushed to
 * repeatsSubject. Back presses turn the selected entries into DaysSelected on output.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AlarmRepeat
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel.AlarmRepeatDataSource
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel.AlarmRepeatViewEvents
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel.Output
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultAlarmRepeatViewModel(
    schedulerProvider: SchedulerProvider,
    private val selectedDays: List<Int>
) : BaseViewModel(schedulerProvider),
    AlarmRepeatViewModel {

    /**
     * This working list is rebuilt on each start, edited by toggles, and read when a result is
     * built.
     */
    private val repeatingDaysList: ArrayList<AlarmRepeat> = arrayListOf()

    private val repeatsSubject = PublishSubject.create<List<AlarmRepeat>>()

    /**
     * A replay size of 1 lets a late subscriber still receive the latest DaysSelected.
     */
    override val output: ReplaySubject<Output> = ReplaySubject.create<Output>(1)

    /**
     * Each access builds a new wrapper, but every wrapper returns the same subject.
     */
    override val dataSource: AlarmRepeatDataSource
        get() = object : AlarmRepeatDataSource {
            override val repeatingDays: Observable<List<AlarmRepeat>>
                get() = repeatsSubject
        }

    private fun toggleRepeatingDay(recurringDay: AlarmRepeat) {
        // The last selected day cannot be deselected
        if (recurringDay.isSelected) {
            val n = repeatingDaysList.filter { it.isSelected }.size

            if (n == 1) {
                return
            }
        }

        // indexOf uses equals, so the pressed item must equal an entry in the current list.
        val itemIndex = repeatingDaysList.indexOf(recurringDay)
        repeatingDaysList[itemIndex] = repeatingDaysList[itemIndex].copy(isSelected = !repeatingDaysList[itemIndex].isSelected)

        // The same mutable list instance is emitted each time.
        repeatsSubject.onNext(repeatingDaysList)
    }

    private fun populateRepeatingDays() {
        repeatingDaysList.clear()

        // Each entry is selected only if its code appears in selectedDays. For example, codes [1,
        // 2, 3] with selectedDays [2] give false, true, false.
        AlarmRepeat.allRepeatingDays.forEach {
            repeatingDaysList.add(
                AlarmRepeat(
                    it,
                    AlarmRepeat.convertDayCodeToString(it),
                    selectedDays.contains(it)
                )
            )
        }

        repeatsSubject.onNext(repeatingDaysList)
    }

    /**
     * Keeps list order. Entries flagged true, false, true give the first and third codes.
     */
    private fun buildSelectedDays(): Output.DaysSelected {
        return Output.DaysSelected(
            repeatingDaysList.filter { it.isSelected }.map { it.recurringDay }
        )
    }

    /**
     * Each call starts a new CompositeDisposable and returns it for the view to dispose.
     */
    override fun bind(viewEvent: AlarmRepeatViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.screenStarted().subscribe {
                // The fragment fires screenStarted on onStart, so this builds the list from scratch.
                populateRepeatingDays()
            }
        )

        // The two back streams carry different value types, so the merged value is ignored and
        // both produce the same result.
        compositeDisposable.add(
            Observable.merge(
                viewEvent.pressBackButton(),
                viewEvent.pressNavBack()
            ).map {
                buildSelectedDays()
            }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pressRepeatingDayItem()
                .subscribe{
                    toggleRepeatingDay(it)
                }
        )

        return compositeDisposable
    }
}
