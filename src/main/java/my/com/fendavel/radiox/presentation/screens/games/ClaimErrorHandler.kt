/*
 * Reports a failed claim by publishing a pair of a fixed "Try Again" title and the view model's
 * failed-claim text.
 */
package my.com.fendavel.radiox.presentation.screens.games

class ClaimErrorHandler(private val viewModel: DefaultSpinAndWheelViewModel) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            viewModel.titleAndMessageSubject.onNext(Pair(
                            "Try Again",
                            viewModel.failedClaimText
            ))
}
}
