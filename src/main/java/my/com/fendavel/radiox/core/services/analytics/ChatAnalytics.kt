package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction

/**
 * Live chat events of the live video screen. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface ChatAnalytics {
    fun liveVideoSendComment(videoTitle: String, videoId: Int, userId: String, commentText: String) {}
    fun liveVideoReaction(videoTitle: String, videoId: Int, userId: String, reaction: Reaction) {}
    fun liveVideoPressLogin() {}
    fun liveVideoPressShare() {}
    fun liveVideoPressCancel() {}
}
