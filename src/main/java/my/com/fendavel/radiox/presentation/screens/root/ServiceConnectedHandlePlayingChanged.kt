/*
 * Reacts to a playing-state flag: true calls onPlayingStarted and false calls onPlayingStopped on
 * analyticsService. After that, the same flag goes to fullscreenSubject, so analytics is always
 * reported before the emission.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedHandlePlayingChanged(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Boolean, kotlin.Unit> {
    override fun invoke(p1: kotlin.Boolean) {
        if (p1) rootActivity.analyticsService.onPlayingStarted() else rootActivity.analyticsService.onPlayingStopped()
        return rootActivity.fullscreenSubject.onNext(p1)
    }
}
