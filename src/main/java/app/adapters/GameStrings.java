package app.adapters;

/**
 * The texts of the game screens and their dialogs, in one language (MalayStrings). LocalizedStrings
 * hands them out. Declared in Java so that Kotlin callers may read each getter as a property.
 */
public interface GameStrings {
    String getQuitWarning();
    String getUnredeemedPrizeMessage();
    String getRedeemPrize();
    String getPlayAgainHint();
    String getContinueLabel();
    String getGameStopMessage();
    String getNameHint();
    String getWrongAnswerMessage();
    String getContinuePlayingLabel();
    String getBirthDateLabel();
    String getCongratulations();
    String getStopLabel();
    String getTermsLabel();
    String getFemaleLabel();
    String getConsentText();
    String getMaleLabel();
    String getEmailLabel();
    String getConfirmPrompt();
    String close();
    String getAddressHint();
    String getCloseWarning();
    String getThanksForEntry();
    String getWinMessage();
    String getLoginToPlay();
    String getSubmitLabel();
    String getMobileLabel();
    String getTryAgainLabel();
    String getInvalidFormatMessage();
    String getAttemptsUsedMessage();
    String getQuestionLabel();
    String name();
    String getHowToPlayLabel();
    String getRedeemNote();
    String getIdNumberLabel();
    String getStartPlayingLabel();
    String required();
    String getTryTomorrowMessage();
    String getGenderLabel();
    String getFillDetailsMessage();
    String getDailyLimitMessage();
    String getBackLabel();
    String getThanksParticipation();
    String getExactlyOnceLabel();
    String getAddressLabel();
}
