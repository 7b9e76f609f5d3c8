/*
 * Declares the one set of calls shared by AstroDynamicPlayer and the backends it swaps between, so
 * callers drive any backend in the same way. The calls fall into playback and lifecycle commands,
 * state queries, and registrations taking the listener interfaces of this package.
 */
package my.com.fendavel.player

import com.google.android.exoplayer2.Player
import com.samsung.multiscreen.Service
import drm.DrmCallback
import buffer.BufferParameters
import media.Caption
import my.com.fendavel.player.view.PlayerView

/**
 * Common player contract. Most members have empty bodies or return false or 0, so an
 * implementation that does not override one silently ignores the call. prepare, getPlayer, reset,
 * connectToService and the listener adds must be implemented.
 */
interface AstroPlayer {

    /**
     * startPosition and isMuted are nullable, and name and logo default to null;
     * AstroDynamicPlayer replaces startPosition with a saved position after a backend switch.
     */
    fun playVideo(videoStreamUrl: String,
                  captions: List<Caption>?,
                  adTag: String?,
                  startPosition: Long?,
                  isMuted: Boolean?,
                  name: String? = null,
                  logo: String? = null) {}

    /**
     * AstroDynamicPlayer maps this onto playVideo with every optional argument null.
     */
    fun playVideoUrl(videoStreamUrl: String) {}

    fun setAudioPlaylist(audioStreamUrls: List<String>,
                         initialItemToPlay: Int,
                         coverUrl: List<String>,
                         artist: List<String>,
                         song: List<String>,
                         audioStreamUrlsForCast: List<String>) {}

    fun loadPlaylist(audioStreamUrls: List<String>,
                     initialItemToPlay: Int,
                     playedDurationInSeconds:Long,
                     coverUrl:List<String>,
                     artist:List<String>,
                     song:List<String>) {}

    /**
     * A null view is accepted; AstroDynamicPlayer drops the call entirely while an AstroCastPlayer
     * is current.
     */
    fun setPlayerView(newPlayerView: PlayerView?, playerId: String) {}

    fun seekBackBy(length: Int) {}

    fun configureDrm(drmCallback: DrmCallback?,
                     bufferParameterModel: BufferParameters?) {}

    /**
     * AstroDynamicPlayer forwards this to its current backend without switching away from it.
     */
    fun disconnect() {}

    fun onResume() {}

    fun onPause() {}

    fun pause() {}

    fun stop() {}

    fun seekBy(length: Int) {}

    fun seekTo(positionMs: Long) {}

    fun next() {}

    fun previous() {}

    fun seekToDefaultPosition() {}

    /**
     * With these query defaults, a backend that does not override them reports not playing, zero
     * duration, zero position and unmuted.
     */
    fun isPlaying(): Boolean = false

    fun getDuration(): Long = 0L

    fun getPosition(): Long = 0L

    fun setMuted(value: Boolean) {}

    fun isMuted(): Boolean = false

    fun setAudioFocus(focus: Boolean,
                      contentType: Int) {}

    fun prepare()

    fun release() {}

    fun isCasting(): Boolean = false

    /**
     * Nullable; AstroDynamicPlayer always answers this from its shared controller rather than from
     * its current backend.
     */
    fun getPlayer(): Player?

    fun isDailyMotion(): Boolean = false

    fun detach() {}

    fun initialize() {}

    /**
     * connectToCastDevice and switchToExoPlayer default to doing nothing; AstroDynamicPlayer
     * overrides both to swap its backend.
     */
    fun connectToCastDevice(deviceName: String) {}

    fun switchToExoPlayer() {}

    fun onDestroy() {}

    fun play() {}

    fun clear() {}

    /**
     * Every implementation must accept each listener; AstroDynamicPlayer passes every one to its
     * shared PlayerController.
     */
    fun addReadyListener(listener: ReadyListener)

    fun reset()

    fun addPlayerEventListener(listener: PlayerEventListener)

    fun addTrackChangedListener(onTrackChangedLister: TrackChangedListener)

    fun addPlayListener(onPlayListener: PlayListener)

    fun addIdleListener(onIdleListener: IdleListener)

    fun addEndListener(listener: EndListener)

    fun addFullscreenListener(onFullscreenListener: FullscreenListener)

    fun addErrorListener(onErrorListener: ErrorListener)

    fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener)

    fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener)

    fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener)

    fun addCastStateListener(listener: CastStateListener)

    fun addTimeListener(onTimeListener: TimeListener)

    fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener)

    fun addMuteListener(onMuteListener: MuteListener)

    fun addBufferListener(onBufferListener: PlayerStateChangeListener)

    fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener)

    fun addSeekedListener(onSeekedListener: SeekedListener)

    fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener)

    fun addAudioUnderrunListener(onAudioUnderrunListener: AudioUnderrunListener)

    fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener)

    fun addAdListener(onAdListener: AdPlaybackListener)

    fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener)

    fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener)

    fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener)

    fun addCompleteListener(onCompleteListener: CompleteListener)

    /**
     * Abstract, so each implementation decides how to handle a multiscreen Service and its id;
     * AstroDynamicPlayer builds a MultiscreenPlayer from them.
     */
    fun connectToService(service: Service, id: Int)
}
