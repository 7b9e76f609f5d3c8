package my.com.fendavel.radiox.presentation.screens.livechat

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * View-model contract: the view reads state from getUiState() and feeds input through
 * bindEvents().
 */
interface LiveChatViewModel : ScreenContract {
    fun getUiState(): LiveChatUiState

    fun getSubjects(): LiveChatSubjects

    /**
     * The returned Disposable ends the subscriptions to the view events, and the caller must
     * dispose it.
     */
    fun bindEvents(viewEvent: LiveChatViewEvents): Disposable

    /**
     * The coordinator exposes this stream as its output().
     */
    fun getOutput(): Observable<LiveChatAction>

    interface LiveChatUiState : ScreenContract.StateSignals {
        fun loading(): Observable<Boolean>

        fun chatEnabled(): Observable<Boolean>

        fun messages(): Observable<List<LiveChatMessage>>

        fun alertDialog(): Observable<AlertDialogModel>

        fun reactions(): Observable<List<Reaction>>

        fun availableReactions(): Observable<List<Reaction>>

        fun inputState(): Observable<Pair<Boolean, String>>

        fun unreadCount(): Observable<Int>

        fun loggedIn(): Observable<Boolean>

        fun muted(): Observable<Boolean>

        fun getUlmProfile(): Observable<UlmProfileModel>

        fun errorMessage(): Observable<String>

        fun chatTitle(): Observable<String>

        fun newMessages(): Observable<List<LiveChatMessage>>

        fun sendEnabled(): Observable<Boolean>

        fun reactionsVisible(): Observable<Boolean>

        fun feed(): Observable<FeedModel>
    }

    interface LiveChatSubjects {
        /**
         * This is a PublishSubject, so a value pushed before anyone subscribes is not replayed.
         */
        fun allowMute(): PublishSubject<Boolean>
    }

    interface LiveChatViewEvents : ScreenContract.Signals {
        fun sendMessage(): Observable<LiveChatMessage>
        fun messageSelected(): Observable<LiveChatMessage>

        fun closeClicked(): Observable<Unit>

        fun scrolledToBottom(): Observable<Unit>

        fun adTriggered(): Observable<Unit>

        fun ulmToken(): Observable<String>

        fun backClicked(): Observable<Unit>

        fun randomEmoji(): Observable<Boolean>


        fun profileClicked(): Observable<Pair<String, Int>>

        fun reactionAdded(): Observable<Reaction>

        fun showConfirmationDialog(): Observable<AlertDialogModel>

        fun alertDialogDismissed(): Observable<Boolean>
    }

    /**
     * Sealed, so a when over actions must cover both cases. A new action forces every such when to
     * be updated.
     */
    sealed class LiveChatAction : ScreenContract.Marker {
        object DismissAction : LiveChatAction()

        class OpenUrlAction(val message: String, val url: String) : LiveChatAction()
    }
}
