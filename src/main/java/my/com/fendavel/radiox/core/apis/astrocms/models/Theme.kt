/*
 * Holds the CMS theme: landing texts, landing images, placeholder colours and a list of tabs, each
 * tab holding keyed sections and each section holding keyed items. Gson fills it through the
 * SerializedName keys, or the secondary constructors build it from a loose string-keyed map. The
 * getters walk tabs, then sections, then items by key, taking the first match and falling back to
 * a fixed default text or an empty object when nothing matches. Only updateTabs can replace the
 * tabs; the getters read the current list on every call, so they reflect any update.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import app.logging.AndroidLogger
import app.util.GsonHolder
import com.google.gson.annotations.SerializedName
import java.util.Collections
import my.com.fendavel.radiox.core.models.ThemeItemModel
import my.com.fendavel.radiox.core.models.ThemeModel

data class Theme(
  @SerializedName("landingContent") override val landingContent: String,
  @SerializedName("landingTitle") override val landingTitle: String,
  @SerializedName("landingImage") val landingImages: LandingImages,
  @SerializedName("placeholderColors") override val placeholderColors: List<String>,
  @SerializedName("tabs_8.8.0") override var tabs: List<Tab>,
) : ThemeModel {
  /**
   * Set once when the object is built, from the large image only; the md and sm images are never
   * used here.
   */
  override val landingImageURL = landingImages.lg

  /**
   * Each missing or null key becomes an empty string or empty list, so mapOf("landingTitle" to
   * "Hi") gives blank content, blank images and no tabs. A key holding a non-String where a String
   * is expected throws ClassCastException.
   */
  constructor(hashItems: Map<String, Any>)
    : this(
    hashItems["landingContent"] as String? ?: "",
    hashItems["landingTitle"] as String? ?: "",
    LandingImages(hashItems["landingImage"] as Map<String, Any>? ?: HashMap()),
    hashItems["placeholderColors"] as List<String>? ?: Collections.emptyList(),
    hashItems["tabs_8.8.0"] as List<Tab>? ?: Collections.emptyList()
  )

  companion object {
    // Every field blank, for use where no theme is available.
    val EMPTY_MODEL = Theme("", "", LandingImages("", "", ""), emptyList(), emptyList())

    /*
      What is "DEFAULT" theme?
      ------------------------
      Default landing texts, with no images, placeholder colors or tabs
     */
    val DEFAULT_MODEL = Theme(
      landingContent = "Radio, podcast, video, entertainment. We've got it all!",
      landingTitle = "So syok,\neverything also got!",
      landingImages = LandingImages("", "", ""),
      placeholderColors = emptyList(),
      tabs = emptyList()
    )
  }

  /*
    Private Fun: Get Section and Title
    ----------------------------------
    Get section and section title given tab and section key .
   */

  private fun getSection(tabKey: String, sectionKey: String): Section {
    // If several tabs or sections share a key, the first one wins. A missing tab and a missing
    // section both give the shared blank Section.EMPTY_OBJECT.
    return tabs.firstOrNull { it.key == tabKey }
      ?.sections?.firstOrNull { it.key == sectionKey } ?: Section.EMPTY_OBJECT
  }

  /**
   * The default is used only when the tab or section is missing. A section that exists with an
   * empty title returns "", not defaultValue.
   */
  private fun getSectionTitle(tabKey: String, sectionKey: String, defaultValue: String): String {
    return tabs.firstOrNull { it.key == tabKey }
      ?.sections?.firstOrNull { it.key == sectionKey }?.title ?: defaultValue
  }

  /**
   * Always searches the setting tab. A miss at any of the three levels returns
   * ThemeItem.EMPTY_MODEL.
   */
  private fun getSettingSectionItem(sectionKey: String, itemKey: String): ThemeItemModel {
    return tabs.firstOrNull { it.key == Tab.SETTING_KEY }
      ?.sections?.firstOrNull { it.key == sectionKey }
      ?.items?.firstOrNull { it.key == itemKey } ?: ThemeItem.EMPTY_MODEL
  }

  /*
    Overrides: Home Tab
    -------------------
   */
  override fun getBrandsTitle() = getSectionTitle(Tab.HOME_KEY, Section.BRANDS_KEY, "Brands")

  /*
    Overrides: Setting Tab
    -------------------
   */
  override fun getSettingLoginMainItem() = getSection(Tab.SETTING_KEY, Section.SETTING_SYOK_ACCOUNT_KEY)
  /**
   * The item keys are literal strings and must match the CMS item key exactly, including case.
   */
  override fun getSettingLoginSubItem() = getSettingSectionItem(Section.SETTING_SYOK_ACCOUNT_KEY, "login")
  override fun getSettingRadioAutoPlaybackItem() = getSettingSectionItem(Section.SETTING_SYSTEM_PREFRENCES_KEY, "radioAutoPlayback")
  override fun getSettingZonSolatItem() = getSettingSectionItem(Section.SETTING_SYSTEM_PREFRENCES_KEY, "solat")
  override fun getSettingAboutUsItem() = getSettingSectionItem(Section.SETTING_SYOK_INFO_KEY, "aboutUs")
  override fun getSettingFeedbackToUsItem() = getSettingSectionItem(Section.SETTING_SYOK_INFO_KEY, "feedbackToUs")
  override fun getSettingLanguagePreferencesItem() = getSettingSectionItem(Section.SETTING_SYSTEM_PREFRENCES_KEY, "languagePreferences")
  override fun getSettingLogoutItem() = getSettingSectionItem(Section.SETTING_SYOK_INFO_KEY, "logout")
  override fun getSettingFaqItem() = getSettingSectionItem(Section.SETTING_SYOK_INFO_KEY, "frequentlyAskedQuestions")

  override fun getSettingSyokInfoTitle() = getSectionTitle(Tab.SETTING_KEY, Section.SETTING_SYOK_INFO_KEY, "SYOK Info")
  override fun getSettingSystemPreferencesTitle() = getSectionTitle(Tab.SETTING_KEY, Section.SETTING_SYSTEM_PREFRENCES_KEY, "System Preferences")

  /*
  Overrides: Video Tab
   */
  override fun getVideoLiveTitle() = getSectionTitle(Tab.VIDEO_KEY, Section.VIDEO_LIVE_KEY, "LIVE Now")
  override fun getVideoTrendingTitle() = getSectionTitle(Tab.VIDEO_KEY, Section.VIDEO_TRENDING_KEY, "Hot on SYOK")
  override fun getVideoFeaturedTitle() = getSectionTitle(Tab.VIDEO_KEY, Section.VIDEO_FEATURED_KEY, "SYOK Picks")
  override fun getVideoLatestTitle() = getSectionTitle(Tab.VIDEO_KEY, Section.VIDEO_LATEST_KEY, "Latest")
  override fun getVideoCategoriesTitle() = getSectionTitle(Tab.VIDEO_KEY, Section.VIDEO_CATEGORIES_KEY, "Categories")

  /*
  Overrides: Podcast Tab
   */
  override fun getPodcastFollowingTitle() = getSectionTitle(Tab.PODCAST_KEY, Section.PODCAST_FOLLOWING_KEY, "Following")
  override fun getPodcastLatestTitle() = getSectionTitle(Tab.PODCAST_KEY, Section.PODCAST_LATEST_KEY, "Fresh on SYOK")
  /**
   * These getters run the lookup again on each read, so they pick up tabs assigned by updateTabs.
   */
  override val podcastTrendingTitle get() = getSectionTitle(Tab.PODCAST_KEY, Section.PODCAST_TRENDING_KEY, "Trending Now")
  override val podcastChannelsTitle get() = getSectionTitle(Tab.PODCAST_KEY, Section.PODCAST_CHANNELS_KEY, "SYOKcast")
  override fun getPodcastDetailPageTitle() : String {
    // Uses the podcast tab's own title, not a section title. A tab that exists with an empty title
    // returns "".
    return tabs.firstOrNull { it.key == Tab.PODCAST_KEY }?.title ?: "SYOKcast"
  }

  /**
   * Data class for landing images.
   */
  data class LandingImages(
    val lg: String,
    val md: String,
    val sm: String
  ) {
    /**
     * Missing or null sizes become empty strings, so an empty map gives three blank URLs.
     */
    constructor(hashItems: Map<String, Any>) : this(
      hashItems["lg"] as String? ?: "",
      hashItems["md"] as String? ?: "",
      hashItems["sm"] as String? ?: ""
    )
  }

  /**
   * Data class for tab
   */
  data class Tab(
    val key: String,
    val title: String,
    val deeplink: String,
    val icon: String,
    val headerTitle: String,
    val headerLogo: String,
    val sections: List<Section>
  ) {
    /**
     * Missing keys become blanks and missing sections become an empty list, the same rule as the
     * outer map constructor.
     */
    constructor(hashItems: Map<String, Any>) : this(
      hashItems["key"] as String? ?: "",
      hashItems["title"] as String? ?: "",
      hashItems["deeplink"] as String? ?: "",
      hashItems["icon"] as String? ?: "",
      hashItems["headerTitle"] as String? ?: "",
      hashItems["headerLogo"] as String? ?: "",
      hashItems["sections"] as List<Section>? ?: Collections.emptyList()
    )

    /**
     * Matched against Tab.key by exact string equality in the lookups above.
     */
    companion object {
      const val HOME_KEY = "home"
      const val PODCAST_KEY = "podcast"
      const val CONTEST_KEY = "contest"
      const val VIDEO_KEY = "video"
      const val SETTING_KEY = "setting"
    }
  }

  /**
   * Data class for sections
   */
  data class Section(
    val key: String = "",
    val title: String = "",
    val color: String = "",
    val carouselAxis: String = "",
    val items: List<ThemeItem> = emptyList()
  ) {
    /**
     * Missing or null fields become blanks, like the primary constructor's defaults.
     */
    constructor(hashItems: Map<String, Any>) : this(
      hashItems["key"] as String? ?: "",
      hashItems["title"] as String? ?: "",
      hashItems["color"] as String? ?: "",
      hashItems["carouselAxis"] as String? ?: "",
      hashItems["items"] as List<ThemeItem>? ?: Collections.emptyList()
    )

    companion object {
      // Built from the default values, so every string is blank and there are no items.
      val EMPTY_OBJECT = Section()

      // Home Section
      const val BRANDS_KEY = "brands"

      // Video Tab
      const val VIDEO_LIVE_KEY = "video-live"
      const val VIDEO_TRENDING_KEY = "video-trending"
      const val VIDEO_FEATURED_KEY = "video-featured"
      const val VIDEO_LATEST_KEY = "video-latest"
      const val VIDEO_CATEGORIES_KEY = "video-categories"

      // Podcast Tab
      const val PODCAST_FOLLOWING_KEY = "podcast-following"
      const val PODCAST_LATEST_KEY = "podcast-latest"
      const val PODCAST_TRENDING_KEY = "podcast-trending"
      const val PODCAST_CHANNELS_KEY = "podcast-channels"

      // Setting Tab
      const val SETTING_SYOK_ACCOUNT_KEY = "account"
      const val SETTING_SYOK_INFO_KEY = "info"
      // Its value, "preferences", is the key the settings lookups compare against.
      const val SETTING_SYSTEM_PREFRENCES_KEY = "preferences"
    }
  }

  /**
   * Expects an ArrayList. Each element is written to JSON and read back as a Tab, which turns raw
   * maps into typed Tab objects. Any exception is logged, not thrown. If the input is null or not
   * an ArrayList, tabs ends up empty. Because mapTo adds elements one at a time, a failure on the
   * second of three elements leaves only the first tab.
   */
  fun updateTabs(any: Any?) {
    val list = mutableListOf<Tab>()
    try {
      val arrayList = any as ArrayList<*>
      arrayList.mapTo(list) { GsonHolder.gson.fromJson(GsonHolder.gson.toJson(it), Tab::class.java) }
    } catch (e: Exception) {
      AndroidLogger.logDebug(Theme::class.java.simpleName, "Error: ${e.message}")
    }
    // Runs after the try, so tabs is replaced even when the conversion failed.
    tabs = list
  }
}
