/*
 * Defines the Rx contract between the live chat fragment and its view model. Input comes from a
 * LiveChatViewEvents object passed to bindEvents(), and state flows back out through the streams
 * in uiState. The subjects let callers push visibility and auto-scroll values in directly.
 * getOutput() emits LiveChatAction values meant for whatever owns the screen, and
 * LiveChatCoordinator exposes them as its output.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * View-model contract: the view reads state from uiState and feeds input through bindEvents().
 */
interface LiveChatViewModel : ScreenContract {
    val uiState: LiveChatUiState

    val subjects: LiveChatSubjects

    /**
     * The caller keeps the returned Disposable, and disposing it is how the subscriptions made on
     * viewEvent are ended.
     */
    fun bindEvents(viewEvent: LiveChatViewEvents): Disposable

    fun getOutput(): Observable<LiveChatAction>

    interface LiveChatUiState : ScreenContract.StateSignals {
        val smoothScroll: Observable<Boolean>
        val autoScrollEnabled: Observable<Boolean>
        val newMessageCount: Observable<Int>
        val mentionList: Observable<List<LiveChatMessage>>
        val messages: Observable<List<LiveChatMessage>>
        val messageBlacklisted: Observable<Boolean>
        val ulmProfile: Observable<UlmProfileModel>
        val alertDialog: Observable<AlertDialogModel>
        val messageText: Observable<String>
        val videoFeeds: Observable<FeedModel>
        val reactions: Observable<List<Reaction>>
        val reactionsList: Observable<List<Reaction>>
        val visibility: Observable<Boolean>
        val frameVisibility: Observable<Boolean>
        val mentionInput: Observable<String>
        val signInState: Observable<Boolean>
        // The flag and the text arrive in a single emission, so a subscriber never sees one
        // without the other.
        val errorPair: Observable<Pair<Boolean, String>>
    }

    interface LiveChatSubjects {
        /**
         * A PublishSubject replays nothing, so a subscriber sees only the visibility values pushed
         * after it subscribes. autoScrollSubject, a BehaviorSubject, hands its latest value to
         * each new subscriber.
         */
        val visibilitySubject: PublishSubject<Boolean>

        /**
         * Turns the list's auto-scroll on or off; it starts on.
         */
        val autoScrollSubject: BehaviorSubject<Boolean>
    }

    interface LiveChatViewEvents : ScreenContract.Signals {
        fun startEvents(): Observable<Unit>
        fun sendMessageEvents(): Observable<String>
        fun textChangeEvents(): Observable<Pair<String, Int>>
        fun actionSignals(): Observable<Unit>
        fun reactionClicks(): Observable<Reaction>
        fun loginTextClicks(): Observable<Unit>
        fun shareClicks(): Observable<Unit>
        fun userScrollingEvents(): Observable<Boolean>
        fun autoScrollEvents(): Observable<Boolean>
        fun pressDeleteMessageButton(): Observable<LiveChatMessage>
        fun pressMentionUser(): Observable<LiveChatMessage>
        fun deleteDialogEvents(): Observable<AlertDialogModel>
    }

    /**
     * The class is sealed, so a when over LiveChatAction is exhaustive once it covers
     * DismissAction and OpenUrlAction.
     */
    sealed class LiveChatAction : ScreenContract.Marker {
        /**
         * This is a single shared instance, so it can be matched by identity. OpenUrlAction is not
         * a data class, so two instances with the same message and url are still unequal.
         */
        object DismissAction : LiveChatAction()

        class OpenUrlAction(val message: String, val url: String) : LiveChatAction()
    }
}
