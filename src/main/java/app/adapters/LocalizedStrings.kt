/*
 * Serves every game string through a single object by forwarding each call to a GameStrings
 * delegate. Callers need no instance and stay independent of any one language class.
 */
package app.adapters

object LocalizedStrings : GameStrings {
    /**
     * Starts as MalayStrings, and nothing in this object reassigns it, so every getter here
     * returns the Malay text. Because it is a private var, switching language means assigning
     * another GameStrings implementation here. All forwarded calls then follow it at once, since
     * none of them keep a copy.
     */
    private var delegate: GameStrings = MalayStrings()

    /**
     * Each override reads delegate at the moment it is called and stores nothing, so a caller
     * never gets a value left over from an earlier delegate.
     */
    override fun getQuitWarning(): String {
        return delegate.getQuitWarning()
    }

    override fun getUnredeemedPrizeMessage(): String {
        return delegate.getUnredeemedPrizeMessage()
    }

    override fun getRedeemPrize(): String {
        return delegate.getRedeemPrize()
    }

    override fun getPlayAgainHint(): String {
        return delegate.getPlayAgainHint()
    }

    override fun getContinueLabel(): String {
        return delegate.getContinueLabel()
    }

    override fun getGameStopMessage(): String {
        return delegate.getGameStopMessage()
    }

    override fun getNameHint(): String {
        return delegate.getNameHint()
    }

    override fun getWrongAnswerMessage(): String {
        return delegate.getWrongAnswerMessage()
    }

    override fun getContinuePlayingLabel(): String {
        return delegate.getContinuePlayingLabel()
    }

    override fun getBirthDateLabel(): String {
        return delegate.getBirthDateLabel()
    }

    override fun getCongratulations(): String {
        return delegate.getCongratulations()
    }

    override fun getStopLabel(): String {
        return delegate.getStopLabel()
    }

    override fun getTermsLabel(): String {
        return delegate.getTermsLabel()
    }

    override fun getFemaleLabel(): String {
        return delegate.getFemaleLabel()
    }

    override fun getConsentText(): String {
        return delegate.getConsentText()
    }

    override fun getMaleLabel(): String {
        return delegate.getMaleLabel()
    }

    override fun getEmailLabel(): String {
        return delegate.getEmailLabel()
    }

    override fun getConfirmPrompt(): String {
        return delegate.getConfirmPrompt()
    }

    /**
     * close, name and required forward in exactly the same way as the getters around them.
     */
    override fun close(): String {
        return delegate.close()
    }

    override fun getAddressHint(): String {
        return delegate.getAddressHint()
    }

    override fun getCloseWarning(): String {
        return delegate.getCloseWarning()
    }

    override fun getThanksForEntry(): String {
        return delegate.getThanksForEntry()
    }

    override fun getWinMessage(): String {
        return delegate.getWinMessage()
    }

    override fun getLoginToPlay(): String {
        return delegate.getLoginToPlay()
    }

    override fun getSubmitLabel(): String {
        return delegate.getSubmitLabel()
    }

    override fun getMobileLabel(): String {
        return delegate.getMobileLabel()
    }

    override fun getTryAgainLabel(): String {
        return delegate.getTryAgainLabel()
    }

    override fun getInvalidFormatMessage(): String {
        return delegate.getInvalidFormatMessage()
    }

    override fun getAttemptsUsedMessage(): String {
        return delegate.getAttemptsUsedMessage()
    }

    override fun getQuestionLabel(): String {
        return delegate.getQuestionLabel()
    }

    /**
     * Forwards unchanged; the result is the delegate's own label string.
     */
    override fun name(): String {
        return delegate.name()
    }

    override fun getHowToPlayLabel(): String {
        return delegate.getHowToPlayLabel()
    }

    override fun getRedeemNote(): String {
        return delegate.getRedeemNote()
    }

    override fun getIdNumberLabel(): String {
        return delegate.getIdNumberLabel()
    }

    override fun getStartPlayingLabel(): String {
        return delegate.getStartPlayingLabel()
    }

    /**
     * Forwards unchanged, like every other member of this object.
     */
    override fun required(): String {
        return delegate.required()
    }

    override fun getTryTomorrowMessage(): String {
        return delegate.getTryTomorrowMessage()
    }

    override fun getGenderLabel(): String {
        return delegate.getGenderLabel()
    }

    override fun getFillDetailsMessage(): String {
        return delegate.getFillDetailsMessage()
    }

    override fun getDailyLimitMessage(): String {
        return delegate.getDailyLimitMessage()
    }

    override fun getBackLabel(): String {
        return delegate.getBackLabel()
    }

    override fun getThanksParticipation(): String {
        return delegate.getThanksParticipation()
    }

    override fun getExactlyOnceLabel(): String {
        return delegate.getExactlyOnceLabel()
    }

    /**
     * Last forwarder. Any abstract member added to GameStrings needs a line here as well as in
     * MalayStrings, or this object will not compile.
     */
    override fun getAddressLabel(): String {
        return delegate.getAddressLabel()
    }
}
