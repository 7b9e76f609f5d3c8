/*
 * Declares the contract between playback code and its clients: player state flows out as RxJava
 * Observables, and commands flow in as plain method calls. Casting goes through a multiscreen
 * Service: connectService, startCasting and disconnectService act on it, and getService returns
 * the one held. Every default method here only forwards to another member, so an implementer has
 * to supply just the abstract set.
 */
package my.com.fendavel.radiox.presentation.services.player

import com.samsung.multiscreen.Service

import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration

import io.reactivex.Observable
interface AudioPlayerController {
  val mediaItem: Observable<PlayableMedia>
  val progress: Observable<Pair<Long, Long>>
  val time: Observable<Pair<Long, Long>>
  val error: Observable<Throwable>
  val mediaState: Observable<Pair<PlayableMedia, String>>
  val playerState: Observable<String>
  val playlist: Observable<List<PlayableMedia>>
  val currentIndex: Observable<Int>
  val castingStopped: Observable<Unit>
  val sleepTimer: Observable<Pair<SleepTimerDuration, Int>>
  val isPlaying: Observable<Boolean>
  val completions: Observable<Unit>
  val title: Observable<String>
  fun pause()
  fun stop()
  fun resume()
  fun seekTo(seekValue: Int)
  fun play()
  /**
   * Wraps the single item in a one-element list and forwards to play, passing indexToPlay and
   * autoPlay through unchanged.
   */
  fun playMedia(playableMedia: PlayableMedia, indexToPlay: Int, autoPlay: Boolean) =
    play(
      listOf(playableMedia), indexToPlay, autoPlay
    )

  fun clearQueue()
  /**
   * The defaults start at the first item and begin playing at once, so play(list) acts like
   * playQueue(list, 0).
   */
  fun play(
    playableMedias: List<PlayableMedia>,
    indexToPlay: Int = 0,
    autoPlay: Boolean = true
  )

  fun skipToNext()
  fun skipToPrevious()
  fun rewind()
  fun fastForward()
  fun toggleRepeat()
  fun toggleShuffle()
  fun startCasting(service: Service, isAudio: Boolean)
  fun connectService(service: Service?)
  fun disconnectService()
  fun setAudioMode(isAudio: Boolean)
  fun setVideoMode(isVideo: Boolean)
  fun setSleepTimer(sleepTimerDuration: SleepTimerDuration)
  fun release()
  fun getService(): Service?

  // The names under which the root activity and the car media browser reach the same streams
  // and commands.
  fun observeTitle(): Observable<String> = title
  fun observePlaylist(): Observable<List<PlayableMedia>> = playlist
  fun observeCastingStopped(): Observable<Unit> = castingStopped
  fun observeProgress(): Observable<Pair<Long, Long>> = progress
  fun observeCurrentIndex(): Observable<Int> = currentIndex
  fun observeSleepTimer(): Observable<Pair<SleepTimerDuration, Int>> = sleepTimer
  fun observeIsPlaying(): Observable<Boolean> = isPlaying
  /**
   * A getter rather than a stored value, so each read returns whatever completions returns at that
   * moment.
   */
  val completed: Observable<Unit> get() = completions
  fun next() = skipToNext()
  fun previous() = skipToPrevious()
  fun fastForwardByDefaultInterval() = fastForward()
  fun rewindByDefaultInterval() = rewind()
  /** Plays the queue from indexToPlay at once. */
  fun playQueue(playableMedias: List<PlayableMedia>, indexToPlay: Int) = play(playableMedias, indexToPlay, true)
}
