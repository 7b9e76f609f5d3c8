/*
 * Closed set of question-round UI states: three classes carry a dotIndex, while
 * QUESTION_UI_TRY_AGAIN is one object with no data.
 */
package my.com.fendavel.radiox.core.models

sealed class QuestionPoolUIModel() {
    class QUESTION_UI_NEXT(val dotIndex: Int): QuestionPoolUIModel()
    object QUESTION_UI_TRY_AGAIN: QuestionPoolUIModel()
    class CORRECT_UI(val dotIndex: Int): QuestionPoolUIModel()
    class WRONG_UI(val dotIndex: Int): QuestionPoolUIModel()
}
