/*
 * Finds where a spun item sits in the current prize list by id and publishes both the selected
 * item and its index.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.Prize

class HighlightMatchingPrize(private val viewModel: DefaultSpinAndWheelViewModel) : (GamificationSpinItemModel) -> Unit {
    override fun invoke(model: GamificationSpinItemModel) {
        var matchIndex = -1
        viewModel.prizesSubject.value?.forEachIndexed { index, it ->
            if (it.id == model.itemId) {
                // There is no break, so with duplicate ids the last match wins; a null prize list
                // leaves -1.
                matchIndex = index
            }
        }

        // With no match, the empty model and index 0 are published instead.
        if (matchIndex == -1) {
            viewModel.selectedSpinItem.onNext(GamificationSpinItemModel.EMPTY_MODEL)
            viewModel.prizeIndexSubject.onNext(0)
        } else {
            viewModel.selectedSpinItem.onNext(model)
            viewModel.prizeIndexSubject.onNext(matchIndex)
        }
    }
}
