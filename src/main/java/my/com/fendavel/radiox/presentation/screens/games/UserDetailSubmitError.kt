/*
 * Publishes the error's message, or a fixed fallback text when the message is null.
 */
package my.com.fendavel.radiox.presentation.screens.games

class UserDetailSubmitError(private val viewModel: DefaultSpinAndWheelViewModel) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            viewModel.messageSubject.onNext(e.message ?: "Error in submitting User Detail")
        }
}
