package my.com.fendavel.radiox.presentation.services.player

import com.samsung.multiscreen.Service

import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.SleepTimerDuration

import io.reactivex.Observable as o_2

interface AudioPlayerController {
  val mediaItem: o_2<PlayableMedia>
  val progress: o_2<Pair<Long, Long>>
  val time: o_2<Pair<Long, Long>>
  val error: o_2<Throwable>
  val mediaState: o_2<Pair<PlayableMedia, String>>
  val playerState: o_2<String>
  val playlist: o_2<List<PlayableMedia>>
  val currentIndex: o_2<Int>
  val castingStopped: o_2<Unit>
  val sleepTimer: o_2<Pair<SleepTimerDuration, Int>>
  val isPlaying: o_2<Boolean>
  val completions: o_2<Unit>
  val title: o_2<String>
  fun pause()
  fun stop()
  fun resume()
  fun seekTo(seekValue: Int)
  fun play()
  /**
   * Wraps the item in a one-element list, so only indexToPlay 0 refers to it.
   */
  fun playMedia(playableMedia: PlayableMedia, indexToPlay: Int, autoPlay: Boolean) =
    play(
      listOf(playableMedia), indexToPlay, autoPlay
    )

  fun clearQueue()
  /**
   * By default this starts at the first item and begins playback at once.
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
  fun observeTitle(): o_2<String> = title
  fun observePlaylist(): o_2<List<PlayableMedia>> = playlist
  fun observeCastingStopped(): o_2<Unit> = castingStopped
  fun observeProgress(): o_2<Pair<Long, Long>> = progress
  fun observeCurrentIndex(): o_2<Int> = currentIndex
  fun observeSleepTimer(): o_2<Pair<SleepTimerDuration, Int>> = sleepTimer
  fun observeIsPlaying(): o_2<Boolean> = isPlaying
  /** Emits when playback comes back from a cast device. */
  val casting: o_2<Unit> get() = castingStopped
  val completed: o_2<Unit> get() = completions
  fun next() = skipToNext()
  fun previous() = skipToPrevious()
  fun fastForwardByDefaultInterval() = fastForward()
  fun rewindByDefaultInterval() = rewind()
  /** Plays the queue from indexToPlay at once. */
  fun playQueue(playableMedias: List<PlayableMedia>, indexToPlay: Int) = play(playableMedias, indexToPlay, true)
}
