/*
 * Drives navigation for the radio player screen. start() builds the player fragment, shows it, and
 * routes each navigation request from its view model to a dialog, a child coordinator, a URL or
 * closing the player. Dialogs opened from the player subscribe to their own view model outputs,
 * and every subscription goes into disposeBag. Closing, whether from the player or from a dialog,
 * emits on dismissSubject, which the returned coordinator exposes as finished(), and then clears
 * navigation.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer

import android.widget.Toast
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.screens.article.ArticleCoordinator
import my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.radioAlarmTimer.RadioAlarmTimerDialogViewModel
import my.com.fendavel.radiox.presentation.screens.radioplaylist.RadioPlaylistDialogFactory
import my.com.fendavel.radiox.presentation.screens.radioplaylist.RadioPlaylistViewModel
import my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory
import my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogViewModel
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogBuilder
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightViewModel
import app.navigation.Navigator

/**
 * deeplinkModel goes both to the player's builder and to the alarm timer coordinator, while
 * selectedRadioStation reaches only the player's builder.
 */
class RadioPlayerCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel,
    private val selectedRadioStation: Station,
) : BaseCoordinator<RadioPlayerViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Assigned in start(). The OpenUrl handlers here and in the profile dialog read its context,
     * so they rely on start() having run first.
     */
    private lateinit var view: RadioPlayerFragment
    override fun start(): Coordinator<RadioPlayerViewModel.Output> {
        view = RadioPlayerScreenBuilder(presentationComponent, deeplinkModel, selectedRadioStation).build()
        // The safe cast below means a null viewModel leaves the screen shown with no navigation
        // wired, while a non-null viewModel of another type throws ClassCastException.
        showView(view)

            (view.viewModel as RadioPlayerViewModel?)?.output?.subscribe({
                // Output.ShowCastDevices has no branch here, so it triggers no navigation from this
                // coordinator.
                when(it) {
                    // Close is an object, so it is matched by equality without is, while the class
                    // cases need is checks to reach their fields.
                    RadioPlayerViewModel.Output.Close -> {
                        onCloseClicked()
                    }
                    is RadioPlayerViewModel.Output.ShowAlarmTimer -> {
                        showAlarmTimer()
                    }
                    is RadioPlayerViewModel.Output.ShowRadioProfile -> {
                        showRadioProfileDialog(it.stationId)
                    }
                    is RadioPlayerViewModel.Output.ShowMusicPlaylist -> {
                        showMusicPlaylistDialog(it.stationId, it.image)
                    }
                    is RadioPlayerViewModel.Output.ShowUpcomingHighlight -> {
                        showUpcomingHighlightDialog(it.stationId)
                    }
                    is RadioPlayerViewModel.Output.OpenUrl -> {
                        // Uses the player fragment's context, not a dialog's.
                        openUrl(view.requireContext(), it.url)
                    }
                    else -> {}
                }
            }, {
                // After an error, the RxJava subscription ends, so later player outputs trigger no
                // navigation; the error is only logged.
                AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
            })?.addTo(disposeBag)

        // finished() emits once per close. Because dismissSubject is a PublishSubject, a
        // subscriber that attaches after a close does not see it.
        return object : Coordinator<RadioPlayerViewModel.Output> {
            override fun finished(): Observable<Unit> =
                dismissSubject
            // Re-reads the fragment's viewModel on each access. Unlike the safe-call subscription
            // above, requireNotNull throws IllegalArgumentException if it is null.
            override val output: Observable<RadioPlayerViewModel.Output>
                get() = (requireNotNull(view.viewModel) as RadioPlayerViewModel).output
        }
    }

    /**
     * Initialised at construction, before start() runs, even though it is declared after it. It is
     * never completed, so each close emits a new value.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * The child's finished() is subscribed with no handlers only so the subscription lives in
     * disposeBag; its events cause nothing here.
     */
    private fun showArticle(feed: FeedModel): Coordinator<ArticleViewModel.Output> {
        val result = coordinate(ArticleCoordinator(presentationComponent, navigationManager, coordinatorManager, feed))
        result.finished().subscribe().addTo(disposeBag)
        return result
    }

    /**
     * Unlike the playlist dialog, this dialog is added with addFragment rather than showDialog.
     */
    private fun showUpcomingHighlightDialog(stationId: String) {
        val dialogFragment = UpcomingHighlightDialogBuilder(presentationComponent, stationId).build()
        val viewModel = dialogFragment.viewModel as UpcomingHighlightViewModel?

        viewModel?.output?.subscribe {
            when (it) {
                // Idle closes the whole player, not just this dialog.
                UpcomingHighlightViewModel.UpcomingHighlightOutput.Idle -> {
                    onCloseClicked()
                }
                is UpcomingHighlightViewModel.UpcomingHighlightOutput.FeedSelected -> {
                    showArticle(it.feed)
                }
                is UpcomingHighlightViewModel.UpcomingHighlightOutput.OpenLink -> {
                    // OpenLink shares the message and URL through shareText instead of opening the
                    // URL.
                    shareText(it.message, it.url)
                }
                is UpcomingHighlightViewModel.UpcomingHighlightOutput.ShowError -> {
                    showMessage(it.message)
                }
                // Dismissed opens the notification settings and does not remove the dialog here.
                UpcomingHighlightViewModel.UpcomingHighlightOutput.Dismissed -> {
                    navigationManager.openNotificationSettings()
                }
            }
        }?.addTo(disposeBag)

        navigationManager.addFragment(dialogFragment)
    }

    /**
     * image may be null and is passed to the factory unchanged. viewModel is read without a cast
     * here, unlike in the other dialogs.
     */
    private fun showMusicPlaylistDialog(stationId: String, image: String?) {
        val songPlaylistDialogFragment = RadioPlaylistDialogFactory(presentationComponent, stationId, image).buildFragment()
        songPlaylistDialogFragment.viewModel?.output?.subscribe {
            when (it) {
                // Only Dismissed is handled, by dismissing this dialog itself, so the player stays
                // open; all other outputs are ignored.
                RadioPlaylistViewModel.RadioPlaylistOutput.Dismissed -> {
                    songPlaylistDialogFragment.dismiss()
                }
                else -> {

                }
            }
        }?.addTo(disposeBag)
        navigationManager.showDialog(songPlaylistDialogFragment)
    }

    private fun showRadioProfileDialog(stationId: String) {
        val dialogFragment = RadioProfileDialogFactory(presentationComponent, stationId).build()

        (dialogFragment.viewModel as RadioProfileDialogViewModel?)?.output?.subscribe {
            when (it) {
                // Close from the profile dialog closes the whole player through onCloseClicked,
                // not only the dialog.
                RadioProfileDialogViewModel.Output.Close -> {
                    onCloseClicked()
                }
                is RadioProfileDialogViewModel.Output.OpenUrl -> {
                    openUrl(view.requireContext(), it.url)
                }
            }
        }?.addTo(disposeBag)

        navigationManager.addFragment(dialogFragment)
    }

    /**
     * Returns the child coordinator, though start() discards the returned value.
     */
    private fun showAlarmTimer(): Coordinator<RadioAlarmTimerDialogViewModel.Output> {
        val result = coordinate(
            RadioAlarmTimerDialogCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                deeplinkModel
            )
        )
        result.finished().subscribe().addTo(disposeBag)
        return result
    }

    private val className = RadioPlayerCoordinator::class.java.simpleName

    private fun onCloseClicked() {
        // Emits before clearNavigation, so finished() subscribers are notified first. The player,
        // the profile dialog and the highlight dialog can each reach this, so one session can emit
        // more than once.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun showMessage(message: String) {
        // Every message is shown as a long toast.
        navigationManager.showToast(message, Toast.LENGTH_LONG)
    }

}
