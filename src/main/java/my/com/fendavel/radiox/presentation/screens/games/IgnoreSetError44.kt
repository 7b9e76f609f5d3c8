package my.com.fendavel.radiox.presentation.screens.games

/**
 * Stateless, so one shared instance serves every caller that needs it.
 */
internal object IgnoreSetError44 : Function1<Throwable, Unit> {
    // Errors are deliberately ignored.
    override fun invoke(throwable: Throwable) {
    }
}
