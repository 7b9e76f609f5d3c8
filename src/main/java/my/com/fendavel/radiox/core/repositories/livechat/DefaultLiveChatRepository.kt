/*
 * Saves live chat navigation state in key-value storage and passes chat messages, reactions and
 * deletions to a SocialInteractionStorage. saveLiveChatState writes the
 * IS_NAVIGATED_FROM_LIVE_CHAT, VIDEO_ID, SYOK_OBJECT and ALL_FEEDS keys, and
 * isNavigatedFromLiveChat, getVideoId and getAllFeeds later read some of them back, so state must
 * be saved before it can be restored. The send, react and delete paths each subscribe to the
 * inherited getUlmProfile, skip the empty profile, and take the user's identity from the non-empty
 * epuId, or else the non-empty puId.
 */
package my.com.fendavel.radiox.core.repositories.livechat

import com.google.firebase.Timestamp

import app.prefs.StorageService
import app.logging.LoggerService
import app.util.GsonHolder
import api.RadioxApi
import environment.EnvironmentService

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SyokObject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MessageType
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.ReactionInfo
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage

import io.reactivex.Observable
/**
 * Only firestoreService and storageService are kept as fields. The encrypted storage, environment,
 * logger and API arguments go to the DefaultAuthRepository parent, which getUlmProfile is
 * inherited from.
 */
class DefaultLiveChatRepository(
    private val firestoreService: SocialInteractionStorage,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    loggerService: LoggerService,
    syokMiddlewareDataProvider: RadioxApi,
    private val storageService: StorageService,

) : LiveChatRepository,
    DefaultAuthRepository(encryptedStorageService, environmentService, loggerService, syokMiddlewareDataProvider) {

    override fun isNavigatedFromLiveChat(): Boolean {
        return storageService.getBoolean("IS_NAVIGATED_FROM_LIVE_CHAT")
    }

    override fun getAllFeeds(): List<MutableFeedModel> {
        // Each stored string is one feed's JSON, decoded as a SyokObject. An empty set gives an
        // empty list.
        val allFeeds = storageService.getStringSet("ALL_FEEDS")
        return if (allFeeds.isNotEmpty()) {
            allFeeds.map { GsonHolder.getGson().fromJson(it, SyokObject::class.java) }.toList()
        } else {
            emptyList()
        }
    }

    override fun sendLiveChatReaction(videoId: String, reaction: Reaction) {
        getUlmProfile().subscribe { ulmProfile ->
            if (ulmProfile == UlmProfile.EMPTY_OBJECT) return@subscribe
            // With epuId "" and puId "abc123xyz", identity is "abc123xyz". When both are empty or
            // null, it stays null and userId below becomes "".
            val identity = ulmProfile?.epuId?.takeIf { it.isNotEmpty() } ?: ulmProfile?.puId?.takeIf { it.isNotEmpty() }
            // Falls back to a guest name built from the first characters of the user's id
            val nickname = ulmProfile.name?.takeIf { it.isNotEmpty() }
                ?: ulmProfile.username?.takeIf { it.isNotEmpty() }
                ?: ("Guest" + identity?.slice(0..5))
            val email = ulmProfile.email?.takeIf { it.isNotEmpty() } ?: ""
            val phone = ulmProfile.phoneNumber?.takeIf { it.isNotEmpty() } ?: ""

            // With identity "abc123xyz" and no name or username, displayName is "Guestabc123",
            // because slice(0..5) takes six characters.
            val reactionInfo = ReactionInfo(
                userId = identity ?: "",
                reactionID = reaction.id,
                reactionName = reaction.name ?: "",
                displayName = nickname,
                email = email,
                createdAt = Timestamp.now(),
            )
            // Runs for every profile that getUlmProfile emits, so each emission inserts another
            // reaction stamped with the time of that emission.
            firestoreService.insertReaction(videoId, reactionInfo)
        }
    }

    override fun saveLiveChatState(
        navigatedFromLiveChat: Boolean,
        videoInfo: VideoInfo?,
        allFeeds: List<MutableFeedModel>,
        videoId: String
    ) {
        // The navigation flag is written in both branches, so it always matches the latest call.
        storageService.putBoolean("IS_NAVIGATED_FROM_LIVE_CHAT", navigatedFromLiveChat)
        // The feed, video id and feed list are stored only when videoInfo is present. Otherwise
        // VIDEO_ID keeps its earlier value.
        if (videoInfo != null) {
            storageService.putString("SYOK_OBJECT", GsonHolder.getGson().toJson(videoInfo.feedModel))
            storageService.putString("VIDEO_ID", videoId)
            // The sorted set orders feeds by their JSON text rather than list order and collapses
            // feeds whose JSON is identical.
            val feedsJson = sortedSetOf<String>()
            for (model in allFeeds) {
                feedsJson.add(GsonHolder.getGson().toJson(model))
            }
            storageService.putStringSet("ALL_FEEDS", feedsJson)
        } else {
            storageService.putString("SYOK_OBJECT", "")
            storageService.putString("ALL_FEEDS", "")
        }
    }

    override fun getVideoId(): String {
        // Returns "" when no video id has been saved.
        return storageService.getString("VIDEO_ID","")
    }


    override fun getLiveChatMessages(
        videoId: String,
        messageCount: Int
    ): Observable<List<LiveChatMessage>> {
        return firestoreService.observeChatMessages(videoId, messageCount)
    }

    override fun getReactions(
        videoId: String,
        reactionList: List<Reaction>
    ): Observable<List<Reaction>> {
      return firestoreService.observeReactions(videoId, reactionList)
    }

    override fun deleteMessage(videoId: String, liveChatMessage: LiveChatMessage) {
        getUlmProfile().subscribe { ulmProfile ->
            if (ulmProfile == UlmProfile.EMPTY_OBJECT) return@subscribe
            val identity = ulmProfile?.epuId?.takeIf { it.isNotEmpty() } ?: ulmProfile?.puId?.takeIf { it.isNotEmpty() }

            // Only the author can delete. For example, a message with userId "abc123xyz" is
            // removed only when the resolved identity is also "abc123xyz" and the message has an
            // id. Otherwise nothing happens and no error is reported.
            if (identity == liveChatMessage.userId && liveChatMessage.id != null) {
                firestoreService.deleteChatMessage(videoId, liveChatMessage.id)
            }
        }

    }

    override fun isMessageBlacklisted(): Observable<Boolean> {
        return firestoreService.observeBlacklisted()
    }

    override fun sendMessage(videoId: String, message: String, messageType : MessageType) {
        getUlmProfile().subscribe { ulmProfile ->
            if (ulmProfile == UlmProfile.EMPTY_OBJECT) return@subscribe
            val identity = ulmProfile?.epuId?.takeIf { it.isNotEmpty() } ?: ulmProfile?.puId?.takeIf { it.isNotEmpty() }
            // Falls back to a guest name built from the first characters of the user's id
            val nickname = ulmProfile.name?.takeIf { it.isNotEmpty() }
                ?: ulmProfile.username?.takeIf { it.isNotEmpty() }
                ?: ("Guest" + identity?.slice(0..5))
            val email = ulmProfile.email?.takeIf { it.isNotEmpty() } ?: ""
            val phone = ulmProfile.phoneNumber?.takeIf { it.isNotEmpty() } ?: ""

            // userId can be null here when neither epuId nor puId is set, unlike the reaction
            // path, which substitutes "". Both name and displayName carry the nickname.
            val chatMessage = LiveChatMessage(
                message = message,
                userId = identity,
                displayName = nickname,
                name = nickname,
                email = email,
                phone_number = phone,
                messageType = messageType
            )
            firestoreService.insertChatMessage(videoId, chatMessage)
        }


    }

    companion object
}
