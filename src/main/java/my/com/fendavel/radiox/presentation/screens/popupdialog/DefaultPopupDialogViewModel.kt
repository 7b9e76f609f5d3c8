/*
 * Maps popup dialog events to outputs for a voting popup and exposes its VotingData as view state.
 * Position changes and close clicks emit Dismissed. An image click records a vote submit, emits
 * Dismissed, and then asks for the voting data to be opened in a browser or in a web view.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogViewModel.Input
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogViewModel.PopupDialogOutput
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogViewModel.ViewEvent
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogViewModel.ViewState
import schedulers.SchedulerProvider

class DefaultPopupDialogViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: HomeScreenTracker,
    private val data: VotingData,
) : BaseViewModel(scheduler), PopupDialogViewModel {
    /**
     * Has no value until state is first read, which seeds it with data.
     */
    private var dataSubject: BehaviorSubject<VotingData> = BehaviorSubject.create()

    /**
     * Replays only the newest output, so a late subscriber after an image click sees only the data
     * event, not Dismissed.
     */
    override val output: ReplaySubject<PopupDialogOutput> = ReplaySubject.createWithSize<PopupDialogOutput>(1)

    private val actions: Input = object : Input {}

    override fun subscribe(viewEvent: ViewEvent): Disposable {
        compositeDisposable = CompositeDisposable()
        // map {} discards each position value, so any position emission dismisses the dialog just
        // as a close click does.
        compositeDisposable.add(
            viewEvent.position.map { }.mergeWith(
                viewEvent.onCloseClick()
            ).map {
                return@map PopupDialogOutput.Dismissed
            }.bindTo(output)
        )

        compositeDisposable.add(viewEvent.onImageClick()
            .subscribe({
            analyticsService.trackVoteSubmit(data)
            // Dismissed always comes before the open event, so the replayed output ends up holding
            // the open event.
            output.onNext(PopupDialogOutput.Dismissed)
            // Both branches carry the same data; openChrome only chooses between OpenInBrowser and
            // OpenInWebView.
            if(data.openChrome)
                output.onNext(PopupDialogOutput.OpenInBrowser(data))
            else
                output.onNext(PopupDialogOutput.OpenInWebView(data))

        }, {}))

        return compositeDisposable
    }

    // Each access starts a fresh subject seeded with the voting data
    override val state: ViewState
        get() {
            dataSubject = BehaviorSubject.createDefault(data)
            return object : ViewState {
                // Read through the field on each get, so an older ViewState returns the subject
                // from the latest state access.
                override val data: Observable<VotingData>
                    get() = dataSubject
            }
        }
}
