package my.com.fendavel.radiox.presentation.services.player

import io.reactivex.disposables.Disposable

import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

import buffer.BufferParameters
import io.reactivex.Observable
/**
 * The view supplies input streams through ViewEvents, and the view model exposes output streams
 * through ViewModel.
 */
interface AudioPlayerServiceViewModel : ScreenContract {
  /**
   * The caller keeps the returned handle to end these subscriptions when the screen goes away.
   */
  fun bindEvents(viewEvent: ViewEvents): Disposable
  fun getViewModel(): ViewModel

  interface ViewModel {
    fun onRetry(): Observable<Unit>
    fun onClose(): Observable<Unit>
    fun onPrevious(): Observable<Unit>
    fun onPlay(): Observable<Unit>
    fun onPause(): Observable<Unit>
    fun onStop(): Observable<Unit>
    fun onNext(): Observable<Unit>
    /**
     * Emits only when there is a current item (Rx streams carry no null).
     */
    fun getCurrentMedia(): Observable<PlayableMedia>
    fun getNextMedia(): Observable<PlayableMedia>
    fun getBufferParameters(): Observable<BufferParameters>
    fun getProgress(): Observable<Pair<Long, Long>>
    fun getPlaybackTime(): Observable<Pair<Long, Long>>
    fun getDuration(): Observable<Long>
    fun getPlayerError(): Observable<Throwable>
    fun getPlaylistState(): Observable<Pair<List<PlayableMedia>, Int>>
    fun getPlayerState(): Observable<String>
  }

  interface ViewEvents {
    fun observeBackPressed(): Observable<Unit>
    fun observePlayerState(): Observable<PlayerServicePlayStateControl>
    fun observeIndex(): Observable<Int>
    fun observePlaylistChanges(): Observable<Pair<List<PlayableMedia>, Int>>
    fun observeMediaSelection(): Observable<Pair<PlayableMedia, Int>>
    fun observeSeekPosition(): Observable<Int>
    fun observePlayClicks(): Observable<Unit>
    fun observeStop(): Observable<Unit>
    fun observePause(): Observable<Unit>
    fun observeResume(): Observable<Unit>
    fun observeDismiss(): Observable<Unit>
    fun observeShare(): Observable<Unit>
    fun observeFavoriteClicks(): Observable<Unit>
    fun observeSleepTimerRequest(): Observable<Unit>
    fun observePrevious(): Observable<Unit>
    fun observeNext(): Observable<Unit>
    fun observeErrors(): Observable<Throwable>
    fun observeMediaStatus(): Observable<Pair<String, Int>>
    fun observeProgressUpdates(): Observable<Pair<Long, Long>>
    fun observeTimeUpdates(): Observable<Pair<Long, Long>>
    fun observeDuration(): Observable<Triple<Long, Long, Boolean>>
    fun observeArtwork(): Observable<String>
    fun observeLabel(): Observable<String>
    fun observeSubtitle(): Observable<String>
    fun observeImageUrl(): Observable<String>
    fun observePosition(): Observable<Long>
    fun observeMediaTitle(): Observable<String>
    fun onCreate(): Observable<Unit>
    fun onStop(): Observable<Unit>
    fun observeVolume(): Observable<Int>
  }
}
