/*
 * Turns the age-verification dialog's view events into output and view-data streams.
 * bindViewEvents must be called before any event has an effect: it builds a fresh
 * CompositeDisposable, subscribes to each event stream and returns it for the caller to dispose.
 * Dismiss requests and privacy-policy documents go to output. Typed date text is checked on each
 * change and only updates errorState. An enter click on a date that passes the same checks also
 * tracks the raw text, stores the age-sensitive flag and emits AgeSensitiveAccess(true). Private
 * subjects declared at the end back the viewData getters that the view subscribes to.
 */
package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.Calendar
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel.ViewData
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel.ViewEvents
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel.ViewModelOutput
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import schedulers.SchedulerProvider

/**
 * On success, DateOfBirthTracker receives the raw entered string, not a parsed date.
 * ConfigRepository both supplies the privacy policy and stores the age-sensitive flag.
 */
class DefaultAgeVerificationPopupDialogViewModel constructor(
    schedulerProvider: SchedulerProvider,
    private val analyticsService: DateOfBirthTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider), AgeVerificationPopupDialogViewModel {

    /**
     * createWithSize(1) keeps only the latest output, so a view that subscribes after an emission
     * still receives that one item.
     */
    override val output: ReplaySubject<ViewModelOutput> = ReplaySubject.createWithSize(1)


    private val dependencies = EmptyInput()

    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    override fun bindViewEvents(viewEvent: ViewEvents): Disposable {
        // Each call replaces the inherited compositeDisposable with a new one, and the returned
        // instance owns every subscription made below.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.apply {
            // Mapping backPressed with an empty lambda gives Unit, so it can be merged with
            // closePopupClicks; either source becomes Dismissed in output.
            add(Observable.merge(viewEvent.backPressed().map { }, viewEvent.closePopupClicks()).map<ViewModelOutput> { ViewModelOutput.Dismissed }.bind(output))
            // A calendar click only signals the view through showDatePicker. The empty error
            // handler swallows an upstream error, which ends this subscription.
            add(viewEvent.calendarClicks().subscribe(
                {showDatePickerSubject.onNext(Unit)},
                {}
            ))

            // The picked text is relayed to dateText unchanged. It is validated only when it comes
            // back through ageInputText or enterButtonClicks.
            add(viewEvent.dateSelected().subscribe(
                {dateTextSubject.onNext(it)},
                {}
            ))

            // Each terms click fetches the privacy policy and shows it.
            add(viewEvent.termsClicks().flatMap { configRepository.getPrivacyPolicy() }
                .map<ViewModelOutput> { ViewModelOutput.ShowDocument(it) }
                .bind(output))

            // Date of birth is accepted either as ddMMyyyy or as dd/MM/yyyy
            add(viewEvent.enterButtonClicks().subscribe(
                {
                    // An 8-character input without "/" is read as ddMMyyyy by position, e.g. "15081990" gives
                    // day 15, month 8, year 1990.
                    if (it.length == 8 && !it.contains("/")) {
                        // The catch below covers toInt on non-digits, e.g. "ab081990". It also
                        // covers LocalDate.of on a day the month lacks, e.g. "31022000", which
                        // passes the range checks but fails as 31 February 2000.
                        try {
                            if (!(1..31).contains(it.subSequence(0,2).toString().toInt())) {
                                errorSubject.onNext(Pair(true, "Day should be between 1 and 31."))
                            } else if (!(1..12).contains(it.subSequence(2, 4).toString().toInt())) {
                                errorSubject.onNext(Pair(true, "Month should be between 1 and 12."))
                            } else if (it.subSequence(4, 8).toString().toInt() > Calendar.getInstance().get(Calendar.YEAR)) {
                                // The upper year bound is read from the calendar at the moment of
                                // the click, so it follows the device clock.
                                errorSubject.onNext(Pair(true, "Year should not be greater than ${Calendar.getInstance().get(Calendar.YEAR)}."))
                            } else {
                                // Period.between counts whole years from the birth date to today.
                                // Born 15 Aug 2000, today 14 Aug 2021 gives 20 and is rejected; on
                                // 15 Aug 2021 it gives 21 and passes, because the test is >= 21.
                                if (Period.between(LocalDate.of(
                                    it.subSequence(4,8).toString().toInt(),
                                    it.subSequence(2,4).toString().toInt(),
                                    it.subSequence(0,2).toString().toInt()
                                ), LocalDate.now()).years >= 21) {
                                    // Tracking, clearing the error and allowing age-sensitive
                                    // content all happen before access is granted. They are
                                    // reached only when the age check passes.
                                    analyticsService.trackDateOfBirth(it)
                                    // The first element is the error flag and the second the
                                    // message, so (false, "") clears any shown error.
                                    errorSubject.onNext(Pair(false, ""))
                                    configRepository.setAgeSensitiveAllowed(true)
                                    // Because output replays one item, this grant reaches a
                                    // subscriber that attaches later.
                                    output.onNext(ViewModelOutput.AgeSensitiveAccess(true))
                                } else {
                                    errorSubject.onNext(Pair(true, "You must be over 21 years old to access the content"))
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception in this branch gives the same generic message,
                            // whichever check it came from.
                            errorSubject.onNext(Pair(true, "Please enter a valid format."))
                        }
                    } else {
                        // Any other input is split on "/", e.g. "5/8/1990" gives ["5", "8",
                        // "1990"]. An empty input splits to [""], so the empty check below still
                        // runs without an exception.
                        try {
                            // An 8-character input containing "/", such as "1/2/1990", lands in
                            // this branch and not in the positional one.
                            val date = it.split("/")
                            // Testing emptiness before size gives empty input its own message.
                            // Otherwise [""] (size 1) would fall through to "Please enter a valid
                            // format."
                            if (it.isEmpty()) {
                                errorSubject.onNext(Pair(true, "Date of Birth cannot be empty."))
                            } else if (date.size != 3) {
                                // For example, "15-08-1990" or "15/08" splits into fewer than 3
                                // parts.
                                errorSubject.onNext(Pair(true, "Please enter a valid format."))
                            } else if (!(1..31).contains(date[0].toInt())) {
                                errorSubject.onNext(Pair(true, "Day should be between 1 and 31."))
                            } else if (!(1..12).contains(date[1].toInt())) {
                                errorSubject.onNext(Pair(true, "Month should be between 1 and 12."))
                            } else if (date[2].toInt() > Calendar.getInstance().get(Calendar.YEAR)) {
                                errorSubject.onNext(Pair(true, "Year should not be greater than ${Calendar.getInstance().get(Calendar.YEAR)}."))
                            } else if (date[2].length != 4) {
                                // Length is checked after the upper bound, so "90" passes that
                                // bound as the year 90 and is rejected here. "01990" is rejected
                                // here too.
                                errorSubject.onNext(Pair(true, "Please enter a valid format."))
                            } else {
                                // LocalDate.of takes year, month, day, the reverse of the split
                                // order. "31/4/1990" passes the range checks but throws here, and
                                // is caught below.
                                if (Period.between(LocalDate.of(date[2].toInt(), date[1].toInt(), date[0].toInt()), LocalDate.now()).years >= 21) {
                                    analyticsService.trackDateOfBirth(it)
                                    errorSubject.onNext(Pair(false, ""))
                                    configRepository.setAgeSensitiveAllowed(true)
                                    output.onNext(ViewModelOutput.AgeSensitiveAccess(true))
                                } else {
                                    errorSubject.onNext(Pair(true, "You must be over 21 years old to access the content"))
                                }
                            }
                        } catch (e: Exception) {
                            // For example, "a/8/1990" fails at date[0].toInt(), and " 5/8/1990"
                            // fails on the leading space.
                            errorSubject.onNext(Pair(true, "Please enter a valid format."))
                        }
                    }
                },
                {}
            ))

            // Validates while typing, without confirming the age
            add(viewEvent.ageInputText().subscribe(
                {
                    // The rules match the enter handler, but only errorSubject is fed: nothing is
                    // tracked, stored or granted here.
                    if (it.length == 8 && !it.contains("/")) {
                        try {
                            if (!(1..31).contains(it.subSequence(0,2).toString().toInt())) {
                                errorSubject.onNext(Pair(true, "Day should be between 1 and 31."))
                            } else if (!(1..12).contains(it.subSequence(2, 4).toString().toInt())) {
                                errorSubject.onNext(Pair(true, "Month should be between 1 and 12."))
                            } else if (it.subSequence(4, 8).toString().toInt() > Calendar.getInstance().get(Calendar.YEAR)) {
                                errorSubject.onNext(Pair(true, "Year should not be greater than ${Calendar.getInstance().get(Calendar.YEAR)}."))
                            } else {
                                // The same whole-years rule as on enter, so the message shown
                                // while typing matches what enter will do.
                                if (Period.between(LocalDate.of(
                                        it.subSequence(4,8).toString().toInt(),
                                        it.subSequence(2,4).toString().toInt(),
                                        it.subSequence(0,2).toString().toInt()
                                    ), LocalDate.now()).years >= 21) {
                                    // Clearing the error here does not grant access; that still
                                    // needs an enter click.
                                    errorSubject.onNext(Pair(false, ""))
                                } else {
                                    errorSubject.onNext(Pair(true, "You must be over 21 years old to access the content"))
                                }
                            }
                        } catch (e: Exception) {
                            errorSubject.onNext(Pair(true, "Please enter a valid format."))
                        }
                    } else {
                        try {
                            // Partial typing such as "15/0" splits into 2 parts and shows "Please
                            // enter a valid format." on each keystroke until all three parts are
                            // present.
                            val date = it.split("/")
                            if (it.isEmpty()) {
                                errorSubject.onNext(Pair(true, "Date of Birth cannot be empty."))
                            } else if (date.size != 3) {
                                errorSubject.onNext(Pair(true, "Please enter a valid format."))
                            } else if (!(1..31).contains(date[0].toInt())) {
                                errorSubject.onNext(Pair(true, "Day should be between 1 and 31."))
                            } else if (!(1..12).contains(date[1].toInt())) {
                                errorSubject.onNext(Pair(true, "Month should be between 1 and 12."))
                            } else if (date[2].toInt() > Calendar.getInstance().get(Calendar.YEAR)) {
                                errorSubject.onNext(Pair(true, "Year should not be greater than ${Calendar.getInstance().get(Calendar.YEAR)}."))
                            } else if (date[2].length != 4) {
                                errorSubject.onNext(Pair(true, "Please enter a valid format."))
                            } else {
                                if (Period.between(LocalDate.of(date[2].toInt(), date[1].toInt(), date[0].toInt()), LocalDate.now()).years >= 21) {
                                    errorSubject.onNext(Pair(false,""))
                                } else {
                                    errorSubject.onNext(Pair(true, "You must be over 21 years old to access the content"))
                                }
                            }
                        } catch (e: Exception) {
                            // Non-numeric parts typed mid-edit, e.g. "15/ab/1990", end up here.
                            errorSubject.onNext(Pair(true, "Please enter a valid format."))
                        }
                    }
                },
                {}
            ))
        }
        // Disposing this value stops every subscription made in this call.
        return compositeDisposable
    }

    /**
     * Each access builds a new wrapper object, but every wrapper exposes the same private
     * subjects. Because the getter reads them at call time, declaring the subjects further down is
     * fine.
     */
    override val viewData: ViewData
    get() = object : ViewData {
        // A new subscriber to isLoading first receives the latest flag, if one was ever set.
        override val isLoading: Observable<Boolean>
            get() = flagSubject
        override val errorState: Observable<Pair<Boolean, String>>
            get() = errorSubject
        override val dateText: Observable<String>
        get() = dateTextSubject
        override val showDatePicker: Observable<Unit>
        get() = showDatePickerSubject
    }

    /**
     * Created without an initial value, so isLoading emits nothing until its first onNext.
     */
    private val flagSubject = BehaviorSubject.create<Boolean>()

    /**
     * A PublishSubject delivers only to current subscribers, so a calendar click before the view
     * subscribes is not replayed.
     */
    private val showDatePickerSubject = PublishSubject.create<Unit>()

    private val dateTextSubject = PublishSubject.create<String>()

    /**
     * Errors pushed before the view subscribes to errorState are lost, not replayed.
     */
    private val errorSubject = PublishSubject.create<Pair<Boolean, String>>()
}
