package my.com.fendavel.radiox.presentation.screens.videoplayer

import com.samsung.multiscreen.Service
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

/**
 * View events go in through bindViewEvents; render state comes out through outputs and
 * output.
 */
interface VideoPlayerViewModel: ScreenContract {
    /**
     * Actions emitted by output; Play and Stop are singletons, the others carry a payload.
     */
    sealed class VideoPlayerAction: ScreenContract.Marker {
        object Play : VideoPlayerAction()
        class CastingChanged(val isCasting: Boolean) : VideoPlayerAction()
        class ControlsVisibilityChanged(val isVisible: Boolean) : VideoPlayerAction()
        class LoadVideo(val videoInfo: VideoInfo) : VideoPlayerAction()
        object Stop : VideoPlayerAction()
    }

    interface VideoPlayerSubjects {
        val closeSubject : PublishSubject<Unit>
        /**
         * The Service half is nullable, so subscribers must handle a missing device.
         */
        val castSubject : PublishSubject<Pair<Boolean, Service?>>
        val deviceSubject : PublishSubject<Pair<Boolean, String>>
    }

    interface VideoPlayerInputs : ScreenContract.Signals {
        fun backClicks() : o_2<Unit>
        fun muteClicks() : o_2<Unit>
        fun mutedChanges() : o_2<Boolean>
        fun fullScreenClicks() : o_2<Unit>
        fun fullScreenChanges() : o_2<Boolean>
        fun seekRequests() : o_2<Pair<Boolean, Long>>
        fun progressChanges() : o_2<Pair<Int, Int>>
        fun playClicks() : o_2<Unit>
        fun pauseClicks() : o_2<Unit>
        fun shareClicks() : o_2<Unit>
        fun castClicks() : o_2<Unit>
        fun castDeviceSelections() : o_2<Pair<Service, Long>>
        fun castingChanges() : o_2<Boolean>
        fun playingChanges() : o_2<Boolean>
        fun commentClicks() : o_2<Unit>
        fun playerStates() : o_2<DefaultVideoPlayerViewModel.CurrentVideoState>
        fun adComplete() : o_2<Unit>
        fun playbackStates() : o_2<Triple<Long, Boolean, Boolean>>
        fun closeClicks() : o_2<Unit>
    }

    interface VideoPlayerOutputs : ScreenContract.StateSignals {
        fun setVideoQuality() : o_2<Int>
        fun showVideo() : o_2<VideoInfo>
        fun showFullScreenButton() : o_2<Boolean>
        fun showCastButton() : o_2<Boolean>
        fun showCastDevice() : o_2<Pair<Boolean, String>>
        fun playVideo() : o_2<Unit>
        fun showCastSession() : o_2<Pair<Boolean, Service?>>
        fun setCommentsVisible() : o_2<Boolean>
        fun showControls() : o_2<Unit>
        fun hideCastDevice() : o_2<Unit>
        fun setLoading() : o_2<Boolean>
        fun setPlaying() : o_2<Boolean>
    }

    val output : o_2<VideoPlayerViewModel.VideoPlayerAction>
    fun bindViewEvents(viewEvent: VideoPlayerInputs): io.reactivex.disposables.Disposable

    val subjects : VideoPlayerSubjects
    val outputs : VideoPlayerOutputs
}
