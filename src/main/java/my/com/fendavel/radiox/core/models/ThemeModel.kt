package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.astrocms.models.Theme

/**
 * The remote theme: landing texts and picture, placeholder colours, and the titles and items of
 * each tab's sections.
 */
interface ThemeModel {
    val landingContent: String
    val landingTitle: String
    val landingImageURL: String
    val placeholderColors: List<String>
    var tabs: List<Theme.Tab>

    fun getBrandsTitle(): String
    fun getSettingLoginMainItem(): Theme.Section
    fun getSettingLoginSubItem(): ThemeItemModel
    fun getSettingRadioAutoPlaybackItem(): ThemeItemModel
    fun getSettingZonSolatItem(): ThemeItemModel
    fun getSettingAboutUsItem(): ThemeItemModel
    fun getSettingFeedbackToUsItem(): ThemeItemModel
    fun getSettingLanguagePreferencesItem(): ThemeItemModel
    fun getSettingLogoutItem(): ThemeItemModel
    fun getSettingFaqItem(): ThemeItemModel
    fun getSettingSyokInfoTitle(): String
    fun getSettingSystemPreferencesTitle(): String
    fun getVideoLiveTitle(): String
    fun getVideoTrendingTitle(): String
    fun getVideoFeaturedTitle(): String
    fun getVideoLatestTitle(): String
    fun getVideoCategoriesTitle(): String
    fun getPodcastFollowingTitle(): String
    fun getPodcastLatestTitle(): String
    val podcastTrendingTitle: String
    val podcastChannelsTitle: String
    fun getPodcastDetailPageTitle(): String
}
