package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

/**
 * Holds no state, so one shared instance can serve every caller.
 */
internal object IgnoredCountdownError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) { /* Error ignored, nothing to do */
    }
}
