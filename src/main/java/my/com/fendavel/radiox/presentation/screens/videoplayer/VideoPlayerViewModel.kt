/*
 * Contract for the video player screen's view model, built on RxJava observables. It groups the
 * streams a view supplies, the render streams the view reads back, a sealed action type, and three
 * publish subjects that carry close, cast-session and cast-device events.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import com.samsung.multiscreen.Service
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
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
        /**
         * CastingChanged, ControlsVisibilityChanged and LoadVideo are plain classes, not data
         * classes, so two instances with the same payload compare as unequal.
         */
        class CastingChanged(val isCasting: Boolean) : VideoPlayerAction()
        class ControlsVisibilityChanged(val isVisible: Boolean) : VideoPlayerAction()
        class LoadVideo(val videoInfo: VideoInfo) : VideoPlayerAction()
        object Stop : VideoPlayerAction()
    }

    /**
     * Publish subjects deliver only events sent after a subscriber attaches. The cast subject
     * pairs a flag with an optional multiscreen Service, and the device subject pairs a flag with
     * a string.
     */
    interface VideoPlayerSubjects {
        val closeSubject : PublishSubject<Unit>
        val castSubject : PublishSubject<Pair<Boolean, Service?>>
        val deviceSubject : PublishSubject<Pair<Boolean, String>>
    }

    interface VideoPlayerInputs : ScreenContract.Signals {
        fun appears() : Observable<Unit>
        fun playClicks() : Observable<Unit>
        fun castClicks() : Observable<Boolean>
        fun fullScreenClicks() : Observable<Unit>
        fun tenSecondSeekClicks() : Observable<Boolean>
        fun seekRequests() : Observable<Pair<Boolean, Long>>
        fun progressChanges() : Observable<Pair<Int, Int>>
        fun firstFrames() : Observable<Unit>
        fun resumes() : Observable<Unit>
        fun pauses() : Observable<Unit>
        fun pauseClicks() : Observable<Unit>
        fun castDeviceSelections() : Observable<Pair<Service, Long>>
        fun commentVisibilityChanges() : Observable<Boolean>
        fun playingChanges() : Observable<Boolean>
        fun castSessionReady() : Observable<Unit>
        /**
         * Carries CurrentVideoState snapshots, such as those FullScreenStateMapper builds, which
         * fall back to 0, true and false when the fragment has no player.
         */
        fun playerStates() : Observable<DefaultVideoPlayerViewModel.CurrentVideoState>
        fun adComplete() : Observable<Unit>
        fun playbackStates() : Observable<Triple<Long, Boolean, Boolean>>
        fun playbackEnds() : Observable<Unit>
    }

    interface VideoPlayerOutputs : ScreenContract.StateSignals {
        fun viewerCount() : Observable<Int>
        fun showVideo() : Observable<VideoInfo>
        fun showFullScreenButton() : Observable<Boolean>
        fun isLandscape() : Observable<Boolean>
        fun showCastDevice() : Observable<Pair<Boolean, String>>
        fun pausePlayback() : Observable<Unit>
        /**
         * showCastDevice and showCastSession use the same pair types as deviceSubject and
         * castSubject.
         */
        fun showCastSession() : Observable<Pair<Boolean, Service?>>
        fun rotationAllowed() : Observable<Boolean>
        fun stopPlayer() : Observable<Unit>
        fun resumePlayback() : Observable<Unit>
        fun tenSecondSeeks() : Observable<Boolean>
        fun isLiveVideo() : Observable<Boolean>
    }

    /**
     * Single stream of actions; a when over it is exhaustive once it covers all five
     * VideoPlayerAction subclasses.
     */
    val output : Observable<VideoPlayerViewModel.VideoPlayerAction>
    /**
     * Returns an RxJava Disposable; disposing it is how the caller releases the binding.
     */
    fun bindViewEvents(viewEvent: VideoPlayerInputs): io.reactivex.disposables.Disposable

    val subjects : VideoPlayerSubjects
    val outputs : VideoPlayerOutputs
}
