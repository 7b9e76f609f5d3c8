/*
 * Routes every AstroPlayer call to one of several backend players and swaps that backend when
 * playback moves to a cast device, to a multiscreen service, or back to the phone. Playback
 * commands and state queries go to currentPlayer. Listener registration, playlist loading, reset,
 * clear and detach go to the shared PlayerController that each backend is built with. A switch
 * records the outgoing position and sets usePendingPosition, so the next playVideo resumes from
 * there instead of from its startPosition. playVideo also picks the local backend and reports cast
 * state using the name kept in deviceName.
 */
package my.com.fendavel.player

import android.content.Context
import android.util.Log
import drm.DrmCallback
import com.google.android.exoplayer2.Player
import com.samsung.multiscreen.Service
import buffer.BufferParameters
import media.Caption
import my.com.fendavel.player.view.PlayerView

/**
 * basePlayer defaults to a new PlayerController and is handed to every backend this class builds,
 * which is why listener adds can bypass currentPlayer.
 */
class AstroDynamicPlayer(private val context: Context, private val basePlayer: PlayerController = PlayerController()) : AstroPlayer{
    /**
     * Reading this in currentPlayer's initializer below forces construction while this class is
     * being constructed, so creation is not actually deferred.
     */
    private val exoPlayer: AstroExoPlayer by lazy { AstroExoPlayer(getContext(), getBasePlayer()) }
    /**
     * Becomes currentPlayer only through playVideo's local branch; isDailyMotion reports true
     * while it is current.
     */
    private val dailyMotionPlayer: PlayerWrapper by lazy { PlayerWrapper(getContext(), getBasePlayer()) }
    private val castPlayer: AstroCastPlayer by lazy {
        AstroCastPlayer(getContext(), getBasePlayer()).also {
            it.initialize()
        }
    }
    /**
     * Starts as exoPlayer and is replaced by switchToExoPlayer, connectToService,
     * connectToCastDevice and the local branch of playVideo.
     */
    private var currentPlayer: AstroPlayer = exoPlayer
    /**
     * Sent with onCastStateChanged(true, ...) from playVideo's cast and multiscreen branches, and
     * cleared by switchToExoPlayer.
     */
    private var deviceName=""
    private val logTag = "AstroDynamicPlayer"

    /**
     * The position is captured before detach here, so it is read from the outgoing backend while
     * that backend is still attached.
     */
    override fun switchToExoPlayer() {
        deviceName=""
        savedPosition=currentPlayer.getPosition()
        usePendingPosition = true
        // Only a MultiscreenPlayer gets an explicit disconnect before being detached; any other
        // backend is just detached.
        if(currentPlayer is MultiscreenPlayer){
            (currentPlayer as MultiscreenPlayer).disconnect()
        }
        currentPlayer.detach()
        // The next playVideo's else branch still moves to dailyMotionPlayer, so exoPlayer stays
        // current only until a video starts.
        currentPlayer = exoPlayer
    }

    /**
     * While an AstroCastPlayer is current the call is dropped entirely, so the view and id are not
     * even stored.
     */
    override fun setPlayerView(newPlayerView: PlayerView?, playerId: String) {
        if(currentPlayer is AstroCastPlayer){
            return
        }
        // Kept so playVideo can re-apply the same view and id after it swaps to dailyMotionPlayer.
        playerView = newPlayerView
        this.playerId = playerId
        currentPlayer.setPlayerView(newPlayerView, playerId)
    }

    /**
     * Goes to the current backend, whereas loadPlaylist goes to basePlayer.
     */
    override fun setAudioPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>,
        audioStreamUrlsForCast: List<String>
    ) {
        currentPlayer.setAudioPlaylist(audioStreamUrls,initialItemToPlay,coverUrl,artist,song,audioStreamUrlsForCast)
    }

    /**
     * Unlike switchToExoPlayer, this pauses and detaches before reading the position, then builds
     * a new MultiscreenPlayer from the service and id on every call.
     */
    override fun connectToService(service: Service, id: Int) {
        deviceName=service.name
        currentPlayer.pause()
        currentPlayer.detach()
        savedPosition=currentPlayer.getPosition()
        // Ends the previous multiscreen backend before it is replaced.
        if(currentPlayer is MultiscreenPlayer){
            (currentPlayer as MultiscreenPlayer).disconnect()
        }
        usePendingPosition = true
        currentPlayer = MultiscreenPlayer(context,service,basePlayer,id)
        // Initialization runs here, before the caller's next playVideo reaches the new backend.
        currentPlayer.initialize()
    }

    /**
     * Shorthand for playVideo with captions, ad tag, start position and mute all null, and name
     * and logo left at their null defaults.
     */
    override fun playVideoUrl(videoStreamUrl: String) {
        playVideo(videoStreamUrl, null, null, null, null)
    }

    /**
     * Only forwards the call: currentPlayer is not switched back, so a later playVideo still goes
     * to the same backend.
     */
    override fun disconnect() {
        Log.d(logTag,"AstroDynamic in disconnect")
        currentPlayer.disconnect()
    }

    /**
     * Each kind of backend is torn down differently: a cast backend is stopped, a multiscreen
     * backend is disconnected, and only the remaining backends receive onDestroy.
     */
    override fun onDestroy() {
        if(currentPlayer is AstroCastPlayer){
            (currentPlayer as AstroCastPlayer).stop()
        }else if(currentPlayer is MultiscreenPlayer){
            (currentPlayer as MultiscreenPlayer).disconnect()
        }else{
            currentPlayer.onDestroy()
        }
    }

    /**
     * An empty argument keeps whatever deviceName was stored before, so playVideo reports the
     * earlier name.
     */
    override fun connectToCastDevice(deviceName: String) {
        if(deviceName.isNotEmpty()){
            this.deviceName = deviceName
        }
        currentPlayer.pause()
        currentPlayer.detach()
        savedPosition=currentPlayer.getPosition()
        if(currentPlayer is MultiscreenPlayer){
            (currentPlayer as MultiscreenPlayer).disconnect()
        }
        usePendingPosition = true
        // A fresh AstroCastPlayer is built and initialized on every call, using the same
        // basePlayer.
        currentPlayer = AstroCastPlayer(context,basePlayer)
        currentPlayer.initialize()
    }

    /**
     * Picks the start position and the cast-state report by backend type; each branch clears
     * usePendingPosition, so a saved position is used for at most one playVideo.
     */
    override fun playVideo(
        videoStreamUrl: String,
        captions: List<Caption>?,
        adTag: String?,
        startPosition: Long?,
        isMuted: Boolean?,
        name: String?,
        logo: String?
    ) {
        when(currentPlayer){
            is AstroCastPlayer -> {
                basePlayer.getCastStateListener()?.onCastStateChanged(true, deviceName)
                // The saved position wins even when it is 0: after a switch with savedPosition 0
                // and startPosition 30000, the cast backend starts at 0.
                val position = if (usePendingPosition) savedPosition else startPosition
                usePendingPosition = false
                currentPlayer.playVideo(videoStreamUrl, captions, adTag, position, isMuted, name, logo)
            }
            is MultiscreenPlayer -> {
                basePlayer.getCastStateListener()?.onCastStateChanged(true, deviceName)
                // Fallback to startPosition if savedPosition is 0 (no meaningful playback position)
                val position = if (usePendingPosition && savedPosition != 0L) savedPosition else startPosition
                usePendingPosition = false
                currentPlayer.playVideo(videoStreamUrl, captions, adTag, position, isMuted, name, logo)
            }
            else -> {
                // Any other backend, including exoPlayer, counts as local here: cast state is
                // reported as false with an empty name, and playback moves to dailyMotionPlayer.
                basePlayer.getCastStateListener()?.onCastStateChanged(false, "")
                currentPlayer = dailyMotionPlayer
                // Re-applies the stored view and id so that dailyMotionPlayer, now current,
                // receives them; setPlayerView's cast guard cannot trigger in this branch.
                setPlayerView(playerView, playerId)
                val position = if (usePendingPosition) savedPosition else startPosition
                usePendingPosition = false
                currentPlayer.playVideo(videoStreamUrl, captions, adTag, position, isMuted, name, logo)
            }
        }
    }

    /**
     * This add and every add*Listener below go to basePlayer rather than currentPlayer, so they do
     * not depend on which backend is current.
     */
    override fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener) {
        basePlayer.addMetaDataListener(onMetaDataChangedListener)
    }

    override fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        basePlayer.addVideoSizeListener(onVideoSizeChangedListener)
    }

    override fun prepare() {
        currentPlayer.prepare()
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

    override fun addPlayListener(onPlayListener: PlayListener) {
        basePlayer.addPlayListener(onPlayListener)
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

    /**
     * Returns the live backend, which changes after any switch or local playVideo, so a cached
     * reference can go stale.
     */
    fun getCurrentPlayer(): AstroPlayer {
        return currentPlayer
    }

    fun getBasePlayer(): PlayerController {
        return basePlayer
    }

    /**
     * clear, reset, detach, getPlayer and loadPlaylist all go to basePlayer whatever the current
     * backend is.
     */
    override fun clear() {
        basePlayer.clear()
    }

    fun getContext(): Context {
        return context
    }

    override fun reset() {
        return basePlayer.reset()
    }

    override fun addBufferListener(onBufferListener: PlayerStateChangeListener) {
        basePlayer.addBufferListener(onBufferListener)
    }

    /**
     * True only while dailyMotionPlayer, a PlayerWrapper, is current, which is after a local
     * playVideo.
     */
    override fun isDailyMotion() = currentPlayer is PlayerWrapper

    override fun loadPlaylist(
        audioStreamUrls: List<String>,
        initialItemToPlay: Int,
        playedDurationInSeconds:Long,
        coverUrl: List<String>,
        artist: List<String>,
        song: List<String>
    ) {
        basePlayer.loadPlaylist(audioStreamUrls,initialItemToPlay,playedDurationInSeconds,coverUrl,artist,song)
    }

    override fun getDuration(): Long {
        return currentPlayer.getDuration()
    }

    /**
     * Answers from basePlayer even while a cast or multiscreen backend is current.
     */
    override fun getPlayer(): Player? {
        return basePlayer.getPlayer()
    }

    override fun getPosition(): Long {
        return currentPlayer.getPosition()
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        basePlayer.addPlayerEventListener(listener)
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        basePlayer.addAudioTrackChangedListener(onAudioTrackChangedListener)
    }

    override fun initialize() {
        currentPlayer.initialize()
    }

    override fun isMuted(): Boolean {
        return currentPlayer.isMuted()
    }

    override fun isPlaying(): Boolean {
        return currentPlayer.isPlaying()
    }

    override fun seekBy(length: Int) {
        currentPlayer.seekBy(length)
    }

    /**
     * Detaches basePlayer, not currentPlayer, unlike the switch methods, which detach the outgoing
     * backend.
     */
    override fun detach() {
        basePlayer.detach()
    }

    override fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener) {
        basePlayer.addBitrateChangedListener(onBitrateChangedListener)
    }

    /**
     * A MultiscreenPlayer session does not count here, although playVideo reports casting as true
     * for both kinds of backend.
     */
    override fun isCasting(): Boolean = currentPlayer is AstroCastPlayer

    override fun setMuted(value: Boolean) {
        currentPlayer.setMuted(value)
    }

    override fun next() {
        currentPlayer.next()
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        basePlayer.addCompleteListener(onCompleteListener)
    }

    override fun onPause() {
        currentPlayer.onPause()
    }

    override fun onResume() {
        currentPlayer.onResume()
    }

    override fun configureDrm(drmCallback: DrmCallback?, bufferParameterModel: BufferParameters?) {
        currentPlayer.configureDrm(drmCallback,bufferParameterModel)
    }

    override fun pause() {
        currentPlayer.pause()
    }

    override fun play() {
        currentPlayer.play()
    }

    override fun previous() {
        currentPlayer.previous()
    }

    override fun addEndListener(listener: EndListener) {
        basePlayer.addEndListener(listener)
    }

    override fun addReadyListener(listener: ReadyListener) {
        basePlayer.addReadyListener(listener)
    }

    override fun release() {
        currentPlayer.release()
    }

    override fun setAudioFocus(focus: Boolean, contentType: Int) {
        currentPlayer.setAudioFocus(focus,contentType)
    }

    override fun seekTo(positionMs: Long) {
        currentPlayer.seekTo(positionMs)
    }

    override fun seekToDefaultPosition() {
        currentPlayer.seekToDefaultPosition()
    }

    override fun stop() {
        currentPlayer.stop()
    }

    override fun addMuteListener(onMuteListener: MuteListener) {
        basePlayer.addMuteListener(onMuteListener)
    }

    override fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener) {
        basePlayer.addBufferChangeListener(onBufferChangeListener)
    }

    override fun seekBackBy(length: Int) {
        currentPlayer.seekBackBy(length)
    }

    override fun addTimeListener(onTimeListener: TimeListener) {
        basePlayer.addTimeListener(onTimeListener)
    }

    /**
     * The last view and id passed to setPlayerView while no AstroCastPlayer was current; null and
     * empty until then.
     */
    private var playerView: PlayerView? = null
    private var playerId = ""
    /**
     * Position read from the backend replaced at the most recent switch; it is only consulted
     * while usePendingPosition is true.
     */
    private var savedPosition: Long = 0
    /**
     * Set by each switch and cleared by the next playVideo, so the saved position applies to one
     * playback at most.
     */
    private var usePendingPosition = false

    override fun addErrorListener(onErrorListener: ErrorListener) {
        basePlayer.addErrorListener(onErrorListener)
    }


}
