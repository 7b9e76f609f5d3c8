/*
 * View model for a live video chat screen: it turns view events into repository calls and
 * analytics, and pushes state to the view through Rx subjects. bindEvents must be called first,
 * and a start event for a live-video feed must arrive before sending works, because that event
 * loads the chat config, subscribes to messages and builds the rate limiter. The mutable fields
 * liveChat, userMessages, ulmEpuId and selectedMessage are shared across the event handlers.
 * Navigation-style actions go out through a single-slot replay subject, and the rest of the state
 * is exposed through uiState.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.LiveChat
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * Every repository call keys the feed as "VID" plus liveVideoFeed.feedId, so feedId 123 becomes
 * "VID123".
 */
class DefaultLiveChatViewModel(
        scheduler: SchedulerProvider,
        private val liveVideoFeed: FeedModel,
        private val liveChatRepository: LiveChatRepository,
        private val authRepository: UlmAuthRepository,
        private val analyticsService: AnalyticsTracker,
        private val videoInfo: VideoInfo,
        private val allFeeds: List<MutableFeedModel>,
        private val configRepository: ConfigRepository) : BaseViewModel(scheduler), LiveChatViewModel {

    /**
     * A BehaviorSubject, so the mention index and late subscribers get the latest message list at
     * once.
     */
    private val chatMessagesSubject = BehaviorSubject.create<List<LiveChatMessage>>()
    private val messageBlacklistedSubject = PublishSubject.create<Boolean>()
    private val ulmProfileSubject = BehaviorSubject.create<UlmProfileModel>()
    private val dialogSubject = PublishSubject.create<AlertDialogModel>()
    private val inputTextSubject = PublishSubject.create<String>()
    private val liveVideoFeedSubject = PublishSubject.create<FeedModel>()
    private val reactionsSubject = BehaviorSubject.create<List<Reaction>>()
    private val reactionsResultSubject = BehaviorSubject.create<List<Reaction>>()
    private lateinit var liveChatMessageLimiter: MessageRateLimiter
    private val shareEnabledSubject = BehaviorSubject.createDefault(false)
    private var selectedMessage: LiveChatMessage? = null
    private val sendEventSubject = PublishSubject.create<Boolean>()
    /**
     * autoScroll and the unread count have defaults so their value!! reads in the message stream
     * are non-null.
     */
    private val autoScrollSubject = BehaviorSubject.createDefault(true)
    private val unreadCountSubject = BehaviorSubject.createDefault<Int>(0)
    private val freezeSubject = PublishSubject.create<Boolean>()
    private val sendEnabledSubject = BehaviorSubject.create<Boolean>()
    private val mentionActiveSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val searchResultSubject = BehaviorSubject.create<List<LiveChatMessage>>()
    /**
     * Tapped names go only to current subscribers and are not replayed.
     */
    private val nameTapSubject = PublishSubject.create<String>()
    private val searchQuerySubject = PublishSubject.create<String>()
    /**
     * Has no initial value, and the send handler treats null the same as false.
     */
    private val sendFrozenSubject = BehaviorSubject.create<Boolean>()
    private val sensitiveWarningSubject = PublishSubject.create<Pair<Boolean, String>>()

    /**
     * Set from the profile: epuId if it is non-empty, otherwise puId, otherwise null. Analytics
     * sends "" for null.
     */
    private var ulmEpuId: String? = null
    private var draftText = ""
    /**
     * Holds one message per user, used as the pool for mention search.
     */
    private var userMessages : List<LiveChatMessage> = listOf()
    /**
     * Stays EMPTY_MODEL until a live-video start event, so reaction and limit settings come from
     * that model before then.
     */
    private var liveChat = LiveChat.EMPTY_MODEL
    /**
     * These are kept so that a repeated start event can remove and dispose the old stream before
     * subscribing again, which avoids duplicate emissions.
     */
    private var chatMessagesDisposable: Disposable? = null
    private var messageBlacklistedDisposable: Disposable? = null


    /**
     * Size 1 means a subscriber that attaches late still receives the most recent action, such as
     * DismissAction.
     */
    private val outputSubject =
            ReplaySubject.createWithSize<LiveChatViewModel.LiveChatAction>(1)

    private val outputCallbacks: LiveChatViewModel.LiveChatSubjects = object : LiveChatViewModel.LiveChatSubjects {
        override val visibilitySubject = freezeSubject
        override val autoScrollSubject get() = this@DefaultLiveChatViewModel.autoScrollSubject
    }

    // Unblocks sending once the configured retry interval has passed
    private fun enableFreezeChatTimer() {
        // Emits a single tick after the configured seconds, then completes; the completion clears
        // the freeze, so an interval of 30 reopens sending 30 seconds after the limit was hit.
        compositeDisposable.add(Observable.timer(liveChat.messageLimitRetryIntervalInSeconds.toLong(), TimeUnit.SECONDS)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .doOnComplete { sendFrozenSubject.onNext(false) }
                .subscribe {
                })
    }

    private fun loadReactions(reactions: List<Reaction>) {
        val feedKey = "VID${liveVideoFeed.feedId}"
        compositeDisposable.add(liveChatRepository.getReactions(feedKey, reactions)
            .compose(applySchedulers())
            .bindTo(reactionsResultSubject))
    }

    /**
     * Publishes the configured reactions at once, then loads their current state into
     * reactionsResultSubject separately.
     */
    private fun refreshReactions() {
        val reactions = liveChat.reactions
        reactionsSubject.onNext(reactions)
        loadReactions(reactions)
    }

    private fun getUlmProfile() {
        compositeDisposable.add(authRepository.getUlmProfile().subscribe {
            ulmProfileSubject.onNext(it)
            ulmEpuId = if (!it.epuId.isNullOrEmpty()) {
                it.epuId
            } else if (!it.puId.isNullOrEmpty()) {
                it.puId
            } else {
                null
            }
        })
    }

    private fun sendReaction(reaction: Reaction) {
        val feedKey = "VID${liveVideoFeed.feedId}"
        liveChatRepository.sendLiveChatReaction(feedKey, reaction)
    }

    override fun bindEvents(viewEvent: LiveChatViewModel.LiveChatViewEvents): Disposable {
        // Each call makes a fresh container that collects all subscriptions below and is returned
        // so the caller can dispose them together.
        compositeDisposable = CompositeDisposable()

        // Latest message per user, used for mention suggestions
        compositeDisposable.add(chatMessagesSubject.map {
            // Reversing before distinctBy keeps the last entry per userId; for example, [A1, B1,
            // A2] gives [A2, B1].
            it.reversed().distinctBy {
                it.userId
            }

        }.subscribe {
            userMessages = it
        })

        compositeDisposable.add(viewEvent.startEvents().subscribe {
            // The feed is emitted on every start event, including for feeds that are not live
            // video.
            liveVideoFeedSubject.onNext(liveVideoFeed)
            if (liveVideoFeed.isLiveVideo) {
                val feedKey = "VID${liveVideoFeed.feedId}"
                // The chat config is re-read on every start, so a later start picks up changed
                // limits.
                liveChat = configRepository.getLiveChat()
                chatMessagesDisposable?.let { compositeDisposable.remove(it); it.dispose() }
                chatMessagesDisposable = liveChatRepository.getLiveChatMessages(feedKey, liveChat.chatMessageCount)
                    .map { messages ->
                        if (shareEnabledSubject.value!!) {
                            sendEventSubject.onNext(true)
                        } else {
                            sendEventSubject.onNext(false)
                        }
                        // Count unread messages while the list is not auto-scrolling
                        if (!autoScrollSubject.value!!) {
                            // Adds one per list emission, not per new message, so two list updates
                            // while scrolled away give a count of 2.
                            unreadCountSubject.onNext(unreadCountSubject.value!! + 1)
                        } else {
                            unreadCountSubject.onNext(0)
                        }
                        messages
                    }
                    .bindTo(chatMessagesSubject)
                chatMessagesDisposable?.let { compositeDisposable.add(it) }
                messageBlacklistedDisposable?.let { compositeDisposable.remove(it); it.dispose() }
                messageBlacklistedDisposable = liveChatRepository.isMessageBlacklisted().bindTo(messageBlacklistedSubject)
                messageBlacklistedDisposable?.let { compositeDisposable.add(it) }
                getUlmProfile()
                refreshReactions()
                analyticsService.trackScreenView("Live Video Streaming")
                // The limiter is lateinit and is set only for live-video feeds. A send before this
                // point is dropped. A sensitive-data match
                // returns earlier and never touches the limiter.
                liveChatMessageLimiter = MessageRateLimiter(liveChat.messageLimitCountWithinInterval,
                        liveChat.messageLimitIntervalInSeconds)
            }
        })

        // Only true is acted on, so a false scroll event never clears the share flag.
        compositeDisposable.add(viewEvent.userScrollingEvents().subscribe {
            if (it) {
                shareEnabledSubject.onNext(true)
            }
        })

        compositeDisposable.add(viewEvent.autoScrollEvents().subscribe {
            autoScrollSubject.onNext(it)
            if (it) {
                unreadCountSubject.onNext(0)
            }
        })

        compositeDisposable.add(viewEvent.shareClicks().subscribe {
            getOutput().onNext(LiveChatViewModel.LiveChatAction.OpenUrlAction(liveVideoFeed.shareMessage, liveVideoFeed.shareLinkUrl))
        })

        // Errors from login clicks are swallowed so the subscription keeps running.
        compositeDisposable.add(viewEvent.loginTextClicks().subscribe({
            analyticsService.liveVideoPressLogin()
        }, {
        }))

        compositeDisposable.add(viewEvent.sendMessageEvents().subscribe {
            // sendFrozenSubject is the send-freeze flag: true blocks sending, and false or no
            // value yet lets messages through. While it is true, sends are dropped without a
            // warning.
            if (::liveChatMessageLimiter.isInitialized && (sendFrozenSubject.value == false || sendFrozenSubject.value == null)) {
                if (!isRegexMatch(it)) {
                    // A rate-limited send is not queued: the text is lost, sending is frozen, and
                    // the timer later unfreezes it.
                    if (!liveChatMessageLimiter.isRateLimited() && sendFrozenSubject.value != true) {
                        val feedKey = "VID${liveVideoFeed.feedId}"
                        liveChatRepository.sendMessage(feedKey, it)
                        analyticsService.liveVideoSendComment(liveVideoFeed.captionWebTitle, liveVideoFeed.feedId,
                                ulmEpuId ?: "", it)
                    } else {
                        sendFrozenSubject.onNext(true)
                        enableFreezeChatTimer()
                    }
                } else {
                    // The first value of the pair is always true here, and the second is the
                    // warning text from the chat config.
                    sensitiveWarningSubject.onNext(Pair(true, liveChat.sensitiveDataCommentWarningMessage))
                }
            }
            // Runs after every send event, even a dropped one, so the mention panel always closes.
            mentionActiveSubject.onNext(false)
        })

        compositeDisposable.add(viewEvent.pressDeleteMessageButton().subscribe {
            // The selected message is stored before the dialog opens, so the later dialog result
            // knows which message to delete.
            setSelectedMessage(it)
            dialogSubject.onNext(AlertDialogModel.DELETE_CONFIRMATION_DIALOG)
        })

        compositeDisposable.add(viewEvent.deleteDialogEvents().subscribe {
            // Only the delete-confirmation result deletes, and only if a message was selected.
            if (it == AlertDialogModel.DELETE_CONFIRMATION_DIALOG) {
                val message = getSelectedMessage()
                if (message != null) {
                    val feedKey = "VID${liveVideoFeed.feedId}"
                    liveChatRepository.deleteMessage(feedKey, message)
                }
            }
        })

        // The search is case-insensitive, and users with a null displayName never match; the query
        // "al" matches "Alice" and "Sal".
        compositeDisposable.add(searchQuerySubject.map { word ->
            userMessages.filter {
                it.displayName?.contains(word, true) ?: false
            }
        }.subscribe({
            mentionActiveSubject.onNext(it.isNotEmpty())
            searchResultSubject.onNext(it)
        }, {
        }))

        // Errors on text changes are swallowed so typing keeps being processed.
        compositeDisposable.add(viewEvent.textChangeEvents().subscribe({ pair ->
            val text = pair.first
            val cursorPosition = pair.second
            draftText = text
            inputTextSubject.onNext(text)
            // cursorPosition must be at most text.length, or substring throws; a negative position
            // skips mention handling but still records the text.
            if (cursorPosition >= 0) {
                val textBeforeCursor = text.substring(0, cursorPosition)
                if (textBeforeCursor.isNotEmpty()) {
                    // Splits on single spaces, so "hi @al " ends with an empty last word, which
                    // turns the mention state off.
                    val words = textBeforeCursor.split(" ")
                    if (words.isNotEmpty()) {
                        val lastWord = words[words.size - 1]
                        // The word being typed is a mention when it starts with '@'
                        val isMention = Regex("@(.+?)(?:\\s|$)").containsMatchIn(lastWord)
                        // The pattern may match anywhere in the word and needs at least one
                        // character after '@', so a bare "@" gives false.
                        mentionActiveSubject.onNext(isMention)
                        if (isMention) {
                            // Only a leading '@' is stripped, so "@al" searches for "al".
                            searchQuerySubject.onNext(lastWord.removePrefix("@"))
                        }
                    }
                }
            }
        }, {
        }))

        compositeDisposable.add(viewEvent.actionSignals().subscribe {
            analyticsService.liveVideoPressCancel()
            // The chat state is saved with the current video and feed list before the dismiss
            // action goes out.
            liveChatRepository.saveLiveChatState(true, videoInfo, allFeeds, videoInfo.feedModel.videoUrl)
            getOutput().onNext(LiveChatViewModel.LiveChatAction.DismissAction)
        })

        compositeDisposable.add(viewEvent.reactionClicks().subscribe { reaction ->
            sendReaction(reaction)
            analyticsService.liveVideoReaction(liveVideoFeed.captionWebTitle, liveVideoFeed.feedId,
                    ulmEpuId ?: "", reaction)
        })

        // Values pushed through subjects.visibilitySubject drive whether the send control is
        // enabled.
        compositeDisposable.add(subjects.visibilitySubject.subscribe {
            // Whatever is pushed into freezeSubject from outside becomes the visibility state in
            // uiState.
            sendEnabledSubject.onNext(it)
        })

        compositeDisposable.add(viewEvent.pressMentionUser().subscribe {
            // Emits the tapped user's name for the input field and closes the mention suggestions.
            nameTapSubject.onNext(it.displayName.toString())
            mentionActiveSubject.onNext(false)
        })

        return compositeDisposable


    }

    override fun getOutput(): ReplaySubject<LiveChatViewModel.LiveChatAction> {
        return outputSubject
    }

    /**
     * The exposed names differ from the backing subjects: signInState is the send-freeze flag,
     * errorPair is the sensitive-data warning, smoothScroll is the share-flag echo, and
     * frameVisibility is the mention-active flag.
     */
    override val uiState: LiveChatViewModel.LiveChatUiState =
        object : LiveChatViewModel.LiveChatUiState {
            override val messages get() = chatMessagesSubject
            override val messageBlacklisted get() = messageBlacklistedSubject
            override val ulmProfile get() = ulmProfileSubject
            override val alertDialog get() = dialogSubject
            override val reactionsList get() = reactionsResultSubject
            override val visibility get() = sendEnabledSubject
            override val newMessageCount get() =  unreadCountSubject
            override val frameVisibility get() = mentionActiveSubject
            override val mentionList get() = searchResultSubject
            override val messageText get() = inputTextSubject
            override val videoFeeds get() = liveVideoFeedSubject
            override val reactions get() = reactionsSubject
            override val autoScrollEnabled get() = autoScrollSubject
            override val mentionInput get() = nameTapSubject
            override val signInState get() = sendFrozenSubject
            override val errorPair get() = sensitiveWarningSubject
            override val smoothScroll get() = sendEventSubject
        }

    /**
     * Gives callers the input side: they can push into the freeze subject and read or push
     * auto-scroll.
     */
    override val subjects get() = outputCallbacks

    /**
     * Read by the delete dialog handler; it returns null if no message has been selected.
     */
    fun getSelectedMessage(): LiveChatMessage? {
        return selectedMessage
    }

    fun setSelectedMessage(message: LiveChatMessage?) {
        selectedMessage = message
    }

    // Detects e-mail addresses, links and 9-digit numbers in a message
    private fun isRegexMatch(text: String): Boolean{
        val regex = "([a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+[a-zA-Z0-9._-]+)|([\\w+]+\\:\\/\\/)?([\\w\\d-]+\\.)*[\\w-]+[\\.\\:]\\w+([\\/\\?\\=\\&\\#.]?[\\w-]+)*\\/?|([0-9]{9})".toRegex()
        return regex.containsMatchIn(text)
    }

}
