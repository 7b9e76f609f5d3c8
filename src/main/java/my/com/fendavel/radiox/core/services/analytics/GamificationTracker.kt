package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.GamificationDialogScreen

/**
 * Event tracker for games
 */
interface GamificationTracker : BaseTracker {
    /**
     * When user claims a reward
     * @param gameId: String?
     * @param reward: String?
     */
    fun trackRewardClaim(gameId: String?, reward: String?)

    /**
     * When user select to start the game
     * @param gameId: String
     * @param userId: String

     */
    fun trackPlayerJoin(gameId: String?, userId: String?)

    /**
     * When user click on item redeem
     * @param gameId: String?
     * @param itemName: String?
     * @param userName: String?
     */
    fun trackItemRedeem(gameId: String?, itemName: String?, userName: String?)

    /**
     * When user attempts to answer a question
     * @param gameId: String?
     * @param questionId: String?
     * @param attempt: Int
     * @param questionScreenNo: Int
     */
    fun trackAnswerAttempt(gameId: String?, questionId: String?, attempt: Int, questionScreenNo: Int)

    /**
     * When user answer any question
     * @param gameId: String?
     * @param questionId: String?
     * @param questionName: String?
     * @param isAnswerRight: Boolean
     * @param attempt: Int
     * @param questionScreenNo: Int
     */
    fun trackAnswerResult(gameId: String?, questionId: String?, questionName: String?, isAnswerRight: Boolean, attempt: Int, questionScreenNo: Int)

    /**
     * Track user viewing hints
     * @param gameId: String?
     */
    fun trackHintView(gameId: String?)

    /**
     * Track user viewing rules
     * @param gameId: String?
     */
    fun trackGameRules(gameId: String?)

    /**
     * Track user viewing leaderboard
     * @param gameId: String?
     */
    fun trackLeaderboardView(gameId: String?)

    /**
     * Track when a game error happens
     * @param gameId: String?
     */
    fun trackGameError(gameId: String?)

    /**
     * Track when user exits a game
     * @param gameId: String?
     */
    fun trackGameExit(gameId: String?)

    /**
     * Track when the game starts countdown
     * @param gameId: String?
     */
    fun trackCountdown(gameId: String?)

    /**
     * Track when game load
     * @param gameId: String?
     */
    fun trackGameLoad(gameId: String?)

    /**
     * Track when user start a game
     * @param gameId: String?
     */
    fun trackGameStartConfirm(gameId: String?)

    /**
     * Track when a question starts
     * @param gameId: String?
     */
    fun trackQuestionStart(gameId: String?)

    /**
     * Track when the timer ends
     * @param gameId: String?
     */
    fun trackTimerExpired(gameId: String?)

    /**
     * Track when the score updates
     * @param gameId: String?
     */
    fun trackScoreUpdate(gameId: String?)

    /**
     * Track when a question ends
     * @param gameId: String?
     */
    fun trackQuestionEnd(gameId: String?)

    /**
     * Track when user see the reward
     * @param gameId: String?
     * @param reward: String?
     */
    fun trackRewardShown(gameId: String?, reward: String?)

    /**
     * Track when user moves on to the next game
     * @param gameId: String?
     */
    fun trackGameNext(gameId: String?)

    /**
     * Track when the game ends
     * @param gameId: String?
     */
    fun trackGameComplete(gameId: String?)

    /**
     * Track when user skips a game
     * @param gameId: String?
     */
    fun trackGameSkip(gameId: String?)

    /**
     * Track when the game skips a question
     * @param gameId: String?
     */
    fun trackQuestionSkip(gameId: String?)

    /**
     * Track when user exit a game
     * @param gameId: String?
     */
    fun trackGameQuit(gameId: String?)

    /**
     * Track when game show quit pop up
     * @param gameId: String?
     */
    fun trackQuitDialog(gameId: String?, quitPopUpType: GamificationDialogScreen?)

    /**
     * Track when user replay a game
     * @param gameId: String?
     */
    fun trackGameReplay(gameId: String?)

    /**
     * Track when user play again a game
     * @param gameId: String?
     */
    fun trackPlayAgain(gameId: String?)

    /**
     * Track game share
     * @param gameId: String?
     */
    fun trackGameShare(gameId: String?)

    /**
     * Track when a game opens
     * @param gameId: String?
     */
    fun trackGameOpen(gameId: String?)

    /**
     * Track when a game intro shows
     * @param gameId: String?
     */
    fun trackGameIntro(gameId: String?)
}
