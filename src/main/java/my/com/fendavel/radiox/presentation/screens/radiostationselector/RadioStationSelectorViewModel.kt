/*
 * Defines the contract between the station selector screen and its view model. The view model
 * exposes an output stream, the view data the fragment renders, and a set of subjects. The
 * fragment supplies its input streams through bindViewEvents, keeps the returned Disposable, and
 * adds it to its disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface RadioStationSelectorViewModel : ScreenContract {
    val output: Observable<RadioStationSelectorOutput>
    val viewData: RadioStationSelectorViewData
    val subjects: RadioStationSelectorSubjects
    fun bindViewEvents(viewEvents: RadioStationSelectorViewEvents): Disposable?

    interface RadioStationSelectorViewData : ScreenContract.StateSignals {
        // Nullable; when it is null the fragment's safe call skips the binding of stations.
        val streamGroups: Observable<List<RadioStreamGroup>>?
        val sponsorship: Observable<ClientDominationSponsorship>
        // In the fragment, true hides the sponsorship container even when the sponsorship's icon
        // is enabled.
        val isFloatingIconEnabled: Observable<Boolean>
        fun showFloatingIcon(): Observable<Unit>
        fun hideFloatingIcon(): Observable<Unit>

    }

    interface RadioStationSelectorViewEvents : ScreenContract.Signals {
        fun pressStations(): Observable<RadioStation>
        fun closeClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun adsClicks(): Observable<Unit>
        fun adsCloseClicks(): Observable<Unit>
        fun overflowClicks(): Observable<Unit>
        fun startEvents(): Observable<Unit>
    }

    /**
     * All four are PublishSubjects, so values sent before a subscriber attaches are not replayed.
     */
    interface RadioStationSelectorSubjects {
        val languagesSubject: PublishSubject<List<LanguageModel>>
        val iconViewSelected: PublishSubject<Unit>
        val listViewSelected: PublishSubject<Unit>
        val outputSubject: PublishSubject<RadioStationSelectorOutput>
    }

    /**
     * Being sealed, a when over these outputs can be exhaustive without an else branch.
     */
    sealed class RadioStationSelectorOutput : ScreenContract.Marker {
        /**
         * The url may be null.
         */
        class OpenUrlOutput(val url: String?) : RadioStationSelectorOutput()
        object ResetOutput : RadioStationSelectorOutput()
        class PlayStationOutput(val station: PlayableMedia) : RadioStationSelectorOutput()
        object DismissOutput : RadioStationSelectorOutput()
        /**
         * Wraps another output, so redirects can nest.
         */
        class RedirectOutput(val redirectOutput: RadioStationSelectorOutput) : RadioStationSelectorOutput()

        /**
         * Carries the sort option as a plain string together with the chosen languages.
         */
        class ApplyFilterOutput(val selectedSortOption: String,
                                val selectedLanguages: List<LanguageModel>) : RadioStationSelectorOutput()
    }
}
