package my.com.fendavel.radiox.presentation.screens.games

/**
 * Holds no state, so the single instance can be reused anywhere.
 */
internal object IgnoreSetError7 : Function1<Throwable, Unit> {
    // Errors are deliberately ignored.
    override fun invoke(throwable: Throwable) {
    }
}
