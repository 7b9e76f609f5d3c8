/*
 * Keeps in-memory lists of live-chat messages, video reactions and podcast comments in step with
 * Firestore, and exposes each list through a BehaviorSubject. Each observe call first drops the
 * previous listener and clears its list, then registers a new Firestore listener. The snapshot
 * handlers update the list and re-emit it. Insert calls add a document and then watch it, so a
 * later blacklistedFlag removes the entry and fires the blacklist subject. All state sits in plain
 * fields with no locking, so the calls and callbacks are expected to run on one thread.
 */
package my.com.fendavel.radiox.core.services.storage

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import android.util.Log

import app.config.AppConfig
import app.logging.LoggerService

import util.comparisons.compareNullable

import java.util.Locale

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MessageType
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.ReactionInfo

/**
 * The FirebaseFirestore instance is held for the object's lifetime, and every collection reference
 * is built from it on demand.
 */
class DefaultFirestoreService constructor(
    fireStore: FirebaseFirestore,
    private val loggerService: LoggerService
) : SocialInteractionStorage {

    private val firestore = fireStore

    /**
     * There is at most one active listener per stream; each observe call removes the old
     * registration before it stores a new one.
     */
    private var liveChatRegistration: ListenerRegistration? = null
    private var reactionRegistration: ListenerRegistration? = null
    private var commentRegistration: ListenerRegistration? = null
    /**
     * These lists hold one listener per document the user has sent, and they grow with each
     * successful insert until a different video or episode is observed.
     */
    private val sentChatRegistrations = ArrayList<ListenerRegistration>()
    private val sentCommentRegistrations = ArrayList<ListenerRegistration>()
    /**
     * This counter is bumped on every observeChatMessages call, so a slow get() from an earlier
     * call can see that it is stale and do nothing.
     */
    private var chatRequestGeneration = 0
    private var chatVideoId: String? = null
    private var commentEpisodeId: String? = null

    private val liveChatMessages = ArrayList<LiveChatMessage>()
    /**
     * A BehaviorSubject replays the last emitted list to new subscribers. The same ArrayList
     * object is emitted each time, so subscribers hold a reference that later changes in place.
     */
    private val liveChatMessagesSubject = BehaviorSubject.create<List<LiveChatMessage>>()

    private val reactions = ArrayList<Reaction>()
    private val reactionsSubject = BehaviorSubject.create<List<Reaction>>()

    private val comments = ArrayList<PodcastComment>()
    private val commentsSubject = BehaviorSubject.create<List<PodcastComment>>()

    /**
     * A PublishSubject has no replay, so only subscribers present at the moment of a blacklist
     * change receive it.
     */
    private val blacklistedSubject = PublishSubject.create<Boolean>()

    override fun observeChatMessages(
        videoId: String,
        messageCount: Int
    ): Observable<List<LiveChatMessage>> {

        // The cache is cleared before the new load, so messages from the previous video never mix
        // into this one.
        liveChatMessages.clear()
        liveChatRegistration?.remove()
        liveChatRegistration = null
        // The watches on this user's sent messages stay while the same video is observed again
        // (each start of the chat screen); another video's are removed.
        if (videoId != chatVideoId) {
            sentChatRegistrations.forEach { it.remove() }
            sentChatRegistrations.clear()
            chatVideoId = videoId
        }
        // The generation is captured here and checked in the success callback. For example, with
        // two quick calls the first sees generation 1 against a counter of 2 and returns early.
        val generation = ++chatRequestGeneration

        // limitToLast takes the newest messageCount documents but still returns them in ascending
        // createdAt order.
        val docRef = liveChatCollection().document(videoId).collection("chats")
            .orderBy("createdAt").limitToLast(messageCount.toLong()).get()

        docRef.addOnSuccessListener { documentSnapshots ->
            if (generation != chatRequestGeneration) return@addOnSuccessListener

            val messages = ArrayList<LiveChatMessage>()
            for (document in documentSnapshots.documentChanges) {
                toLiveChatMessage(document.document)?.run {
                    messages.add(this)
                }
            }

            // On the initial load every returned document appears as ADDED in documentChanges, so
            // this builds the full first page.
            liveChatMessages.addAll(messages)
            liveChatMessagesSubject.onNext(liveChatMessages)

            // Listen only for messages newer than the last one already loaded
            var query = liveChatCollection().document(videoId).collection("chats")
                .orderBy("createdAt")
            // The live listener starts after the last loaded document, so page items are not
            // delivered twice. When the page is empty it listens from the start, and every
            // existing document arrives as ADDED.
            if (!documentSnapshots.isEmpty) {
                query = query.startAfter(documentSnapshots.documents[documentSnapshots.size() - 1])
            }

            // The registration is removed again here because another success callback could have
            // set one since the clear at the top.
            liveChatRegistration?.remove()
            liveChatRegistration = query
                .addSnapshotListener { querySnapshot, e ->
                    onLiveChatMessagesSnapshot(querySnapshot, e)
                }
        }

        return liveChatMessagesSubject
    }

    /**
     * The local copy is removed and re-emitted at once, without waiting for the delete to finish.
     * A REMOVED change from the listener then finds nothing left to remove.
     */
    override fun deleteChatMessage(videoId: String, messageId: String) {
        liveChatCollection().document(videoId).collection("chats").document(messageId).delete()
        liveChatMessages.find { it.id == messageId }?.run {
            liveChatMessages.remove(this)
        }
        liveChatMessagesSubject.onNext(liveChatMessages)
    }

    override fun insertChatMessage(
        videoId: String,
        liveChatMessage: LiveChatMessage
    ) {
        val docRef = liveChatCollection().document(videoId).collection("chats")
            .add(liveChatMessage)

        // Any successful send resets the blacklist state to false before the new document is
        // watched.
        docRef.addOnSuccessListener { ref->
            blacklistedSubject.onNext(false)
            sentChatRegistrations += ref.addSnapshotListener { documentSnapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }

                // The flag is read from the sent document itself. A missing field casts to null,
                // and only true takes effect.
                val isBlacklisted = documentSnapshot?.data?.get("blacklistedFlag") as Boolean?

                if (isBlacklisted == true) {
                    blacklistedSubject.onNext(true)

                    liveChatMessages.find { it.id == documentSnapshot?.id }?.run {
                        liveChatMessages.remove(this)
                    }

                    liveChatMessagesSubject.onNext(liveChatMessages)
                }
            }
        }

        docRef.addOnFailureListener { exception ->
            logSendMessageError(exception)
        }
    }

    override fun observeReactions(
        videoId: String,
        reactionList: List<Reaction>
    ): Observable<List<Reaction>> {

        // Reactions come from fields on the video document itself, not from the reactions
        // subcollection that insertReaction writes to.
        reactions.clear()
        reactionRegistration?.remove()
        reactionRegistration = liveChatCollection().document(videoId)
            .addSnapshotListener { documentSnapshot, e ->
                onReactionsSnapshot(reactionList, documentSnapshot, e)
            }

        return reactionsSubject
    }

    override fun insertReaction(videoId: String, reactionInfo: ReactionInfo) {
        val docRef = liveChatCollection().document(videoId).collection("reactions")
            .add(reactionInfo)

        docRef.addOnSuccessListener {
            Log.d(tag, "Reaction success $videoId $reactionInfo")
        }

        docRef.addOnFailureListener { exception ->
            logReactionError(exception)
        }
    }

    override fun observeComments(episodeId: String): Observable<List<PodcastComment>> {

        // The previous episode's listener is removed first, so its changes never reach the new
        // list. The watches on this user's sent comments are removed only for another episode.
        if (episodeId != commentEpisodeId) {
            sentCommentRegistrations.forEach { it.remove() }
            sentCommentRegistrations.clear()
            commentEpisodeId = episodeId
        }
        // clearComments removes the previous comment listener before the new one is stored, so the
        // old episode's changes cannot add to the new list.
        clearComments()

        // The listener's first snapshot reports every existing comment as ADDED, which fills the
        // list that was just cleared.
        commentRegistration = commentCollection().document(episodeId).collection("comments")
            .orderBy("createdAt", Query.Direction.ASCENDING)
            .addSnapshotListener { querySnapshot, e ->
                onCommentsSnapshot(querySnapshot, e)
            }

        return commentsSubject
    }

    override fun insertComment(episodeId: String, podcastComment: PodcastComment) {
        val docRef = commentCollection().document(episodeId).collection("comments")
            .add(podcastComment)

        docRef.addOnSuccessListener { ref ->
            blacklistedSubject.onNext(false)
            // Each comment sent is watched for the rest of the episode, so the user can be flagged
            // even after the comment was posted.
            sentCommentRegistrations += ref.addSnapshotListener { documentSnapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }

                val isBlacklisted =
                    documentSnapshot?.data?.get("blacklistedFlag") as Boolean?

                if (isBlacklisted == true) {
                    blacklistedSubject.onNext(true)

                    comments.find { it.id == documentSnapshot?.id }?.run {
                        comments.remove(this)
                    }

                    commentsSubject.onNext(comments)
                }
            }
        }

        docRef.addOnFailureListener { exception ->
            logPostCommentError(exception)
        }
    }

    /**
     * As with chat deletion, the local list is updated right away rather than after the delete
     * completes.
     */
    override fun deleteComment(episodeId: String, commentId: String) {
        commentCollection().document(episodeId).collection("comments").document(commentId).delete()
        comments.find { it.id == commentId }?.run {
            comments.remove(this)
        }
        commentsSubject.onNext(comments)
    }

    /** The blacklist results: true once this user's sent message or comment is marked blacklisted. */
    override fun observeBlacklisted(): Observable<Boolean> {
        return blacklistedSubject
    }

    /**
     * This is public and can be called alone, for example when leaving the comments screen. It
     * keeps the subject's last emission.
     */
    fun clearComments() {
        commentRegistration?.remove()
        comments.clear()
    }

    /**
     * Prod builds and all other flavors read separate collections, chosen on every call from
     * AppConfig.flavor.
     */
    private fun liveChatCollection(): CollectionReference =
        firestore.collection(
            if (AppConfig.flavor.isProd()) "chat-live-videos"
            else "nonprod-chat-live-videos"
        )

    private fun commentCollection(): CollectionReference =
        firestore.collection(
            if (AppConfig.flavor.isProd()) "comment-podcasts"
            else "nonprod-comment-podcasts"
        )

    /**
     * Returns null for blacklisted or admin-deleted documents, and also when any field cast fails.
     * Callers skip nulls.
     */
    private fun toLiveChatMessage(snapshot: QueryDocumentSnapshot): LiveChatMessage? {

        val fields = snapshot.data

        var chatMessage: LiveChatMessage? = null

        try {
            // A missing flag is treated as false, so only an explicit true hides the message.
            var blacklisted = fields["blacklistedFlag"] as Boolean?
            if (blacklisted == null) blacklisted = false

            var commentDeletedByAdmin = fields["commentDeletedByAdmin"] as Boolean?
            if (commentDeletedByAdmin == null) commentDeletedByAdmin = false

            if (!blacklisted && !commentDeletedByAdmin) {

                var messageType: MessageType?
                try {
                    // The raw type is uppercased before the enum lookup, so "message" resolves to
                    // MESSAGE. A missing or unknown value makes valueOf throw, which falls back to
                    // MESSAGE.
                    val rawMessageTypes = fields["messageType"] as String?
                    messageType = MessageType.valueOf(rawMessageTypes?.uppercase(Locale.ROOT) ?: "")
                } catch (e: Exception) {
                    messageType = MessageType.MESSAGE
                }

                chatMessage = LiveChatMessage(
                    message = fields["message"] as String?,
                    userId = fields["userId"] as String?,
                    name = fields["name"] as String?,
                    displayName = fields["displayName"] as String?,
                    email = fields["email"] as String?,
                    phone_number = fields["phone_number"] as String?,
                    messageType = messageType,
                    id = snapshot.id
                )
            }
        } catch (e: Exception) {
            loggerService.logException(e)
        }

        return chatMessage
    }

    /**
     * Only blacklistedFlag hides a comment; commentDeletedByAdmin is not read here.
     */
    private fun toPodcastComment(snapshot: QueryDocumentSnapshot): PodcastComment? {

        val fields = snapshot.data
        var comment: PodcastComment? = null
        try {
            val isBlacklisted = fields["blacklistedFlag"] as Boolean?

            if (isBlacklisted == null || isBlacklisted == false) {
                comment = PodcastComment(
                    snapshot.id,
                    (fields["createdAt"] as Timestamp?)?.toDate(),
                    fields["displayName"] as String?,
                    fields["message"] as String?,
                    fields["name"] as String?,
                    fields["userId"] as String?
                )
            }
        } catch (e: Exception) {
            loggerService.logException(e)
        }

        return comment
    }

    /**
     * Errors are ignored without emitting, so subscribers keep the last list.
     */
    private fun onLiveChatMessagesSnapshot(
        querySnapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {

        if (e != null) {
            return
        }

        if (querySnapshot != null && !querySnapshot.isEmpty) {
            for (dc in querySnapshot.documentChanges) {
                when (dc.type) {
                    DocumentChange.Type.ADDED -> {
                        toLiveChatMessage(dc.document)?.run {
                            liveChatMessages.add(this)
                        }
                    }
                    // A modification hides a message only when commentDeletedByAdmin becomes true.
                    // Other edits leave the cached copy as it was.
                    DocumentChange.Type.MODIFIED -> {
                        val commentDeletedByAdmin =
                            dc.document.data["commentDeletedByAdmin"] == true

                        if (commentDeletedByAdmin) {
                            removeLiveChatMessage(dc)
                        }
                    }
                    DocumentChange.Type.REMOVED -> removeLiveChatMessage(dc)
                    else -> {}
                }
            }
        } else if (querySnapshot != null) {
            // An empty snapshot can still carry changes, such as the REMOVED change for the last
            // remaining document. That is why this branch handles removal too.
            for (dc in querySnapshot.documentChanges) {
                when (dc.type) {
                    DocumentChange.Type.MODIFIED -> {
                        val commentDeletedByAdmin =
                            dc.document.data["commentDeletedByAdmin"] == true

                        if (commentDeletedByAdmin) {
                            removeLiveChatMessage(dc)
                        }
                    }
                    DocumentChange.Type.REMOVED -> removeLiveChatMessage(dc)
                    else -> {}
                }
            }
        }
        // This emits after every non-error snapshot, including ones that changed nothing.
        liveChatMessagesSubject.onNext(liveChatMessages)
    }

    private fun onReactionsSnapshot(
        reactionList: List<Reaction>,
        documentSnapshot: DocumentSnapshot?,
        e: FirebaseFirestoreException?
    ) {

        if (e != null) {
            return
        }

        // When the video document is missing, the list stays as it was and is emitted again below.
        if (documentSnapshot != null && documentSnapshot.exists()) {
            reactions.clear()

            val dataMap = documentSnapshot.data
            // Sorting by id gives a stable display order that does not depend on the order of the
            // given reactionList.
            val orderedReactionList = reactionList.sortedWith(ReactionIdComparator())

            val newReactions = ArrayList<Reaction>()

            orderedReactionList.forEach { reaction ->
                val count = dataMap?.get(reaction.name) as? Long
                val newReaction = Reaction(
                    id = reaction.id,
                    name = reaction.name,
                    icons = reaction.icons,
                    count = count?.toInt()
                )
                newReactions.add(newReaction)
            }

            reactions.addAll(newReactions)

            // Null counts add 0. For example, counts 3, null and 2 give a total of 5.
            var totalReactionCount = 0
            reactions.forEach { reaction ->
                totalReactionCount += (reaction.count ?: 0)
            }

            val totalReaction = Reaction(
                id = "total_count",
                name = "total_count",
                icons = null,
                count = totalReactionCount
            )

            // The synthetic total goes at index 0, ahead of the sorted reactions. Subscribers
            // always find it first.
            reactions.add(0, totalReaction)
        }

        reactionsSubject.onNext(reactions)
    }

    /**
     * The query is ascending by createdAt, but each ADDED comment is inserted at index 0, so the
     * list ends up newest first. For example, A, B, C become C, B, A.
     */
    private fun onCommentsSnapshot(
        querySnapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {

        if (e != null) {
            return
        }

        if (querySnapshot != null && !querySnapshot.isEmpty) {
            for (dc in querySnapshot.documentChanges) {
                when (dc.type) {
                    DocumentChange.Type.ADDED -> {
                        toPodcastComment(dc.document)?.run {
                            comments.add(0, this)
                        }
                    }
                    DocumentChange.Type.REMOVED -> {
                        comments.find { it.id == dc.document.id }?.run {
                            comments.remove(this)
                        }
                    }
                    else -> {}
                }
            }
        } else if (querySnapshot != null) {
            // This branch handles the REMOVED change of the last comment, which arrives in an
            // empty snapshot.
            for (dc in querySnapshot.documentChanges) {
                when (dc.type) {
                    DocumentChange.Type.REMOVED -> {
                        comments.find { it.id == dc.document.id }?.run {
                            comments.remove(this)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Emits the shared comments list after each snapshot without an error.
        commentsSubject.onNext(comments)
    }

    private fun logSendMessageError(exception: Exception) {
        loggerService.logException(exception)
    }

    private fun logReactionError(exception: Exception) {
        loggerService.logException(exception)
    }

    /**
     * Matching is by document id. An id that is not cached, such as one filtered out as
     * blacklisted, is a no-op.
     */
    private fun removeLiveChatMessage(dc: DocumentChange) {
        liveChatMessages.find { it.id == dc.document.id }?.run {
            liveChatMessages.remove(this)
        }
    }

    private fun logPostCommentError(exception: Exception) {
        loggerService.logException(exception)
    }

    /**
     * Null handling and the ordering itself come from compareNullable on the two ids.
     */
    class ReactionIdComparator : java.util.Comparator<Reaction> {
        override fun compare(first: Reaction?, second: Reaction?): Int {
            return compareNullable(first?.id, second?.id)
        }
    }

    companion object {
        /**
         * The tag is taken from the companion object's class, and it is used for the debug
         * reaction log.
         */
        private val tag: String = this::class.java.simpleName
    }
}
