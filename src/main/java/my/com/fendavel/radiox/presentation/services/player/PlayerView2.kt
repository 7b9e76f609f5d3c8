package my.com.fendavel.radiox.presentation.services.player

import io.reactivex.disposables.Disposable

import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

import buffer.BufferParameters
import io.reactivex.Observable as o_2

/**
 * The view supplies input streams through ViewEvents, and the view model exposes output streams
 * through ViewModel.
 */
interface PlayerView2 : ScreenContract {
  /**
   * The caller keeps the returned handle to end these subscriptions when the screen goes away.
   */
  fun bindEvents(viewEvent: ViewEvents): Disposable
  fun getViewModel(): ViewModel

  interface ViewModel {
    fun onRetry(): o_2<Unit>
    fun onClose(): o_2<Unit>
    fun onPrevious(): o_2<Unit>
    fun onPlay(): o_2<Unit>
    fun onPause(): o_2<Unit>
    fun onStop(): o_2<Unit>
    fun onNext(): o_2<Unit>
    /**
     * Emits only when there is a current item (Rx streams carry no null).
     */
    fun getCurrentMedia(): o_2<PlayableMedia>
    fun getNextMedia(): o_2<PlayableMedia>
    fun getAudioState(): o_2<BufferParameters>
    fun getProgress(): o_2<Pair<Long, Long>>
    fun getPlaybackTime(): o_2<Pair<Long, Long>>
    fun getDuration(): o_2<Long>
    fun getPlayerError(): o_2<Throwable>
    fun getPlaylistState(): o_2<Pair<List<PlayableMedia>, Int>>
    fun getPlayerState(): o_2<String>
  }

  interface ViewEvents {
    fun observeBackPressed(): o_2<Unit>
    fun observePlayerState(): o_2<PlayerServicePlayStateControl>
    fun observeIndex(): o_2<Int>
    fun observePlaylistChanges(): o_2<Pair<List<PlayableMedia>, Int>>
    fun observeMediaSelection(): o_2<Pair<PlayableMedia, Int>>
    fun observeSeekPosition(): o_2<Int>
    fun observePlayClicks(): o_2<Unit>
    fun observeStop(): o_2<Unit>
    fun observePause(): o_2<Unit>
    fun observeResume(): o_2<Unit>
    fun observeDismiss(): o_2<Unit>
    fun observeShare(): o_2<Unit>
    fun observeFavoriteClicks(): o_2<Unit>
    fun observeSleepTimerRequest(): o_2<Unit>
    fun observePrevious(): o_2<Unit>
    fun observeNext(): o_2<Unit>
    fun observeErrors(): o_2<Throwable>
    fun observeMediaStatus(): o_2<Pair<String, Int>>
    fun observeProgressUpdates(): o_2<Pair<Long, Long>>
    fun observeTimeUpdates(): o_2<Pair<Long, Long>>
    fun observeDuration(): o_2<Triple<Long, Long, Boolean>>
    fun observeArtwork(): o_2<String>
    fun observeLabel(): o_2<String>
    fun observeSubtitle(): o_2<String>
    fun observeImageUrl(): o_2<String>
    fun observePosition(): o_2<Long>
    fun observeMediaTitle(): o_2<String>
    fun onCreate(): o_2<Unit>
    fun onStop(): o_2<Unit>
    fun observeVolume(): o_2<Int>
  }
}
