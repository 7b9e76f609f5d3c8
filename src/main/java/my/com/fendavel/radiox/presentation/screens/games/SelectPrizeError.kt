/*
 * On any error, clears the selection to the empty model and resets the prize index to 0, as
 * HighlightMatchingPrize does on no match.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationSpinItemModel

class SelectPrizeError(private val viewModel: DefaultSpinAndWheelViewModel) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            viewModel.selectedSpinItem.onNext(GamificationSpinItemModel.EMPTY_MODEL)
            viewModel.prizeIndexSubject.onNext(0)
        }
}
