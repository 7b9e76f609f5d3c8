/*
 * Base fragment that connects each screen to the one shared player and republishes its callbacks
 * as Rx streams. The player is taken from SharedAstroDynamicPlayer during onViewInit. After that,
 * time updates feed positionSubject and non-null errors feed errorSubject. Pause, stop and destroy
 * are passed to the player before the framework callbacks, while resume is passed only by the
 * video screens.
 */
package my.com.fendavel.radiox.presentation.screens.base

import androidx.viewbinding.ViewBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragment
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer

abstract class PlayerFragment<T: ScreenContract, VB: ViewBinding> : BaseFragment<T, VB>() {

    companion object {
        val TAG: String = PlayerFragment::class.java.simpleName
    }

    protected val dailyMotionPlayerId: String
        get() {
            // Empty when there is no root activity or it has no player id yet.
            return this.rootActivity?.dailyMotionPlayerId ?: ""
        }

    protected val positionSubject = PublishSubject.create<Pair<Int, Int>>()
    protected val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Stays null until initPlayer runs, and every lifecycle call uses a safe call, so each one is
     * skipped while it is null.
     */
    var player: AstroPlayer? = null

    override fun onViewInit() {
        super.onViewInit()

        // Player
        this.initPlayer()
    }

    override fun onDestroy() {
        this.player?.onDestroy()

        super.onDestroy()
    }

    override fun onPause() {
        this.player?.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Only the video screens resume the player here
        if (this is VideoFeedFragment || this is VideoPlayerFragment) {
            this.player?.onResume()
        }
    }

    override fun onStop() {
        this.player?.stop()

        super.onStop()
    }

    // Player Init + Listener
    protected open fun initPlayer() {
        // This guard stops the listeners from being added twice if the view is initialised again.
        if (this.player != null) return

        this.player = SharedAstroDynamicPlayer.player

        this.player?.addTimeListener { position, duration ->
            this.publishPosition(position, duration)
        }

        this.player?.addErrorListener { error ->
            this.publishError(error)
        }
    }

    private fun publishPosition(position: Long, duration: Long) {
        // Both values are divided by 1000 and truncated before conversion to Int, so 61500 becomes
        // 61.
        val pos = (position / 1000).toInt()
        val dur = (duration / 1000).toInt()
        this.positionSubject.onNext(Pair(pos, dur))
    }

    /**
     * Null errors are dropped rather than emitted.
     */
    private fun publishError(error: Throwable?) {
        if (error != null) {
            this.errorSubject.onNext(error)
        }
    }
}
