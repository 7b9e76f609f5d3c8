/*
 * Wraps the wheel view from an inflated layout, styles it from XML attributes, and relays the
 * wheel's callbacks. When a spin ends it stops the spin sound, plays a result sound if the view is
 * marked as existing, and passes the prize to listener. It also owns MediaPlayer sounds and an
 * ExoPlayer that loops a video. viewExist gates sound creation and is mirrored onto the wheel.
 * Callers feed the wheel through setData, setColor, setRound, setResult and resetWheel. The video
 * player is released only by releasePlayer.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import app.databinding.FortuneWheelBinding3
import my.com.fendavel.radiox.core.models.Prize
import net.misalia.era.R
import app.adapters.UiHelper

class FortuneWheelContainerView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs), FortuneWheelView.FortuneWheelListener {

    /**
     * These defaults reach the wheel unchanged when attrs is null; setUpView copies the styling
     * fields onto it.
     */
    private var borderColor: Int = 0x00000000
    private var borderWidth: Int = 0
    private var wheelBackgroundColor: Int = 0
    private var textColor: Int = 0x00000000
    private var textSize: Float = 0f
    private var textPadding: Int = 0
    private var fontFamily: Typeface? = null
    private var frameDrawable: Drawable? = null
    private var pointerDrawable: Drawable? = null
    private var centerDrawable: Drawable? = null
    private var viewExist: Boolean = false
    private var idleSound: MediaPlayer? = null
    private var spinSound: MediaPlayer? = null
    private var resultSound: MediaPlayer? = null
    private var player: SimpleExoPlayer? = null

    /**
     * Interface for when the spinning of the wheel is finished.
     */
    interface PrizeListener {
        /**
         * When the spinning of the wheel ends, this function will be called.
         * @param item The Prize which the wheel's pointer is pointing at.
         */
        fun onSpinEnd(item: Prize)
    }

    /**
     * Called only after onSpinEnd has handled the sounds.
     */
    var listener: PrizeListener? = null
    var onButtonClicked : (() -> Unit)? = null

    /**
     * The current spinning status of the wheel. True if spinning is in progress.
     */
    var spinning: Boolean = false

    private lateinit var binding: FortuneWheelBinding3

    init {
        setUpView(context,attrs)
    }

    /**
     * Inflating must come before setViewExist, which writes to binding.fortuneWheel and would fail
     * on an unset lateinit binding.
     */
    private fun setUpView(context: Context, attrs: AttributeSet?) {
        binding = FortuneWheelBinding3.inflate(LayoutInflater.from(context))
        addView(binding.root)
        setViewExist(true)
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.FortuneWheelContainerView)
            borderColor = typedArray.getColor(R.styleable.FortuneWheelContainerView_fortuneWheel1BorderColor, 0)
            // Falls back to 10dp when the attribute is absent.
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.FortuneWheelContainerView_fortuneWheel2BorderWidth, UiHelper.dipToPxInt(10))
            wheelBackgroundColor = typedArray.getColor(R.styleable.FortuneWheelContainerView_fortuneWheel0BackgroundColor, -1)
            textSize = typedArray.getDimensionPixelSize(R.styleable.FortuneWheelContainerView_fortuneWheel9TextSize, UiHelper.dipToPxInt(20)).toFloat()
            textColor = typedArray.getColor(R.styleable.FortuneWheelContainerView_fortuneWheel7TextColor, 0)
            // The attribute value is always increased by another 10dp. Example: no attribute gives
            // 10dp + 10dp = 20dp, in pixels.
            textPadding = typedArray.getDimensionPixelSize(R.styleable.FortuneWheelContainerView_fortuneWheel8TextPadding,UiHelper.dipToPxInt(10)) + UiHelper.dipToPxInt(10)
            // getFont needs API 26, so on older versions fontFamily stays null.
            if (Build.VERSION.SDK_INT >= 26) {
                fontFamily = typedArray.getFont(R.styleable.FortuneWheelContainerView_fortuneWheel5FontFamily)
            }
            frameDrawable = typedArray.getDrawable(R.styleable.FortuneWheelContainerView_fortuneWheel4FrameDrawable)
            pointerDrawable = typedArray.getDrawable(R.styleable.FortuneWheelContainerView_fortuneWheel3PointerDrawable)
            centerDrawable = typedArray.getDrawable(R.styleable.FortuneWheelContainerView_fortuneWheel6CenterDrawable)
            typedArray.recycle()
        }
        // Registers this container for the wheel's onSpinEnd and onSpinningChanged callbacks.
        binding.fortuneWheel.listener = this
        binding.fortuneWheel.borderColor = borderColor
        binding.fortuneWheel.borderWidth = borderWidth
        binding.fortuneWheel.wheelBackgroundColor = wheelBackgroundColor
        binding.fortuneWheel.textSize = textSize
        binding.fortuneWheel.textColor = textColor
        binding.fortuneWheel.textPadding = textPadding
        binding.fortuneWheel.fontFamily = fontFamily
        binding.backgroundImage.setImageDrawable(frameDrawable)
        binding.pointerImage.setImageDrawable(pointerDrawable)
    }

    /**
     * The spin sound stops whether or not the view exists, and the listener is always notified.
     */
    override fun onSpinEnd(item: Prize) {
        spinSound?.stop()
        if (viewExist) {
            // Releases the previous result player before replacing it, so each spin does not leave
            // a player allocated.
            resultSound?.release()
            resultSound = MediaPlayer.create(context, R.raw.todac_drum_hit)
            resultSound?.start()
        }
        listener?.onSpinEnd(item)
    }

    /**
     * stop leaves the MediaPlayers allocated, and the video is only paused, so either can be
     * reused or released afterwards.
     */
    fun stopAllSounds() {
        spinSound?.stop()
        resultSound?.stop()
        idleSound?.stop()
        pausePlayer()
    }

    /**
     * REPEAT_MODE_ONE loops the single item. With playWhenReady set, playback starts once prepare
     * has buffered it.
     */
    fun playVideo(url: String) {
        player = SimpleExoPlayer.Builder(context).build()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        player?.addMediaItem(mediaItem)
        player?.playWhenReady = true
        player?.prepare()
        player?.play()

    }

    /**
     * Plays the spin sound from the url while the view exists; onSpinEnd stops it.
     */
    fun playSpinSound(url: String) {
        // MediaPlayer.create returns null on failure, so the safe calls then do nothing.
        if (viewExist) {
            spinSound?.release()
            spinSound = MediaPlayer.create(context, Uri.parse(url))
            spinSound?.start()
        }
    }

    fun setColor(colorList : List<String>){
        binding.fortuneWheel.colorList = colorList
    }

    fun setData(data : List<Prize>){
        binding.fortuneWheel.fortuneWheelItems = data
    }

    /**
     * Sets both flags together, so this container's sound gating and the wheel agree.
     */
    fun setViewExist(viewExist: Boolean) {
        this.viewExist = viewExist
        binding.fortuneWheel.viewExist = viewExist
    }

    override fun onSpinningChanged(isSpinning: Boolean) {
        spinning = isSpinning
    }

    fun pausePlayer() {
        player?.pause()
    }

    fun releasePlayer() {
        player?.release()
    }

    fun resetWheel(){
        binding.fortuneWheel.spinToLast()
    }

    fun setResult(index: Int) {
        binding.fortuneWheel.setResult(index)
    }

    fun setRound(numberOfRound: Int) {
        binding.fortuneWheel.roundOfNumber = numberOfRound
    }

}
