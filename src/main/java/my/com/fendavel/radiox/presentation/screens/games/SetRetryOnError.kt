/*
 * Error callback that ignores the Throwable and emits Unit on the view model's retrySubject.
 */
package my.com.fendavel.radiox.presentation.screens.games

internal class SetRetryOnError(private val viewModel: DefaultSpinAndWheelViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.retrySubject.onNext(Unit)
    }
}
