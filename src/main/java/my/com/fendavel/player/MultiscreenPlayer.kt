/*
 * Casts audio and video to a TV through a multiscreen Service and reports playback back through
 * the AstroPlayer listeners held by basePlayer. The two audio entry points and playVideo each
 * create their player from service on first use and register channel listeners. They then pass the
 * chosen stream URI and metadata to the player with a Result callback, whose success arms
 * startPending. From then on, audioListener and videoListener report position, duration,
 * completion and state strings to basePlayer. Transport calls go to whichever player audioMode
 * selects, while playing, connectedClientId and disconnecting are read and written both by
 * commands and by the asynchronous callbacks.
 */
package my.com.fendavel.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.samsung.multiscreen.AudioPlayer
import com.samsung.multiscreen.Channel
import com.samsung.multiscreen.Client
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Player
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Service
import com.samsung.multiscreen.VideoPlayer
import media.Caption
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Implements AstroPlayer by delegating to basePlayer, which holds every listener. The overrides
 * below send each command to either the multiscreen AudioPlayer or the VideoPlayer, chosen by
 * audioMode. Both players share one position, duration and client-tracking state.
 */
class MultiscreenPlayer(val appContext: Context, val service: Service,
                        val basePlayer : PlayerController = PlayerController(),
                        val id : Int) : AstroPlayer by basePlayer {
    /**
     * Last value passed to setMuted; isMuted returns this flag without asking the TV.
     */
    private var muted: Boolean = false
    /**
     * Set straight away by play, pause, stop and the start methods, and later overwritten by the
     * onPlay and onPause callbacks, so isPlaying can differ from the TV until a callback arrives.
     */
    private var playing: Boolean = false

    /**
     * Created lazily from service and set back to null after a successful disconnect or some start
     * errors, so every use goes through a null-safe call.
     */
    private var audioPlayer: AudioPlayer? = null
    private var videoPlayer: VideoPlayer? = null
    /**
     * Filled only by a player's streaming-started callback; it reads 0 until the first one
     * arrives.
     */
    private var duration = 0
    /**
     * Written by either player's time callback and treated as milliseconds by the seek helpers and
     * positionSeconds.
     */
    private var position = 0
    // start position applied once the TV reports that streaming has started
    private var pendingSeek: Int? = null

    /**
     * Index shared by the four playlist lists; next and previous keep it within 0 until
     * audioStreamUrls.size minus one.
     */
    private var trackIndex = 0
    /**
     * True after loadPlaylist and false after setAudioPlaylist; next and previous step through the
     * stored lists only when it is true.
     */
    private var playlistMode = false
    /**
     * Chooses the target of every transport command: true after either audio entry point, false
     * after playVideo.
     */
    private var audioMode = false
    /**
     * Armed by a successful start, and cleared by the first streaming-started callback after it
     * fires onFirstFrame, so that event is raised once for each start.
     */
    private var startPending = false
    private var sessionActive = false
    /**
     * Id of the client being tracked; null means none is recorded. The channel listeners compare
     * incoming clients against it to decide when to call onReady.
     */
    private var connectedClientId: String? = null
    /**
     * Set by disconnect and onDestroy and cleared by playVideo; while it is true, the video
     * disconnect callback skips onReady and the cast-state change.
     */
    private var disconnecting = false

    /**
     * Stored by loadPlaylist and indexed in parallel by trackIndex, so each list needs at least as
     * many entries as audioStreamUrls or stepping throws IndexOutOfBoundsException.
     */
    private var audioStreamUrls: List<String> = ArrayList()
    private var coverUrls: List<String> = ArrayList()
    private var artists: List<String> = ArrayList()
    private var songs: List<String> = ArrayList()
    private val logTag = "AstroSamsungPlayer"

    override fun getPosition(): Long {
        return position.toLong()
    }

    override fun getDuration(): Long {
        return duration.toLong()
    }

    /**
     * A cast session has no local ExoPlayer instance, so callers always get null here.
     */
    override fun getPlayer(): com.google.android.exoplayer2.Player? {
        return null
    }

    /**
     * Converts the millisecond position, for example position 90500 gives 90.5.
     */
    val positionSeconds: Double
        get() = position / 1000.0

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun initialize() {
        super.initialize()
    }

    override fun release() {
        super.release()
    }

    /**
     * The first client seen with isHost true is recorded, and a repeat of that same client is
     * ignored. Any other client, or one with isHost false, clears the record and notifies the ready
     * listener.
     */
    private val connectListener = Channel.OnClientConnectListener { clientInfo ->
        if (connectedClientId == null && clientInfo != null && clientInfo.isHost) {
            // First host seen: record it and return without notifying, because this is the
            // expected connection.
            connectedClientId = clientInfo.id
            return@OnClientConnectListener
        }
        // A repeat connect event from the recorded host changes nothing.
        if (connectedClientId == clientInfo.id && clientInfo.isHost) {
            return@OnClientConnectListener
        }
        // Reached for a non-host client or for a host with a different id, for example a second
        // host joining after one was recorded.
        connectedClientId = null
        basePlayer.readyListener?.onReady()
    }

    /**
     * Notifies when a tracked client existed or the leaving client is a host, then clears the
     * record in every case.
     */
    private val clientDisconnectListener = Channel.OnClientDisconnectListener { clientInfo ->
        if (connectedClientId != null || clientInfo.isHost) {
            basePlayer.readyListener?.onReady()
        }
        connectedClientId = null
    }

    /**
     * The whole channel dropped, so tracking is reset and the ready listener is always told.
     */
    private val disconnectListener = Channel.OnDisconnectListener { _ ->
        connectedClientId = null
        basePlayer.readyListener?.onReady()
    }


    /**
     * Single-item audio: index 0 of each list is used whatever initialItemToPlay is, so all four
     * lists must be non-empty or this throws.
     */
    override fun setAudioPlaylist(audioStreamUrls: List<String>, initialItemToPlay: Int, coverUrl: List<String>, artist: List<String>, song: List<String>, audioStreamUrlsForCast: List<String>) {
        sessionActive = false
        audioPlayer?.G()
        if (audioPlayer == null) {
            audioPlayer = service.o("SYOK")
            audioPlayer?.F(audioListener)
        }
        // Channel listeners are attached on every call, including when the player already existed.
        audioPlayer?.t(connectListener)
        audioPlayer?.u(clientDisconnectListener)
        audioPlayer?.w(disconnectListener)
        // Dropping the video reference makes videoListener's null checks stop time reports from
        // the video side.
        videoPlayer = null
        audioMode = true
        basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        // Turns off list stepping, so next and previous go straight to the player.
        playlistMode = false
        audioPlayer?.G()
        // Index 0 of each list is passed: stream URI, title, artist and cover URI.
        audioPlayer?.H(Uri.parse(audioStreamUrls[0]), song[0], artist[0], Uri.parse(coverUrl[0]), object : Result<Boolean> {
            // Arms the first-frame report for the streaming-started callback in audioListener.
            override fun onSuccess(value: Boolean?) {
                startPending = true
            }
            // Codes -1 and 310 also call onReady. Nulling audioPlayer makes the next entry point
            // build a new player and register its listener again.
            override fun a(error: Error?) {
                Toast.makeText(appContext, error?.message.toString(), Toast.LENGTH_SHORT).show()
                Log.e(logTag, "radio error ${error?.code} ${error?.message} ${error?.name} ")
                if (error != null && error.code == -1L) basePlayer.readyListener?.onReady()
                if (error != null && error.code.toInt() == 310) basePlayer.readyListener?.onReady()
                audioPlayer = null
                connectedClientId = null
            }
        })
        // Set before the Result arrives, so isPlaying reports true even if the start later fails.
        playing = true
    }

    /**
     * Sends to the player that audioMode selects; nothing happens if that player is null.
     */
    fun volumeUp() {
        if (audioMode) {
            audioPlayer?.C()
        } else {
            videoPlayer?.C()
        }
    }

    fun volumeDown() {
        if (audioMode) {
            audioPlayer?.D()
        } else {
            videoPlayer?.D()
        }
    }

    /**
     * Ends both sessions. Each player gets h() only when it is non-null and its k() returns true,
     * and its reference is cleared only in the success callback. Setting disconnecting first stops
     * the video disconnect callback from calling onReady during this teardown.
     */
    override fun disconnect() {
        Log.d(logTag, "disconnect $id disconnect command")
        disconnecting = true
        if (audioPlayer != null && audioPlayer!!.k()) {
            audioPlayer?.h(object : Result<Client> {
                override fun onSuccess(client: Client?) {
                    Log.d(logTag, "audio disconnect $id disconnect success")
                    audioPlayer = null
                }
                override fun a(error: Error?) {
                    Log.e(logTag, "audio error $id ${error?.message} ${error?.name} ${error?.code}")
                }
            })
        }
        if (videoPlayer != null && videoPlayer!!.k()) {
            videoPlayer?.h(object : Result<Client> {
                override fun a(error: Error?) {
                    Toast.makeText(appContext, "Video disconnect $id Error ${error?.code} ${error?.message} ${error?.name}", Toast.LENGTH_SHORT).show()
                }
                override fun onSuccess(client: Client?) {
                    Log.d(logTag, "videoPlayer disconnect $id disconnect success")
                    videoPlayer = null
                }
            })
        }
    }

    /**
     * Playlist audio: stores all lists and starts at initialItemToPlay, which must be a valid
     * index in every list; for example, 2 needs at least three entries in each.
     */
    override fun loadPlaylist(audioStreamUrls: List<String>, initialItemToPlay: Int, playedDurationInSeconds: Long, coverUrl: List<String>, artist: List<String>, song: List<String>) {
        audioPlayer?.G()
        sessionActive = false
        if (audioPlayer == null) {
            audioPlayer = service.o("SYOK")
            audioPlayer?.F(audioListener)
        }
        audioPlayer?.u(clientDisconnectListener)
        audioPlayer?.w(disconnectListener)
        audioPlayer?.t(connectListener)
        videoPlayer = null
        audioMode = true
        basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        // Enables list stepping in next and previous.
        playlistMode = true
        this.audioStreamUrls = audioStreamUrls
        trackIndex = initialItemToPlay
        this.coverUrls = coverUrl
        this.artists = artist
        this.songs = song
        audioPlayer?.G()
        audioPlayer?.H(Uri.parse(audioStreamUrls[initialItemToPlay]), song[initialItemToPlay], artist[initialItemToPlay], Uri.parse(coverUrl[initialItemToPlay]), object : Result<Boolean> {
            override fun onSuccess(value: Boolean?) {
                startPending = true
            }
            override fun a(error: Error?) {
                Toast.makeText(appContext, error?.message.toString(), Toast.LENGTH_SHORT).show()
                Log.e(logTag, "podcast error ${error?.code} ${error?.message} ${error?.name} ")
                if (error != null && error.code == -1L) basePlayer.readyListener?.onReady()
                if (error != null && error.code.toInt() == 310) basePlayer.readyListener?.onReady()
                audioPlayer = null
                connectedClientId = null
            }
        })
        playing = true
    }

    /**
     * The target comes from the last reported position, so position 30000 and length 10000 send
     * 40000. The value is not clamped, so it can be negative or beyond duration. basePlayer is
     * then told through super.
     */
    override fun seekBy(length: Int) {
        if (audioMode) {
            audioPlayer?.I(position + length, TimeUnit.MILLISECONDS)
        } else {
            videoPlayer?.I(position + length, TimeUnit.MILLISECONDS)
        }
        super.seekBy(length)
    }

    /**
     * Records the flag, then sends it to at most one player: the early return after the audio
     * branch keeps video from also receiving it.
     */
    override fun setMuted(value: Boolean) {
        muted = value
        if (audioPlayer != null && audioMode) {
            if (value) {
                audioPlayer?.m()
            } else {
                audioPlayer?.B()
            }
            return
        }
        if (videoPlayer != null && !audioMode) {
            if (value) {
                videoPlayer?.m()
            } else {
                videoPlayer?.B()
            }
        }
    }

    /**
     * Without a playlist, audio defers to the player and returns. With a playlist, the last index
     * is a hard stop: with size 3 and trackIndex 2, 2 + 1 >= 3 returns without calling super.next.
     * In video mode only super.next runs.
     */
    override fun next() {
        if (audioPlayer != null && audioMode) {
            if (!playlistMode) {
                audioPlayer?.n()
                super.next()
                return
            }
            if (trackIndex + 1 >= audioStreamUrls.size) {
                return
            }
            // BUFFERING is reported before switching so the UI shows the change at once.
            basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
            trackIndex++
            audioPlayer?.G()
            audioPlayer?.H(Uri.parse(audioStreamUrls[trackIndex]), songs[trackIndex], artists[trackIndex], Uri.parse(coverUrls[trackIndex]), object : Result<Boolean> {
                // startPending is not armed here, so track changes do not raise onFirstFrame
                // again.
                override fun onSuccess(value: Boolean?) {
                }
                override fun a(error: Error?) {
                    basePlayer.readyListener?.onReady()
                }
            })
            // Raised right after the request is sent, not after its success, with the new index.
            basePlayer.trackChangedListener?.onTrackChanged(trackIndex)
            playing = true
        }
        super.next()
    }

    /**
     * Same teardown as disconnect, except that video errors are logged instead of shown as a
     * toast; basePlayer is destroyed right away without waiting for the callbacks.
     */
    override fun onDestroy() {
        Log.d(logTag, "AstroSamsungPlayer onDestroy")
        disconnecting = true
        if (audioPlayer != null && audioPlayer!!.k()) {
            audioPlayer?.h(object : Result<Client> {
                override fun a(error: Error?) {
                    Log.e(logTag, "Audio Destroy $id Error ${error?.code} ${error?.message} ${error?.name}")
                }
                override fun onSuccess(client: Client?) {
                    Log.d(logTag, "audioPlayer disconnect $id onDestroy success")
                    audioPlayer = null
                }
            })
        }
        if (videoPlayer != null && videoPlayer!!.k()) {
            videoPlayer?.h(object : Result<Client> {
                override fun a(error: Error?) {
                    Log.e(logTag, "Video Destroy $id Error ${error?.code} ${error?.message} ${error?.name}")
                }
                override fun onSuccess(client: Client?) {
                    Log.d(logTag, "videoPlayer disconnect $id onDestroy success")
                    videoPlayer = null
                }
            })
        }
        super.onDestroy()
    }
    /**
     * Lifecycle pause: reports PAUSED and clears playing even if the selected player is null.
     */
    override fun onPause() {
        if (audioMode) {
            audioPlayer?.o()
        } else {
            videoPlayer?.o()
        }
        playing = false
        basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")

        super.onPause()

    }

    /**
     * Lifecycle resume: reports PLAYING and sets playing even if the selected player is null.
     */
    override fun onResume() {
        if (audioMode) {
            audioPlayer?.p()
        } else {
            videoPlayer?.p()
        }
        playing = true
        basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")

        super.onResume()

    }

    /**
     * The player gets the command only when it exists and matches audioMode, but the PAUSED state
     * and the playing flag are updated in any case.
     */
    override fun pause() {
        Log.d(logTag, "user click pause $id $audioMode")
        basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")
        if (audioPlayer != null && audioMode) {
            audioPlayer?.o()
        } else if (videoPlayer != null && !audioMode) {
            videoPlayer?.o()
        }
        playing = false
    }

    override fun play() {
        Log.d(logTag, "user click play $id $audioMode")
        basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")
        if (audioPlayer != null && audioMode) {
            audioPlayer?.p()
        } else if (videoPlayer != null && !audioMode) {
            videoPlayer?.p()
        }
        playing = true
    }

    /**
     * Mirror of next: index 0 is the lower bound and returns without calling super.previous.
     */
    override fun previous() {
        if (audioPlayer != null && audioMode) {
            if (!playlistMode) {
                audioPlayer?.r()
                super.previous()
                return
            }
            if (trackIndex - 1 < 0) {
                return
            }
            basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
            trackIndex--
            audioPlayer?.G()
            audioPlayer?.H(Uri.parse(audioStreamUrls[trackIndex]), songs[trackIndex], artists[trackIndex], Uri.parse(coverUrls[trackIndex]), object : Result<Boolean> {
                override fun onSuccess(value: Boolean?) {
                }
                override fun a(error: Error?) {
                    basePlayer.readyListener?.onReady()
                }
            })
            basePlayer.trackChangedListener?.onTrackChanged(trackIndex)
            playing = true
        }
        super.previous()
    }

    /**
     * positionMs is narrowed with toInt, so values above Int.MAX_VALUE wrap. BUFFERING is reported
     * before the command.
     */
    override fun seekTo(positionMs: Long) {
        Log.d(logTag, "seekTo $positionMs")
        basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        if (audioPlayer != null && audioMode) {
            audioPlayer?.I(positionMs.toInt(), TimeUnit.MILLISECONDS)
        } else if (videoPlayer != null && !audioMode) {
            videoPlayer?.I(positionMs.toInt(), TimeUnit.MILLISECONDS)
        }
        super.seekTo(positionMs)
    }

    /**
     * Clears playing whether or not a player received the command.
     */
    override fun stop() {
        if (audioPlayer != null && audioMode) {
            audioPlayer?.A()
        } else if (videoPlayer != null && !audioMode) {
            videoPlayer?.A()
        }
        playing = false
        super.stop()
    }

    /**
     * Starts a video cast. It clears disconnecting so that unexpected disconnects are reported
     * again, and re-registers every channel callback on each call, then starts the stream.
     * startPosition is kept until streaming begins. A start error with code -1 or 310 tears the
     * session down.
     */
    override fun playVideo(videoStreamUrl: String, captions: List<Caption>?, adTag: String?, startPosition: Long?, playWhenReady: Boolean?, name: String?, logo: String?) {
        Log.d(logTag, "playVideo $videoStreamUrl")
        disconnecting = false
        // When local state says playing, the current video gets the same o() call that pause uses
        // before the new stream is set up.
        if (isPlaying()) videoPlayer?.o()
        videoPlayer?.G()
        if (videoPlayer == null) {
            videoPlayer = service.p("SYOK")
            videoPlayer?.F(videoListener)
        }
        videoPlayer?.u { client -> Log.d(logTag, "Video setOnClientDisconnectListener $id  ${client.id}") }
        videoPlayer?.v { client -> Log.d(logTag, "Video setOnConnectListener $id  ${client.id}") }
        // Only an unexpected disconnect that has a recorded client resets the cast state; a
        // deliberate teardown sets disconnecting first and is ignored.
        videoPlayer?.w { client ->
            Log.d(logTag, "Video setOnDisconnectListener $id  ${client.id} $disconnecting")
            if (!disconnecting) {
                if (connectedClientId != null) {
                    basePlayer.readyListener?.onReady()
                    basePlayer.castStateListener?.onCastStateChanged(false, "")
                    connectedClientId = null
                }
            }
        }
        // Unlike connectListener, the first client is recorded whatever its isHost value. A later
        // client with a different id triggers onReady and cast-off but does not replace the
        // recorded id.
        videoPlayer?.t { client ->
            Log.d(logTag, "Video setOnClientConnectListener $id $connectedClientId ${client.id} ")
            // Snapshot so both checks see one value; the write below must use
            // this@MultiscreenPlayer because the local name hides the property.
            val connectedClientId = connectedClientId
            if (connectedClientId == null) {
                this@MultiscreenPlayer.connectedClientId = client.id
                return@t
            }
            if (connectedClientId != client.id) {
                basePlayer.readyListener?.onReady()
                basePlayer.castStateListener?.onCastStateChanged(false, "")
            }
        }
        videoPlayer?.x { error -> Log.e(logTag, "Video setOnErrorListener ${error.code} ${error.message} ${error.name}") }
        videoPlayer?.y { Log.d(logTag, "Video setOnReadyListener") }
        // Switched before the start call so that commands during buffering reach the video player.
        audioMode = false
        basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        // The logo URI is passed only when logo is non-null.
        videoPlayer?.H(Uri.parse(videoStreamUrl), name, logo?.let { Uri.parse(it) }, object : Result<Boolean> {
            override fun onSuccess(value: Boolean?) {
                // Stored here and applied by videoListener once the stream reports it has started;
                // for example, 120000L becomes 120000.
                pendingSeek = startPosition?.toInt()
                Log.d(logTag, "video video $id on Success $startPosition ")
                if (playWhenReady == true) {
                    videoPlayer?.m()
                } else {
                    videoPlayer?.B()
                }
                startPending = true
            }
            // Only codes -1 and 310 tear down: listeners are notified, g() and service.C() are
            // called and both references are cleared. Any other code is only logged and shown as a
            // toast.
            override fun a(error: Error?) {
                Log.e(logTag, "video play $id error ${error?.code} ${error?.message} ${error?.name} ")
                Toast.makeText(appContext, error?.name.toString(), Toast.LENGTH_SHORT).show()
                if (error != null && error.code.toInt() == -1) {
                    basePlayer.readyListener?.onReady()
                    basePlayer.castStateListener?.onCastStateChanged(false, "")
                    videoPlayer?.g()
                    service.C()
                    videoPlayer = null
                    connectedClientId = null
                }
                if (error != null && error.code.toInt() == 310) {
                    basePlayer.readyListener?.onReady()
                    basePlayer.castStateListener?.onCastStateChanged(false, "")
                    videoPlayer?.g()
                    service.C()
                    videoPlayer = null
                    connectedClientId = null
                }
            }
        })
        playing = true
    }

    /**
     * For example, position 30000 and length 5000 send 25000, with no lower bound at zero.
     */
    override fun seekBackBy(length: Int) {
        if (audioMode) {
            audioPlayer?.I(position - length, TimeUnit.MILLISECONDS)
        } else {
            videoPlayer?.I(position - length, TimeUnit.MILLISECONDS)
        }
        super.seekBackBy(length)
    }

    /**
     * Audio callbacks: only time, streaming start, buffering, completion, play, pause, s() and
     * error update state; the rest are empty.
     */
    private val audioListener: AudioPlayer.a =   object : AudioPlayer.a {
        override fun b() {
        }
        override fun c(p0: String?) {
            Log.d(logTag, "audio onPlayerChange $p0")
        }
        override fun d() {
        }
        override fun e(p0: Player.RepeatMode?) {
        }
        override fun f() {
        }
        override fun g(p0: Int) {
        }
        // position is always updated. Listeners are called only while audioPlayer exists and its
        // k() is true, and they receive the stored duration.
        override fun h(currentTime: Int) {
            position = currentTime
            for (timeListener in basePlayer.timeListeners) {
                if (audioPlayer != null) {
                    if (audioPlayer!!.k()) {
                        timeListener.onTimeChanged(currentTime.toLong(), this@MultiscreenPlayer.getDuration())
                    }
                }
            }
        }
        // duration is stored after the first-frame check; before this callback, getDuration
        // returns the previous value.
        override fun i(totalDuration: Int) {
            Log.d(logTag, "audio onStreamingStarted $totalDuration")
            if (startPending) {
                basePlayer.firstFrameListener?.onFirstFrame()
                startPending = false
            }
            duration = totalDuration
        }
        override fun j() {
            Log.d(logTag, "audio onBufferingStart")
            basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        }
        override fun k(p0: Int) {
        }
        override fun l() {
        }
        // Calls next: in playlist mode this moves on until the last item, where next returns and
        // nothing changes.
        override fun m() {
            Log.d(logTag, "audio onStreamCompleted")
            basePlayer.completeListener?.onComplete()
            next()
        }
        override fun n(p0: JSONObject?) {
        }
        override fun o() {
        }
        // A pause from the TV side updates local state and tells basePlayer through pauseState.
        override fun onPause() {
            Log.d(logTag, "audio onPause")
            playing = false
            basePlayer.pauseState()
            basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")
        }
        override fun onPlay() {
            Log.d(logTag, "audio onPlay")
            basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")
            basePlayer.playListener?.onPlayStateChanged("PLAYING")
            playing = true
        }
        override fun onStop() {
            Log.d(logTag, "audio onStop")
        }
        override fun p() {
        }
        override fun q() {
        }
        override fun r(p0: JSONObject?) {
        }
        // Reports state from the local playing flag rather than from the event itself.
        override fun s() {
            basePlayer.bufferListener?.onPlayerStateChanged(if (isPlaying()) "PLAYING" else "PAUSED")
        }
        override fun t() {
        }
        override fun u(p0: JSONArray?) {
        }
        override fun v(p0: JSONObject?, p1: String?) {
        }
        override fun w(p0: Boolean?) {
        }
        override fun x(p0: Int, p1: Boolean?, p2: Boolean?, p3: Player.RepeatMode?) {
        }
        // Every error reports IDLE to both listeners; code 102 also calls onReady.
        override fun a(error: Error?) {
            Toast.makeText(appContext, error?.name.toString(), Toast.LENGTH_SHORT).show()
            Log.e(logTag, "audio error ${error?.message} ${error?.name} ${error?.code}")
            basePlayer.idleListener?.onIdleStateChanged("IDLE")
            basePlayer.bufferListener?.onPlayerStateChanged("IDLE")
            if (error != null && error.code.toInt() == 102) {
                basePlayer.readyListener?.onReady()
            }
        }
    }


    /**
     * Video callbacks mirror audioListener, adding the deferred start seek and logging for
     * current-item and control-status events.
     */
    private val videoListener: VideoPlayer.a =   object : VideoPlayer.a {
        override fun b() {
        }
        override fun c(p0: String?) {
        }
        override fun d() {
        }
        override fun e(p0: Player.RepeatMode?) {
        }
        override fun f() {
        }
        override fun g(p0: Int) {
        }
        // Same gating as the audio time callback, using videoPlayer and its k().
        override fun h(currentTime: Int) {
            position = currentTime
            for (timeListener in basePlayer.timeListeners) {
                if (videoPlayer != null) {
                    if (videoPlayer!!.k()) {
                        timeListener.onTimeChanged(currentTime.toLong(), this@MultiscreenPlayer.getDuration())
                    }
                }
            }
        }
        // Reports PLAYING, fires onFirstFrame once, stores duration, then applies pendingSeek and
        // clears it so that later streaming-start events do not seek again.
        override fun i(totalDuration: Int) {
            Log.d(logTag, "video onStreamingStarted $totalDuration $pendingSeek")
            basePlayer.bufferListener?.onPlayerStateChanged("PLAYING")
            if (startPending) {
                basePlayer.firstFrameListener?.onFirstFrame()
                startPending = false
            }
            duration = totalDuration
            pendingSeek?.let {
                videoPlayer?.I(it, TimeUnit.MILLISECONDS)
                pendingSeek = null
            }
        }
        override fun j() {
            Log.d(logTag, "video onBufferingStart")
            basePlayer.bufferListener?.onPlayerStateChanged("BUFFERING")
        }
        override fun k(p0: Int) {
        }
        override fun l() {
        }
        // audioMode is false in video mode, so next only delegates to super.next.
        override fun m() {
            Log.d(logTag, "video onStreamCompleted")
            basePlayer.completeListener?.onComplete()
            next()
        }
        override fun n(p0: JSONObject?) {
        }
        override fun o() {
        }
        override fun onPause() {
            Log.d(logTag, "video onPause")
            playing = false
            basePlayer.pauseState()
            basePlayer.bufferListener?.onPlayerStateChanged("PAUSED")
        }
        // Unlike the audio callback, this sets playing without reporting PLAYING to any listener.
        override fun onPlay() {
            Log.d(logTag, "video onPlay")
            playing = true
        }
        override fun onStop() {
        }
        override fun p() {
        }
        override fun q() {
        }
        override fun r(p0: JSONObject?) {
        }
        override fun s() {
        }
        override fun t() {
        }
        override fun u(p0: JSONArray?) {
        }
        override fun v(p0: JSONObject?, p1: String?) {
            Log.d(logTag, "video onCurrentPlaying $p1 $p0")
        }
        override fun w() {
        }
        override fun x(p0: Int, p1: Boolean?, p2: Player.RepeatMode?) {
            Log.d(logTag, "video onControlStatus $p0 $p1 $p2")
        }
        override fun y() {
        }
        // Unlike audio errors, no error code here calls onReady; both listeners only get IDLE.
        override fun a(error: Error?) {
            Log.e(logTag, "video listener $id error ${error?.message} ${error?.name} ${error?.code}")
            Toast.makeText(appContext, error?.name.toString(), Toast.LENGTH_SHORT).show()
            basePlayer.idleListener?.onIdleStateChanged("IDLE")
            basePlayer.bufferListener?.onPlayerStateChanged("IDLE")
        }
    }
}
