/*
 * Storage contract for social activity: podcast comments keyed by episode id, and live chat
 * messages and reactions keyed by video id. Each kind has an insert call and an observe call that
 * returns an RxJava Observable of a list. Comments and chat messages can also be deleted by id.
 * observeBlacklisted streams a single Boolean flag.
 */
package my.com.fendavel.radiox.core.services.storage

import io.reactivex.Observable
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.ReactionInfo

interface SocialInteractionStorage {

    fun observeBlacklisted(): Observable<Boolean>

    fun deleteComment(
        episodeId: String,
        commentId: String
    )

    fun deleteChatMessage(
        videoId: String,
        messageId: String
    )

    fun observeComments(
        episodeId: String
    ): Observable<List<PodcastComment>>

    fun observeChatMessages(
        videoId: String,
        messageCount: Int
    ): Observable<List<LiveChatMessage>>

    fun insertComment(
        episodeId: String,
        podcastComment: PodcastComment
    )

    fun insertReaction(
        videoId: String,
        reactionInfo: ReactionInfo
    )

    fun insertChatMessage(
        videoId: String,
        liveChatMessage: LiveChatMessage
    )

    fun observeReactions(
        videoId: String,
        reactionList: List<Reaction>
    ): Observable<List<Reaction>>
}
