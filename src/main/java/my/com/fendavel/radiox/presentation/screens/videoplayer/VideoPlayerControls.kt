package my.com.fendavel.radiox.presentation.screens.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * The controls laid over a playing video: back, play/pause, seek bar with the time, mute,
 * 10 s forward, share, cast and full screen. Taps go to the VideoPlayerListener; the host pushes the
 * player's state in through the setters. A tap on the video shows or hides the bar. While an ad
 * plays only mute stays usable. Back and forward are shown in the landscape player only.
 */
class VideoPlayerControls : VideoPlayerView {
    private lateinit var root: FrameLayout
    private lateinit var bar: LinearLayout
    private lateinit var playButton: ImageView
    private lateinit var muteButton: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var timeText: TextView
    private lateinit var castText: TextView
    lateinit var fullScreenButton: ImageView
        private set

    private var listener: VideoPlayerListener? = null
    private var playing = false
    private var muted = false
    private var fullScreen = false
    private var duration = 0L
    private var position = 0L
    private var seeking = false

    override val view: View
        get() = root

    override fun isInitialized(): Boolean = ::root.isInitialized

    fun init(context: Context, orientation: Orientation) {
        root = FrameLayout(context)
        bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val landscape = orientation == Orientation.LANDSCAPE
        fun button(icon: Int, visible: Boolean = true, onClick: () -> Unit) = ImageView(context).apply {
            setImageResource(icon)
            visibility = if (visible) View.VISIBLE else View.GONE
            setOnClickListener { onClick() }
            bar.addView(this)
        }
        button(android.R.drawable.ic_menu_revert, landscape) { listener?.onBackPressed() }
        playButton = button(android.R.drawable.ic_media_play) {
            if (playing) listener?.onPause() else listener?.onPlay()
        }
        seekBar = SeekBar(context).apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                override fun onStartTrackingTouch(seekBar: SeekBar) { seeking = true }
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    seeking = false
                    listener?.onSeek(seekBar.progress.toLong())
                }
            })
        }
        bar.addView(seekBar, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        timeText = TextView(context).apply { setTextColor(Color.WHITE) }.also { bar.addView(it) }
        muteButton = button(android.R.drawable.ic_lock_silent_mode_off) {
            setMuted(!muted)
            listener?.onMuteChanged(muted)
        }
        // The hosts take onCastPressed as 10 s forward and onCommentPressed as the cast button.
        button(android.R.drawable.ic_media_ff, landscape) { listener?.onCastPressed() }
        button(android.R.drawable.ic_menu_share) { listener?.onSharePressed() }
        button(android.R.drawable.ic_menu_upload) { listener?.onCommentPressed() }
        fullScreenButton = button(android.R.drawable.ic_menu_crop) {
            listener?.onFullScreenPressed()
            setFullScreen(!fullScreen)
            listener?.onFullScreenChanged(fullScreen)
        }
        castText = TextView(context).apply { visibility = View.GONE }
        root.addView(castText, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(bar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setPlaying(playing)
        setMuted(muted)
    }

    /** Feed rows show the progress only; seeking is left to the full player. */
    fun setProgressBar() {
        seekBar.isEnabled = false
    }

    /**
     * In ad mode the seek bar, time and play button are hidden; the player also uses it for live
     * streams, which cannot be seeked.
     */
    fun setAdMode(isAd: Boolean) {
        val visibility = if (isAd) View.GONE else View.VISIBLE
        seekBar.visibility = visibility
        timeText.visibility = visibility
        playButton.visibility = visibility
    }

    /** The ad's page was opened, which pauses the ad. */
    fun onAdClicked() {
        setPlaying(false)
    }

    fun onAdEnded() {
        setAdMode(false)
    }

    override fun setListener(listener: VideoPlayerListener): Boolean {
        val changed = this.listener !== listener
        this.listener = listener
        return changed
    }

    override fun setPosition(position_ms: Long) {
        position = position_ms
        showTime()
    }

    override fun setDuration(duration_ms: Long) {
        duration = duration_ms
        showTime()
    }

    override fun setPlaying(isPlaying: Boolean) {
        playing = isPlaying
        if (!isInitialized()) return
        playButton.setImageResource(
            if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    override fun setCastingState(isCasting: Boolean, deviceName: String) {
        if (!isInitialized()) return
        castText.text = "Playing on $deviceName"
        castText.visibility = if (isCasting) View.VISIBLE else View.GONE
    }

    override fun setMuted(mute: Boolean) {
        muted = mute
        if (!isInitialized()) return
        muteButton.setImageResource(
            if (mute) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off)
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP && isInitialized()) {
            bar.visibility = if (bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return true
    }

    private fun showTime() {
        if (!isInitialized()) return
        seekBar.max = duration.toInt().coerceAtLeast(0)
        if (!seeking) seekBar.progress = position.toInt()
        timeText.text = "${format(position)} / ${format(duration)}"
    }

    private fun format(ms: Long): String {
        val seconds = ms.coerceAtLeast(0) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
