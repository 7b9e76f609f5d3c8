package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.GamificationDialogScreen

/**
 * Game events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface GameAnalytics {
    fun gameReset() {}
    fun gamePaused() {}
    fun trackScore(id: String, name: String) {}
    fun trackPlayerScoreBothName(bothName: String, totalValue: String) {}
    fun gamePrizeShown() {}
    fun gameCoinsShown() {}
    fun trackPlayerScorePlayerName(id: String, name: String) {}
    fun trackPlayerScoreBothScore(bothName: String, totalValue: String) {}
    fun trackPlayerScorePlayerScore(id: String, name: String) {}
    fun trackGameWaiting(gameId: String) {}
    fun trackGameBannerTap(gameId: String) {}
    fun trackGameView(gameId: String) {}
    fun trackQuitPopUp(gameId: String, quitPopUpType: GamificationDialogScreen) {}
    fun trackValue(value: String) {}
}
