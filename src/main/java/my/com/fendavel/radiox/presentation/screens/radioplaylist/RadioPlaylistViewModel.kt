/*
 * Defines the contract between the playlist screen and its view model. The screen supplies
 * RadioPlaylistEvents through bindViewEvents and observes RadioPlaylistState through viewState.
 * The output stream reports Dismissed when the sheet should close.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface RadioPlaylistViewModel : ScreenContract {

    /**
     * The returned Disposable covers the subscriptions to viewEvent, so the caller must dispose it
     * to stop them.
     */
    fun bindViewEvents(viewEvent: RadioPlaylistEvents): Disposable

    sealed class RadioPlaylistOutput : ScreenContract.Marker {
        /**
         * The only output, so output emissions carry no extra data.
         */
        object Dismissed : RadioPlaylistOutput()
    }

    interface RadioPlaylistAction

    val viewState: RadioPlaylistState
    val output: Observable<RadioPlaylistOutput>

    interface RadioPlaylistEvents : ScreenContract.Signals {

        val retryClicks: Observable<Unit>

        // Emitted when the screen starts.
        val startSignals: Observable<Unit>

        val closeClicks: Observable<Unit>

        val playingMedia: Observable<PlayableMedia>

        val likeSongEvents: Observable<Playout>
    }

    interface RadioPlaylistState : ScreenContract.StateSignals {

        val playlist: Observable<List<Playout>>

        val errorState: Observable<Boolean>

        val hasContent: Observable<Boolean>

        /**
         * Each emission identifies one playlist row to refresh.
         */
        val currentPlayout: Observable<Playout>
    }
}
