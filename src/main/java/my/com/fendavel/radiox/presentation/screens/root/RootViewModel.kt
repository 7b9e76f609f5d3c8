/*
 * Declares the contract of the root screen's view model. The view hands its lifecycle, player,
 * deeplink and connection streams to bind as RootUiEvents, and getOutput emits Output markers for
 * the screen to react to. RootInputs and Input expose mostly PublishSubjects that other code can
 * push player and navigation commands into. Several of these share payload types with the UI event
 * streams, so a value read from one can be forwarded into another without conversion.
 */
package my.com.fendavel.radiox.presentation.screens.root

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface RootViewModel : ScreenContract {
    interface RootInputs : ScreenContract.StateSignals {
        fun stop(): PublishSubject<Unit>
        fun release(): PublishSubject<Unit>
        fun showLowConnectionAlert(): PublishSubject<Unit>
        fun rewind(): PublishSubject<Unit>
        fun replay(): PublishSubject<Unit>
        fun pausePlayer(): PublishSubject<Unit>
        /**
         * Takes an Int, unlike the Long values in RootUiEvents.progressUpdates, so a Long position
         * has to be converted before it is pushed here.
         */
        fun seekTo(): PublishSubject<Int>
        fun sleepTimerSelected(): PublishSubject<SleepTimerDuration>
        /**
         * Same payload type as Input.playMedia and playMediaEvents, so values can pass between
         * these streams unchanged.
         */
        fun playMedia(): Observable<Pair<PlayableMedia, Boolean>>
        /**
         * Same payload type as Input.showPlaylist and playlistEvents.
         */
        fun showPlaylist(): Observable<Triple<List<PlayableMedia>, Int, Boolean>>
        fun skipToNext(): PublishSubject<Unit>
    }

    /**
     * A second set of subjects, reached through getInput rather than the inputs property. It has
     * its own pausePlayer, stop, playMedia and showPlaylist with the same payload types as
     * RootInputs.
     */
    interface Input {
        fun playMedia(): PublishSubject<Pair<PlayableMedia, Boolean>>
        fun refreshContent(): PublishSubject<Boolean>
        fun navigateToLanguage(): PublishSubject<Unit>
        fun showDefault(): PublishSubject<Unit>
        fun userNotLoggedIn(): PublishSubject<Unit>
        fun resetToDefault(): PublishSubject<Unit>
        fun screenReady(): PublishSubject<Unit>
        fun pausePlayer(): PublishSubject<Unit>
        fun showPlaylist(): PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>>
        fun showHome(): PublishSubject<Unit>
        fun stop(): PublishSubject<Unit>
        fun navigateBack(): PublishSubject<Unit>
    }

    /**
     * Streams the view supplies to bind. The Unit streams signal events with no payload, while the
     * typed ones carry deeplinks, seek positions, connection state, progress pairs and media
     * selections.
     */
    interface RootUiEvents {
        fun onResume(): Observable<Unit>
        fun onCreate(): Observable<Unit>
        fun pausePlayerRequests(): Observable<Unit>
        fun skipToNextRequests(): Observable<Unit>
        fun replayRequests(): Observable<Unit>
        fun onPause(): Observable<Unit>
        fun stopRequests(): Observable<Unit>
        fun releaseRequests(): Observable<Unit>
        fun rewindRequests(): Observable<Unit>
        fun deeplinkEvents(): Observable<DeeplinkModel>
        fun playMediaEvents(): Observable<Pair<PlayableMedia, Boolean>>
        fun progressUpdates(): Observable<Pair<Long, Long>>
        fun playlistEvents(): Observable<Triple<List<PlayableMedia>, Int, Boolean>>
        fun deeplinkOpened(): Observable<DeeplinkModel>
        fun seekToRequests(): Observable<Int>
        fun onDestroy(): Observable<Unit>
        fun connectionEvents(): Observable<Boolean>
    }

    /**
     * Every subclass is also a ScreenContract.Marker. Expanded, Minimized and Launched are
     * objects, so each of their emissions is the same instance with no data.
     */
    sealed class Output : ScreenContract.Marker {
        class OpenDeeplink(val deeplinkModel: DeeplinkModel) : Output()
        class DeeplinkReceived(val deeplinkModel: DeeplinkModel) : Output()
        /**
         * Carries two independent flags beside the deeplink, so any of the four flag combinations
         * can be emitted.
         */
        class DeeplinkWithOptions(val deeplinkModel: DeeplinkModel, val refreshHomeContainer: Boolean, val navigateToSetting: Boolean) : Output()
        class TextMessage protected constructor() : Output() {
            var text: String? = null
                private set
        }
        object Expanded : Output()
        object Minimized : Output()
        object Launched : Output()
    }

    fun getOutput(): Observable<Output>
    val inputs: RootInputs
    fun getInput(): Input
    /**
     * The result is nullable, so callers must check for null before disposing of it.
     */
    fun bind(viewEvent: RootUiEvents): Disposable?
}
