/*
 * Adapts a Dailymotion SDK player to the AstroPlayer interface and hands listener registration,
 * playlists, casting, DRM and similar calls to the wrapped PlayerController. setPlayerView stores
 * the host view and player id, then calls initialize, which creates the SDK player once and keeps
 * it in PlayerViewHolder.playerView; play, pause, seek, mute and load calls all go through that
 * shared holder. SDK callbacks update local mute, playing, ad, position and duration state and
 * notify the listeners held on basePlayer. The SDK reports times in seconds, which are kept here
 * in milliseconds and divided by 1000 when sent back. A video requested before setup finishes is
 * remembered in videoId and startPosition and loaded once setup succeeds.
 */
package my.com.fendavel.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.google.android.exoplayer2.Player
import com.samsung.multiscreen.Service
import buffer.BufferParameters
import drm.DrmCallback
import media.Caption

/**
 * Keeps playback state locally because the SDK player itself lives in the shared PlayerViewHolder,
 * not in this object.
 */
class PlayerWrapper(private val context: Context, val basePlayer: PlayerController) : AstroPlayer {
    /**
     * Requested mute state, applied on load, on video start and on setup; SDK volume events
     * overwrite it only while isPlaying is true.
     */
    private var muted = false
    /**
     * Set true by the play and start events, false by the pause event and by loading a different
     * video; gates how volume changes are applied.
     */
    private var isPlaying = false
    /**
     * True from the SDK ad start until the next video start; decides whether a volume change goes
     * to the mute listener or to the ad listener.
     */
    private var adPlaying = false
    private var playerView: my.com.fendavel.player.view.PlayerView? = null
    /**
     * Milliseconds, set from SDK time events (seconds × 1000) or directly by seekTo.
     */
    private var position = 0L
    /**
     * Milliseconds; stays 0 until the SDK reports a duration.
     */
    private var duration = 0L
    private var volume = 0L
    /**
     * Last path segment of the requested URL, used both to spot a replay of the same video and to
     * load content when setup completes; release clears it.
     */
    private var videoId: String? = null
    /**
     * Milliseconds; passed to loadContent as whole seconds, so 90500 becomes 90.
     */
    private var startPosition = 0L
    private var qualities: List<String> = listOf()
    /**
     * Last whole-second time seen; starts at -1 so the first report, even 0, gets through.
     */
    private var lastTime = -1L
    /**
     * An empty id stops initialize from creating an SDK player.
     */
    private var playerId = ""


    /**
     * Both fields must be set before initialize runs, since it reads playerId and shows the
     * Dailymotion player in this view.
     */
    override fun setPlayerView(playerView: my.com.fendavel.player.view.PlayerView?, playerId: String) {
        this.playerView = playerView
        this.playerId = playerId
        initialize()
    }

    /**
     * Starts at 0 with no captions or ad tag; a null isMuted keeps the current mute state.
     */
    override fun playVideoUrl(videoStreamUrl: String) {
        playVideo(
            videoStreamUrl,
            startPosition = 0,
            captions = null,
            adTag = null,
            isMuted = null
        )
    }


    /**
     * Creates the SDK player only when the shared holder is empty and a player id is set,
     * reporting BUFFERING first; setup is asynchronous and ends in one of the setup listener
     * callbacks.
     */
    override fun initialize() {
        // If a player is already held, or no id is set, the else branch only shows the Dailymotion
        // player in the host view.
        if (PlayerViewHolder.playerView == null && playerId != "") {
            basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
            Dailymotion.createPlayer(
                context,
                playerId,
                null,
                null,
                PlayerParameters(),
                object : PlayerListener {

                    override fun onFullscreenRequested(playerDialogFragment: DialogFragment) {
                        super.onFullscreenRequested(playerDialogFragment)
                        // The SDK fullscreen request is reported to the fullscreen listener as
                        // entering fullscreen.
                        basePlayer.fullscreenListener?.onFullscreenChanged(fullscreen = true)
                    }

                    override fun onPlayerVolumeChange(
                        playerView: PlayerView,
                        volume: Long,
                        muted: Boolean
                    ) {
                        super.onPlayerVolumeChange(playerView, volume, muted)
                        // Volume is always stored, but mute is only taken while playing, so volume
                        // events during loading cannot undo a mute chosen by playVideo or
                        // setMuted.
                        this@PlayerWrapper.volume = volume
                        if (isPlaying) {
                            this@PlayerWrapper.muted = muted
                            // During an ad, the change goes to the ad listener as onAdMute, with
                            // the same value.
                            if (!adPlaying) basePlayer.muteListener?.onMuteChanged(this@PlayerWrapper.muted)
                            else basePlayer.adListener?.onAdMute(isMuted())
                        }
                    }

                },


                object : VideoListener {

                    override fun onVideoBuffering(playerView: PlayerView) {
                        super.onVideoBuffering(playerView)
                    }

                    // the SDK reports seconds, positions and durations are kept in milliseconds
                    override fun onVideoDurationChange(playerView: PlayerView, duration: Long) {
                        super.onVideoDurationChange(playerView, duration)
                        // For example 125 seconds becomes 125000 ms.
                        this@PlayerWrapper.duration = duration * 1000
                    }

                    override fun onVideoEnd(playerView: PlayerView) {
                        super.onVideoEnd(playerView)
                        basePlayer.completeListener?.onComplete()
                    }

                    override fun onVideoPause(playerView: PlayerView) {
                        super.onVideoPause(playerView)
                        // Only clears the flag; listeners are told PAUSED by pause(), not here.
                        isPlaying = false
                    }

                    override fun onVideoPlay(playerView: PlayerView) {
                        super.onVideoPlay(playerView)
                        isPlaying = true
                        // The same PLAYING state goes to both the play listener and the buffer
                        // listener.
                        basePlayer.playListener?.onPlayStateChanged("PLAYING")
                        basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")
                    }

                    override fun onVideoProgress(playerView: PlayerView, time: Long) {
                        super.onVideoProgress(playerView, time)
                    }

                    override fun onVideoQualitiesReady(
                        playerView: PlayerView,
                        qualityList: List<String>
                    ) {
                        super.onVideoQualitiesReady(playerView, qualityList)
                        // Stores the quality names the SDK reports for the current video.
                        this@PlayerWrapper.qualities = qualityList
                    }

                    override fun onVideoQualityChange(playerView: PlayerView, quality: String) {
                        super.onVideoQualityChange(playerView, quality)
                        logMessage(" (quality: $quality )")
                    }

                    override fun onVideoSeekEnd(playerView: PlayerView, time: Long) {
                        super.onVideoSeekEnd(playerView, time)
                        basePlayer.seekedListener?.onSeeked()
                    }

                    override fun onVideoStart(playerView: PlayerView) {
                        super.onVideoStart(playerView)
                        isPlaying = true
                        // Ends ad mode, then pushes the wrapper's mute state back to the SDK
                        // player so content starts with the caller's choice, tells the mute
                        // listener, and disables touch on the host view before reporting the first
                        // frame.
                        adPlaying = false
                        PlayerViewHolder.playerView?.setMute(isMuted())
                        basePlayer.muteListener?.onMuteChanged(isMuted())
                        this@PlayerWrapper.playerView?.disableTouch()
                        basePlayer.firstFrameListener?.onFirstFrame()
                    }

                    override fun onVideoTimeChange(playerView: PlayerView, time: Long) {
                        super.onVideoTimeChange(playerView, time)
                        // Repeated reports of the same second are dropped, so time listeners fire
                        // once per distinct second: reports 12, 12, 13 give calls with 12000 and
                        // 13000 ms.
                        if (lastTime == time) return
                        position = time * 1000
                        basePlayer.timeListeners.forEach {
                            // Listeners get millisecond values through the getters, not the raw
                            // seconds.
                            it.onTimeChanged(getPosition(), getDuration())
                        }
                        lastTime = time
                    }
                },

                object : AdListener {

                    override fun onAdEnd(
                        playerView: PlayerView,
                        adEnd: PlayerEvent.AdEnd
                    ) {
                        super.onAdEnd(playerView, adEnd)
                        basePlayer.adListener?.onAdEnd()
                        // Touch on the host view is disabled again once the ad ends.
                        this@PlayerWrapper.playerView?.disableTouch()
                    }

                    override fun onAdPause(playerView: PlayerView) {
                        super.onAdPause(playerView)
                        // An ad pause is only logged through the ad listener, with no state
                        // change.
                        basePlayer.adListener?.onAdLog("PlayerWrapper", "Ad Pause")
                    }

                    override fun onAdPlay(playerView: PlayerView) {
                        super.onAdPlay(playerView)
                        // Both ad play and ad start report onAdStart and enable touch; only ad
                        // start sets adPlaying.
                        basePlayer.adListener?.onAdStart()
                        this@PlayerWrapper.playerView?.enableTouch()
                    }

                    override fun onAdStart(playerView: PlayerView, type: String, position: String) {
                        super.onAdStart(playerView, type, position)
                        adPlaying = true
                        basePlayer.adListener?.onAdStart()
                        this@PlayerWrapper.playerView?.enableTouch()
                    }

                },
                object : Dailymotion.PlayerSetupListener {
                    // Each error listener receives a Throwable whose message is the error code,
                    // title and message joined by spaces; the holder stays empty, so a later
                    // initialize tries again.
                    override fun onPlayerSetupFailed(error: PlayerError) {
                        for (c in basePlayer.errorListeners) {
                            c.onError(Throwable("${error.code} " + error.title + " " + error.message))

                        }

                    }

                    override fun onPlayerSetupSuccess(player: PlayerView) {
                        // Stored in the shared holder before loading, since every other command
                        // reaches the player through it.
                        PlayerViewHolder.playerView = player
                        this@PlayerWrapper.playerView?.showDailymotionPlayer()

                        // Loads any video that playVideo requested before setup finished, because
                        // that call skipped loading while the holder was empty; a startPosition of
                        // 30000 loads at 30 seconds.
                        PlayerViewHolder.playerView?.apply {
                            loadContent(
                                video = this@PlayerWrapper.videoId,
                                playlist = null,
                                startTime = this@PlayerWrapper.startPosition / 1000,
                            )
                            setMute(this@PlayerWrapper.isMuted())
                            play()
                        }
                    }
                })

        } else {
            // Reached when a player already exists or no id is set.
            playerView?.showDailymotionPlayer()
        }



    }

    /**
     * Adds length in milliseconds and caps at duration: position 50000, length 10000, duration
     * 55000 gives 55000; if no duration has arrived yet the cap is 0. Does nothing while no SDK
     * player is held.
     */
    override fun seekBy(length: Int) {
        PlayerViewHolder.playerView?.apply {
            val time = this@PlayerWrapper.position + length
            val validTime = if (time > this@PlayerWrapper.duration) this@PlayerWrapper.duration else time
            this@PlayerWrapper.seekTo(validTime)
        }
    }

    /**
     * Stored even with no player, so the value applies on the next load or start.
     */
    override fun setMuted(value: Boolean) {
        muted = value
        PlayerViewHolder.playerView?.setMute(muted)
    }

    /**
     * PAUSED is reported to both listeners even when no SDK player is held.
     */
    override fun pause() {
        PlayerViewHolder.playerView?.pause()
        basePlayer.playListener?.onPlayStateChanged("PAUSED")
        basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")
    }

    /**
     * Clearing the holder makes the next initialize build a new player, and clearing videoId makes
     * the next playVideo reload rather than just resume.
     */
    override fun release() {
        PlayerViewHolder.playerView?.destroy()
        PlayerViewHolder.playerView = null
        videoId = null
    }

    /**
     * Position is updated at once, so back-to-back seekBy calls build on the target rather than on
     * the last SDK time event; the SDK gets whole seconds, so 12750 becomes 12.
     */
    override fun seekTo(positionMs: Long) {
        position = positionMs
        PlayerViewHolder.playerView?.seekTo(positionMs / 1000)
    }

    override fun playVideo(
        videoStreamUrl: String,
        captions: List<Caption>?,
        adTag: String?,
        startPosition: Long?,
        isMuted: Boolean?,
        name: String?,
        logo: String?
    ) {

        // A null isMuted keeps the previous value.
        this.muted = isMuted ?: this.muted
        // A URL ending in the current video id just resumes playback, and its start position is
        // ignored; for …/video/x123 the id compared is x123.
        if (videoId == Uri.parse(videoStreamUrl).lastPathSegment) {
            play()
        } else {
            videoId = Uri.parse(videoStreamUrl).lastPathSegment
            this.startPosition = startPosition ?: 0L
            // Cleared so volume events during loading don't overwrite muted before the new video
            // plays.
            isPlaying = false
            // With no SDK player yet, only the state above is stored and onPlayerSetupSuccess does
            // the load.
            PlayerViewHolder.playerView?.apply {
                loadContent(
                    video = this@PlayerWrapper.videoId,
                    playlist = null,
                    startTime = this@PlayerWrapper.startPosition / 1000,
                )
                setMute(this@PlayerWrapper.muted)
                play()

            }
        }

    }

    /**
     * Subtracts length in milliseconds and clamps at 0: position 3000, length 10000 gives 0. Does
     * nothing while no SDK player is held.
     */
    override fun seekBackBy(length: Int) {
        PlayerViewHolder.playerView?.apply {
            val time = this@PlayerWrapper.position - length
            val validTime = if (time < 0L) 0L else time
            this@PlayerWrapper.seekTo(validTime)
        }
    }

    private fun logMessage(text: String?) {
        Log.d("DailyMotion", "$text")
    }

    /**
     * The listener registrations below go to basePlayer, whose listener fields the SDK callbacks
     * above read.
     */
    override fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener) {
        basePlayer.addMetaDataListener(onMetaDataChangedListener)
    }

    override fun switchToExoPlayer() {
        basePlayer.switchToExoPlayer()
    }

    override fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        basePlayer.addVideoSizeListener(onVideoSizeChangedListener)
    }

    /**
     * Only asks the SDK player to go fullscreen; no loading happens here.
     */
    override fun prepare() {
        PlayerViewHolder.playerView?.setFullscreen(true)
    }

    override fun addFullscreenListener(onFullscreenListener: FullscreenListener) {
        basePlayer.addFullscreenListener(onFullscreenListener)
    }

    override fun addTrackChangedListener(onTrackChangedLister: TrackChangedListener) {
        basePlayer.addTrackChangedListener(onTrackChangedLister)
    }

    override fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener) {
        basePlayer.addFirstFrameListener(onFirstFrameListener)
    }

    override fun addAdListener(onAdListener: AdPlaybackListener) {
        basePlayer.addAdListener(onAdListener)
    }

    override fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener) {
        basePlayer.addVisualQualityListener(onVisualQualityListener)
    }

    override fun addSeekedListener(onSeekedListener: SeekedListener) {
        basePlayer.addSeekedListener(onSeekedListener)
    }

    override fun addAudioUnderrunListener(onAudioUnderrunListener: AudioUnderrunListener) {
        basePlayer.addAudioUnderrunListener(onAudioUnderrunListener)
    }

    override fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener) {
        basePlayer.addCaptionsListListener(onCaptionsListListener)
    }

    override fun addIdleListener(onIdleListener: IdleListener) {
        basePlayer.addIdleListener(onIdleListener)
    }

    override fun setAudioPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>,
        audioStreamUrlsForCast: List<String>
    ) {
        basePlayer.setAudioPlaylist(
            audioStreamUrls,
            initialItemToPlay,
            coverUrl,
            artist,
            song,
            audioStreamUrlsForCast
        )
    }

    override fun addPlayListener(onPlayListener: PlayListener) {
        basePlayer.addPlayListener(onPlayListener)
    }

    override fun connectToService(service: Service, id: Int) {
        basePlayer.connectToService(service, id)
    }

    override fun addCastStateListener(listener: CastStateListener) {
        basePlayer.addCastStateListener(listener)
    }

    override fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener) {
        basePlayer.addSurfaceDestroyedListener(onSurfaceDestroyedListener)
    }

    override fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener) {
        basePlayer.addAudioTracksListener(onAudioTracksListener)
    }

    override fun clear() {
        basePlayer.clear()
    }

    override fun reset() {
        basePlayer.reset()
    }

    override fun disconnect() {
        basePlayer.disconnect()
    }

    override fun addBufferListener(onBufferListener: PlayerStateChangeListener) {
        basePlayer.addBufferListener(onBufferListener)
    }

    /**
     * Answered by basePlayer, not by this wrapper.
     */
    override fun isDailyMotion(): Boolean {
        return basePlayer.isDailyMotion()
    }

    override fun loadPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        playedDurationInSeconds: Long,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>,
    ) {
        basePlayer.loadPlaylist(
            audioStreamUrls,
            initialItemToPlay,
            playedDurationInSeconds,
            coverUrl,
            artist,
            song,
        )
    }

    /**
     * Milliseconds, from the SDK duration event.
     */
    override fun getDuration(): Long {
        return duration
    }

    /**
     * Returns basePlayer's ExoPlayer instance; the Dailymotion player is not a Player.
     */
    override fun getPlayer(): Player? {
        return basePlayer.getPlayer()
    }

    /**
     * Milliseconds, from the last time event or seek.
     */
    override fun getPosition(): Long {
        return position
    }


    override fun addPlayerEventListener(listener: PlayerEventListener) {
        basePlayer.addPlayerEventListener(listener = listener)
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        basePlayer.addAudioTrackChangedListener(
            onAudioTrackChangedListener = onAudioTrackChangedListener
        )
    }

    override fun isMuted(): Boolean = muted

    /**
     * Reflects the SDK play, start and pause events plus resets on new loads.
     */
    override fun isPlaying(): Boolean {
        return isPlaying
    }

    override fun detach() {
        basePlayer.detach()
    }

    override fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener) {
        basePlayer.addBitrateChangedListener(onBitrateChangedListener = onBitrateChangedListener)
    }

    override fun isCasting(): Boolean {
        return basePlayer.isCasting()
    }

    /**
     * Playlist navigation does nothing for the Dailymotion player.
     */
    override fun next() {
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        basePlayer.addCompleteListener(onCompleteListener)
    }

    /**
     * Only pauses; the SDK player stays in the holder until release is called.
     */
    override fun onDestroy() {
        stop()
    }

    override fun onPause() {
        pause()
    }

    /**
     * Resumes through play(), which does nothing while no SDK player is held.
     */
    override fun onResume() {
        play()
    }

    override fun configureDrm(drmCallback: DrmCallback?, bufferParameterModel: BufferParameters?) {
        basePlayer.configureDrm(drmCallback, bufferParameterModel)
    }

    override fun play() {
        PlayerViewHolder.playerView?.play()
    }

    override fun previous() {
    }

    override fun addEndListener(listener: EndListener) {
        basePlayer.addEndListener(listener)
    }

    override fun addReadyListener(listener: ReadyListener) {
        basePlayer.addReadyListener(listener)
    }

    override fun setAudioFocus(focus: Boolean, contentType: Int) {
        basePlayer.setAudioFocus(focus, contentType)
    }

    /**
     * Does nothing for the Dailymotion player.
     */
    override fun seekToDefaultPosition() {
    }

    /**
     * Same as pause: the loaded video and SDK player are kept.
     */
    override fun stop() {
        pause()
    }

    override fun addMuteListener(onMuteListener: MuteListener) {
        basePlayer.addMuteListener(onMuteListener)
    }



    override fun connectToCastDevice(deviceName: String) {
        basePlayer.connectToCastDevice(deviceName)
    }

    override fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener) {
        basePlayer.addBufferChangeListener(onBufferChangeListener)
    }

    override fun addTimeListener(onTimeListener: TimeListener) {
        basePlayer.addTimeListener(onTimeListener)
    }

    override fun addErrorListener(onErrorListener: ErrorListener) {
        basePlayer.addErrorListener(onErrorListener)
    }

    companion object

}
