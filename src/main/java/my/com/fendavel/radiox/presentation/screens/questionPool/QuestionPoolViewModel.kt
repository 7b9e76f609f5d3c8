/*
 * Declares the contract for the question pool screen. The view passes its click, back-press,
 * selection and retry streams through QuestionPoolViewEvents into bindEvents. It reads text, the
 * current question, dialog and pool models and messages from state. Navigation requests come out
 * through output.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.GamificationQuestionModel
import my.com.fendavel.radiox.core.models.QuestionPoolUIModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface QuestionPoolViewModel : ScreenContract {

    /**
     * Navigation requests for the coordinator. QuestionPoolCoordinator acts only on Dismissed and
     * OpenTermsAndConditions.
     */
    sealed class QuestionPoolOutput : ScreenContract.Marker {
        object Back : QuestionPoolOutput()
        object Dismissed : QuestionPoolOutput()
        object OpenTermsAndConditions : QuestionPoolOutput()
        /**
         * Carries the address to open. It is the only output with data, so it is a class rather
         * than an object.
         */
        class OpenUrl(val url: String) : QuestionPoolOutput()
    }

    val output: Observable<QuestionPoolOutput>

    interface QuestionPoolViewState : ScreenContract.StateSignals {
        val title: Observable<String>
        val question: Observable<GamificationQuestionModel>
        val subtitle: Observable<String>
        val dialogScreen: Observable<GamificationDialogScreen>
        val poolUiModel: Observable<QuestionPoolUIModel>
        val message: Observable<String>
    }

    val state: QuestionPoolViewState

    interface QuestionPoolViewEvents : ScreenContract.Signals {

        fun onStart(): Observable<Unit>

        fun onBackClick(): Observable<Unit>

        /**
         * Emits on each hardware back press.
         */
        fun getBackPresses(): Observable<Long>

        fun onInfoClick(): Observable<Unit>

        fun onShareClick() : Observable<Unit>

        fun onCloseClick(): Observable<Unit>

        /**
         * Emits the answer that was chosen.
         */
        fun pressUpdateSelection(): Observable<String>

        fun onSubmitClick() : Observable<Unit>

        fun onAnswerClick() : Observable<Unit>

        fun onNextClick() : Observable<Unit>

        fun onRetry() : Observable<Unit>
    }

    /**
     * Connects the view's input streams to the view model. The caller keeps the returned
     * Disposable to end that binding.
     */
    fun bindEvents(inputs: QuestionPoolViewEvents): Disposable

    /**
     * Marker type with no members.
     */
    interface QuestionPoolEvent
}
