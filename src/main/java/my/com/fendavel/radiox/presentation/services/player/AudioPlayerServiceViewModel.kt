/*
 * Declares a screen contract for the player service that works in two directions. ViewEvents is
 * the set of input streams a caller supplies: user commands, playback and episode events,
 * lifecycle points and raw player readings. ViewModel is the set of output streams the caller
 * reads back through getViewModel. bindEvents takes the inputs and returns a single Disposable, so
 * the binding lasts until the caller disposes it.
 */
package my.com.fendavel.radiox.presentation.services.player

import io.reactivex.disposables.Disposable

import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

import buffer.BufferParameters
import io.reactivex.Observable
interface AudioPlayerServiceViewModel : ScreenContract {
  /**
   * Returns one Disposable for the whole binding, and the caller must hold it and dispose it at
   * teardown.
   */
  fun bindEvents(viewEvent: ViewEvents): Disposable
  fun getViewModel(): ViewModel

  interface ViewModel {
    fun onSkipPrevious(): Observable<Unit>
    fun onEpisodeCompleted(): Observable<Unit>
    fun onQueueEmpty(): Observable<Unit>
    fun onReload(): Observable<Unit>
    fun onPause(): Observable<Unit>
    fun onSkipNext(): Observable<Unit>
    fun onStop(): Observable<Unit>
    /**
     * Emits only when there is a current item (Rx streams carry no null).
     */
    fun getCurrentMedia(): Observable<PlayableMedia>
    fun getNextMedia(): Observable<PlayableMedia>
    fun getBufferParameters(): Observable<BufferParameters>
    fun getProgress(): Observable<Pair<Long, Long>>
    fun getAudioUnderrun(): Observable<Pair<Long, Long>>
    fun getSeekPosition(): Observable<Long>
    fun getPlayerError(): Observable<Throwable>
    /**
     * Pairs the playlist with an Int index into it, the same shape that observePlaylistChanges
     * takes in.
     */
    fun getPlaylistState(): Observable<Pair<List<PlayableMedia>, Int>>
    fun getPlayerState(): Observable<String>
  }

  interface ViewEvents {
    fun observePreviousRequests(): Observable<Unit>
    /**
     * Each emission carries all three playback-mode flags of PlayerServicePlayStateControl
     * together.
     */
    fun observePlayRequests(): Observable<PlayerServicePlayStateControl>
    /**
     * Seek requests arrive as an Int percent, while getSeekPosition hands back a Long position.
     */
    fun observeSeekPercent(): Observable<Int>
    fun observePlaylistChanges(): Observable<Pair<List<PlayableMedia>, Int>>
    fun observeEpisodeProgress(): Observable<Pair<PlayableMedia, Int>>
    fun observeBitrate(): Observable<Int>
    fun observePauseRequests(): Observable<Unit>
    fun observeStop(): Observable<Unit>
    fun observeEpisodePause(): Observable<Unit>
    fun observeEpisodeCompletion(): Observable<Unit>
    fun observeNextRequests(): Observable<Unit>
    fun observeEpisodeStart(): Observable<Unit>
    fun observeMetaDataCleared(): Observable<Unit>
    fun observeSleepTimerEnded(): Observable<Unit>
    fun observeEpisodeEnd(): Observable<Unit>
    fun observeReplayRequests(): Observable<Unit>
    fun observeErrors(): Observable<Throwable>
    fun observeConnectionState(): Observable<Pair<String, Int>>
    fun observeProgressUpdates(): Observable<Pair<Long, Long>>
    fun observeAudioUnderrun(): Observable<Pair<Long, Long>>
    fun observeBufferChange(): Observable<Triple<Long, Long, Boolean>>
    fun observeArtwork(): Observable<String>
    fun observePlayerState(): Observable<String>
    fun observeArtist(): Observable<String>
    fun observeStationRequests(): Observable<String>
    fun observePosition(): Observable<Long>
    fun observeStreamTitle(): Observable<String>
    /**
     * Lifecycle points arrive as streams rather than callbacks, so they can be combined with the
     * other event streams.
     */
    fun onCreate(): Observable<Unit>
    fun onDestroy(): Observable<Unit>
    fun observeTrackIndex(): Observable<Int>
  }
}
