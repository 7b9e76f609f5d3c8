/*
 * Holds a deep link already split into host, path segments and query parameters, and answers
 * routing questions about it. getPath treats the host as segment 1 and the paths list as segments
 * 2 onward. The firstPath to thirdPath shortcuts feed every is-predicate, each of which compares
 * those segments against fixed route words. Missing segments and query keys come back as empty
 * strings rather than null, so a predicate simply fails to match.
 */
package my.com.fendavel.radiox.core.models

class DeeplinkModel(
    private val host: String,
    private val paths: List<String> = emptyList(),
    private val queryParameters: Map<String, String> = emptyMap(),
    var shouldNavigate: Boolean = true
) {
    companion object {
        /**
         * Shared sentinel; isEmpty checks against this exact instance.
         */
        val EMPTY_DEEPLINKMODEL = DeeplinkModel("app.example")
    }

    val firstPath get() = getPath(1)
    val secondPath get() = getPath(2)
    val thirdPath get() = getPath(3)

    /**
     * DeeplinkModel is not a data class, so == compares identity: only EMPTY_DEEPLINKMODEL itself
     * is empty, not a new model with the same host.
     */
    val isEmpty get() = this == EMPTY_DEEPLINKMODEL

    /**
     * For host "video" and paths ["category","pop"], order 2 gives "category" and 3 gives "pop".
     * Order 4 gives "" because size 2 is not above 2, and order 0 also gives "".
     */
    fun getPath(order: Int): String {
        if (order < 1) return ""
        if (order == 1) return host
        if (paths.isEmpty()) return ""
        return if (paths.size > order - 2)
            paths[order - 2]
        else
            ""
    }

    fun getQueryParameter(key: String): String = queryParameters[key] ?: ""

    val isRadioPlayer get() = firstPath == "radioplayer" && secondPath.isNotBlank()
    val isPodcastPlayer get() = firstPath == "podcastplayer"
    val isLatestPodcastPlayer get() = isPodcastPlayer && secondPath == "latest"
    /**
     * Matches any second segment other than latest, including a missing one.
     */
    val isPlaylistPodcastPlayer get() = isPodcastPlayer && secondPath != "latest"
    val isPodcast get() = firstPath == "podcast"
    val isSpecificPodcast get() = isPodcast && secondPath != "list"
    val isListPodcast get() = isPodcast && secondPath == "list"
    val isVideo get() = firstPath == "video"
    val isLatestVideo get() = isVideo && secondPath == "latest"
    val isLiveVideo get() = firstPath == "video" && secondPath == "live"
    val isFeaturedVideo get() = isVideo && secondPath == "feature"
    val isTrendingVideo get() = isVideo && secondPath == "trending"
    val isCategoryVideo get() = isVideo && secondPath == "category" && thirdPath.isNotBlank()
    val isSpecificVideo get() = isVideo && !isFeaturedVideo && !isTrendingVideo && !isLatestVideo && !isCategoryVideo
    val isSearch get() = firstPath == "search"
    val isUpcomingHighlightsRadioPlayer get() = isRadioPlayer && thirdPath == "highlights"
    val isSongPlaylistRadioPlayer get() = isRadioPlayer && thirdPath == "playlist"
    val isSetting get() = firstPath == "setting"
    val isLanguageSetting get() = isSetting && secondPath == "language"
    val isFAQSetting get() = isSetting && secondPath == "faq"
    val isFeedbackSetting get() = isSetting && secondPath == "feedback"
    val isAboutUsSetting get() = isSetting && secondPath == "aboutus"
    val isWebsiteDisclaimerAboutUsSetting get() = isAboutUsSetting && thirdPath == "websitedisclaimer"
    val isTnCAboutUsSetting get() = isAboutUsSetting && thirdPath == "tnc"
    val isPrivacyPolicyAboutUsSetting get() = isAboutUsSetting && thirdPath == "privacypolicy"
    val isPrivacyNoticeAboutUsSetting get() = isAboutUsSetting && thirdPath == "privacynotice"

    val isULMAuthentication get() = firstPath == "authenticated"
}
