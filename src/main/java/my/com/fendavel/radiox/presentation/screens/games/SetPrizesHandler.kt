/*
 * Turns a list of spin items into Prize objects and pushes the whole list at once to the view
 * model's prizesSubject, so its subscribers get the new prizes.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.PrizeType

internal class SetPrizesHandler(private val viewModel: DefaultSpinAndWheelViewModel) : Function1<List<GamificationSpinItemModel>, Unit> {
    override fun invoke(prizeItems: List<GamificationSpinItemModel>) {
        // Items without a background colour fall back to white.
        val prizes = prizeItems.map {
            // Every prize gets PrizeType.DefaultPrize and a last argument of 1, whatever the item
            // holds.
            Prize(it.itemId, PrizeType.DefaultPrize, it.displayText, it.backgroudColor ?: "#FFF", it.imageUrl, 1)
        }
        viewModel.prizesSubject.onNext(prizes)
    }
}
