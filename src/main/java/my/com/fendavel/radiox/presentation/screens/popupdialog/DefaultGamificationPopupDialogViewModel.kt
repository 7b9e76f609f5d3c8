/*
 * Turns dialog events into analytics calls and outputs for a gamification popup, and exposes the
 * popup image URL as view state. Position changes and close clicks each look up the game id,
 * record a banner tap and emit Dismissed. An accept click looks up the game id, records a game
 * entry, then emits Dismissed followed by Accepted. The caller ends both subscriptions by
 * disposing the container that subscribe returns.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel.Input
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel.GamificationPopupDialogOutput
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel.ViewEvent
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogViewModel.ViewState
import schedulers.SchedulerProvider

class DefaultGamificationPopupDialogViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: HomeScreenTracker,
    private val popupImageUrl: String,
    private val isAccepted: Boolean,
    private val configRepository: ConfigRepository
) : BaseViewModel(scheduler), GamificationPopupDialogViewModel {
    private var popupImageSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Keeps only the newest output, so a subscriber that joins after an accept click sees Accepted
     * but not the Dismissed before it.
     */
    override val output: ReplaySubject<GamificationPopupDialogOutput> = ReplaySubject.createWithSize<GamificationPopupDialogOutput>(1)

    private val actions: Input = object : Input {}

    override fun subscribe(viewEvent: ViewEvent): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.position.map { }.mergeWith(viewEvent.onCloseClick())
            .flatMap {
                // A failed lookup becomes an empty stream, so that click tracks nothing and emits
                // no Dismissed.
                configRepository.getGameId()
                    .onErrorResumeNext(Observable.empty())
            }
                .map {
                // Runs once per game id the lookup emits, so two ids mean two taps and two
                // Dismissed outputs.
                analyticsService.trackBannerTap(gameId = it)
                GamificationPopupDialogOutput.Dismissed
            }.bindTo(output))

        compositeDisposable.add(viewEvent.onAcceptClick()
            .flatMap {
                configRepository.getGameId()
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe({
                analyticsService.trackGameEntry(gameId = it)
                // Dismissed is sent before Accepted, so a listener that closes the dialog on
                // Dismissed also closes it on accept.
                output.onNext(GamificationPopupDialogOutput.Dismissed)
                output.onNext(GamificationPopupDialogOutput.Accepted)
            }, {}))

        return compositeDisposable
    }

    // Each access starts a fresh subject seeded with the popup image URL
    override val state: ViewState
        get() {
            popupImageSubject = BehaviorSubject.createDefault(popupImageUrl)
            return object : ViewState {
                // Reads the field when called, so a ViewState fetched earlier hands out the
                // subject from the latest state access.
                override fun getImageUrl(): Observable<String> =
                    popupImageSubject
            }
        }
}
