/*
 * Implements AstroPlayer as a listener registry that holds no player of its own. Most add methods
 * assign one slot field, so a second registration of the same kind replaces the first without
 * notice. Time and error listeners instead accumulate in lists, with a duplicate check. The get
 * methods hand back those same fields, and the list getters return the live lists rather than
 * copies. pauseState and onLoading are the only methods here that call a listener: each pushes a
 * fixed state string to playListener.
 */
package my.com.fendavel.player

import com.google.android.exoplayer2.Player
import com.samsung.multiscreen.Service

class PlayerController : AstroPlayer {
    /**
     * Stores into metaDataChangedListener; the ReadyListener has its own field.
     */
    override fun addMetaDataListener(onMetaDataChangedListener: MetaDataListener) {
        metaDataChangedListener = onMetaDataChangedListener
    }

    override fun addVideoSizeListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        videoSizeChangedListener = onVideoSizeChangedListener
    }

    override fun addFullscreenListener(onFullscreenListener: FullscreenListener) {
        fullscreenListener = onFullscreenListener
    }

    override fun addTrackChangedListener(onTrackChangedLister: TrackChangedListener) {
        trackChangedListener = onTrackChangedLister
    }

    override fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener) {
        firstFrameListener = onFirstFrameListener
    }

    override fun addAdListener(onAdListener: AdPlaybackListener) {
        adListener = onAdListener
    }

    override fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener) {
        visualQualityListener = onVisualQualityListener
    }

    override fun addSeekedListener(onSeekedListener: SeekedListener) {
        seekedListener = onSeekedListener
    }

    override fun addAudioUnderrunListener(onAudioUnderrunListener: AudioUnderrunListener) {
        audioUnderrunListener = onAudioUnderrunListener
    }

    override fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener) {
        captionsListListener = onCaptionsListListener
    }

    override fun addIdleListener(onIdleListener: IdleListener) {
        idleListener = onIdleListener
    }

    override fun addPlayListener(onPlayListener: PlayListener) {
        playListener = onPlayListener
    }

    override fun addCastStateListener(listener: CastStateListener) {
        castStateListener = listener
    }

    override fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener) {
        surfaceDestroyedListener = onSurfaceDestroyedListener
    }

    override fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener) {
        audioTracksListener = onAudioTracksListener
    }

    /**
     * The PlayerStateChangeListener lands in bufferListener, so getBufferListener returns it;
     * there is no separate field of that type.
     */
    override fun addBufferListener(onBufferListener: PlayerStateChangeListener) {
        bufferListener = onBufferListener
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        playerEventListener = listener
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        audioTrackChangedListener = onAudioTrackChangedListener
    }

    override fun addBitrateChangedListener(onBitrateChangedListener: BitrateChangedListener) {
        bitrateChangedListener = onBitrateChangedListener
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        completeListener = onCompleteListener
    }

    override fun addEndListener(listener: EndListener) {
        endListener = listener
    }

    override fun addReadyListener(listener: ReadyListener) {
        readyListener = listener
    }

    override fun addMuteListener(onMuteListener: MuteListener) {
        muteListener = onMuteListener
    }

    override fun addBufferChangeListener(onBufferChangeListener: BufferChangeListener) {
        bufferChangeListener = onBufferChangeListener
    }

    /**
     * indexOf compares with equals, so the same listener added twice is kept once and the order of
     * first registration is preserved. For example, adding A, then A, then B leaves [A, B].
     */
    override fun addTimeListener(onTimeListener: TimeListener) {
        if (timeListeners.indexOf(onTimeListener) == -1) {
            timeListeners.add(onTimeListener)
        }
    }

    /**
     * Same duplicate rule as addTimeListener. errorListeners is a val, so every entry goes into
     * the one list that getErrorListeners also hands out.
     */
    override fun addErrorListener(onErrorListener: ErrorListener) {
        if (errorListeners.indexOf(onErrorListener) == -1) {
            errorListeners.add(onErrorListener)
        }
    }

    override fun clear() {
    }

    override fun connectToService(service: Service, id: Int) {

    }

    /**
     * Returns the EndListener. The AudioUnderrunListener is returned by getAudioUnderrunListener.
     */
    fun getEndListener(): EndListener? {
        // endListener is a @JvmField, so Kotlin generates no JVM getter for it. That is what lets
        // this hand-written getEndListener exist without a signature clash, and the same holds for
        // every other get method here that returns a field.
        return endListener
    }

    fun getAdListener(): AdPlaybackListener? {
        return adListener
    }

    fun getAudioTrackChangedListener(): AudioTrackChangedListener? {
        return audioTrackChangedListener
    }

    fun getAudioTracksListener(): AudioTracksListener? {
        return audioTracksListener
    }

    fun getAudioUnderrunListener(): AudioUnderrunListener? {
        return audioUnderrunListener
    }

    fun getCastStateListener(): CastStateListener? {
        return castStateListener
    }

    fun getBitrateChangedListener(): BitrateChangedListener? {
        return bitrateChangedListener
    }

    fun getBufferChangeListener(): BufferChangeListener? {
        return bufferChangeListener
    }

    fun getReadyListener(): ReadyListener? {
        return readyListener
    }

    fun getBufferListener(): PlayerStateChangeListener? {
        return bufferListener
    }

    fun getCaptionsListListener(): CaptionsListListener? {
        return captionsListListener
    }

    fun getCompleteListener(): CompleteListener? {
        return completeListener
    }

    /**
     * Returns the field itself, not a copy. No add method fills frameRateListeners, so callers add
     * entries through this list or through the public field.
     */
    fun getFrameRateListeners(): MutableList<FrameRateListener> {
        return frameRateListeners
    }

    /**
     * Adding through the returned list bypasses the duplicate check in addErrorListener, so the
     * same listener can end up in the list twice.
     */
    fun getErrorListeners(): MutableList<ErrorListener> {
        return errorListeners
    }

    fun getFirstFrameListener(): FirstFrameListener? {
        return firstFrameListener
    }

    fun getFullscreenListener(): FullscreenListener? {
        return fullscreenListener
    }

    fun getIdleListener(): IdleListener? {
        return idleListener
    }

    fun getTrackCallback(): TrackCallback? {
        return null
    }

    fun getConfigMarker() : ConfigMarker? {
        return null
    }

    fun getMetaDataChangedListener(): MetaDataListener? {
        return metaDataChangedListener
    }

    fun getMuteListener(): MuteListener? {
        return muteListener
    }

    /**
     * Always returns null. PlayerStateChangeListener registrations are reached through
     * getBufferListener instead.
     */
    fun getPlayerStateListener(): PlayerStateListener? {
        return null
    }

    fun getPlayListener(): PlayListener? {
        return playListener
    }

    fun getSeekedListener(): SeekedListener? {
        return seekedListener
    }

    /**
     * timeListeners is a var. If the field is later assigned a new list, a list obtained earlier
     * from this getter stops seeing registrations made through addTimeListener.
     */
    fun getTimeListeners(): MutableList<TimeListener> {
        return timeListeners
    }

    fun getTrackChangedListener(): TrackChangedListener? {
        return trackChangedListener
    }

    fun getVisualQualityListener(): VisualQualityListener? {
        return visualQualityListener
    }

    override fun getPlayer(): Player? {
        return null
    }

    override fun reset() {
    }

    override fun prepare() {
    }

    /**
     * Reports to the play listener that a remote player paused.
     */
    fun pauseState() {
        // The state travels as a plain uppercase string, so a listener comparing against it must
        // use exactly "PAUSED". With no play listener set, the safe call does nothing.
        playListener?.onPlayStateChanged("PAUSED")
    }

    /**
     * Reports to the play listener that a remote player is loading media.
     */
    fun onLoading() {
        // Same path as pauseState, but with the string "LOADING"; nothing else in this class
        // changes.
        playListener?.onPlayStateChanged("LOADING")
    }

    // Fields holding different types of listeners; the players read them directly
    @JvmField var readyListener: ReadyListener? = null
    @JvmField var firstFrameListener: FirstFrameListener? = null
    @JvmField var seekedListener: SeekedListener? = null
    @JvmField var completeListener: CompleteListener? = null
    @JvmField var idleListener: IdleListener? = null
    @JvmField var bufferListener: PlayerStateChangeListener? = null
    @JvmField var fullscreenListener: FullscreenListener? = null
    @JvmField var audioTrackChangedListener: AudioTrackChangedListener? = null
    @JvmField var trackChangedListener: TrackChangedListener? = null
    @JvmField var audioTracksListener: AudioTracksListener? = null
    @JvmField var visualQualityListener: VisualQualityListener? = null
    @JvmField var captionsListListener: CaptionsListListener? = null
    @JvmField var videoSizeChangedListener: VideoSizeChangedListener? = null
    @JvmField var surfaceDestroyedListener: SurfaceDestroyedListener? = null
    @JvmField var playListener: PlayListener? = null
    @JvmField var bufferChangeListener: BufferChangeListener? = null
    @JvmField var adListener: AdPlaybackListener? = null
    @JvmField var metaDataChangedListener: MetaDataListener? = null
    @JvmField var bitrateChangedListener: BitrateChangedListener? = null
    @JvmField var audioUnderrunListener: AudioUnderrunListener? = null
    @JvmField var muteListener: MuteListener? = null
    @JvmField var endListener: EndListener? = null
    @JvmField var castStateListener: CastStateListener? = null
    @JvmField var playerEventListener: PlayerEventListener? = null

    // Lists to hold multiple listeners
    @JvmField val errorListeners: MutableList<ErrorListener> = mutableListOf()
    /**
     * timeListeners and frameRateListeners are var, unlike errorListeners, so the instance behind
     * them can be swapped. Code that caches a list from a getter must not assume it stays current.
     */
    @JvmField var timeListeners: MutableList<TimeListener> = mutableListOf()
    @JvmField var frameRateListeners: MutableList<FrameRateListener> = mutableListOf()
}
