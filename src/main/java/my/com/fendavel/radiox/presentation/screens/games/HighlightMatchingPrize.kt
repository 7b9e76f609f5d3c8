package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.Prize

class HighlightMatchingPrize(private val viewModel: DefaultSpinAndWheelViewModel) : (GamificationSpinItemModel) -> Unit {
    override fun invoke(model: GamificationSpinItemModel) {
        // -1 means no prize matched. Duplicate ids resolve to the last match, since the loop never
        // stops early.
        var iTemp = -1
        viewModel.prizesSubject.e1()?.forEachIndexed { index, it ->
            if (it.id == model.itemId) {
                iTemp = index
            }
        }

        // Covers both no match and a null prize list: reset to the empty item at index 0.
        if (iTemp == -1) {
            viewModel.selectedItemSubject.onNext(GamificationSpinItemModel.EMPTY_MODEL)
            viewModel.selectedIndexSubject.onNext(0)
        } else {
            viewModel.selectedItemSubject.onNext(model)
            viewModel.selectedIndexSubject.onNext(iTemp)
        }
    }
}
