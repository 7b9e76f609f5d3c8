/*
 * Defines the live chat contract that DefaultLiveChatRepository implements: saved navigation state
 * (video id, navigation flag, feed list), observable streams of messages, reactions and the
 * blacklist flag, and send, react and delete calls that return nothing.
 */
package my.com.fendavel.radiox.core.repositories.livechat

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MessageType
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo

import io.reactivex.Observable
interface LiveChatRepository {
    fun getVideoId(): String

   fun isNavigatedFromLiveChat(): Boolean

    fun getAllFeeds(): List<MutableFeedModel>

    fun saveLiveChatState(
        navigatedFromLiveChat: Boolean,
        videoInfo: VideoInfo?,
        allFeeds: List<MutableFeedModel>,
        videoId: String
    )

    fun isMessageBlacklisted(): Observable<Boolean>

    fun getLiveChatMessages(videoId : String, messageCount: Int): Observable<List<LiveChatMessage>>
    fun getReactions(videoId : String, reactionList: List<Reaction>): Observable<List<Reaction>>
    fun deleteMessage(videoId: String, liveChatMessage: LiveChatMessage)
    /**
     * messageType defaults to MessageType.MESSAGE, so callers can pass only videoId and message.
     */
    fun sendMessage(videoId: String, message : String, messageType: MessageType = MessageType.MESSAGE)
    fun sendLiveChatReaction(videoId: String,reaction: Reaction)


}
