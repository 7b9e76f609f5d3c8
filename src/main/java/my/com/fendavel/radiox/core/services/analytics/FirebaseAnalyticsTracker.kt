/*
 * Turns app tracking calls into Firebase Analytics events. Most public methods build an Android
 * Bundle of string parameters under fixed keys, then hand it to logSanitizedEvent. That helper
 * passes each String value through truncateText and then calls FirebaseAnalytics.logEvent. The
 * prayer-time, car play menu and header icon methods call logEvent directly, so their strings are
 * never run through truncateText. Small private builders share the repeated shapes and
 * getItemListKey supplies the list key. Besides Firebase's own user id and user properties, which
 * initialize, trackPlayerJoin and onProfileUpdated set and onProfileCleared clears, no state is
 * kept between calls.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import app.time.DateTimeUtils
import app.ui.formatNearestQuartile
import app.ui.formatPercentage
import app.ui.truncateText

import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel

/**
 * Analytics tracker that uses [FirebaseAnalytics]
 * to track the application analytics.
 */
class FirebaseAnalyticsTracker(
    private val context: Context
) : AbstractAnalyticsTracker() {
    /**
     * One place for the "item_list" key, so every builder writes the list name under the same key.
     * Changing this string renames that parameter in all events that use it.
     */
    private fun getItemListKey(): String = "item_list"

    /**
     * Shared builder for cast_device events. item_category is always "Screen Cast", and the caller
     * picks the list and the action. For example, logConnectMyDevices passes "My Devices" and
     * "Connect", which gives cast_device with item_list "My Devices" and cast_action "Connect".
     */
    private fun logCastEvent(itemList: String, action: String) {
        val params = Bundle()
        params.putString("item_category", "Screen Cast")
        params.putString(getItemListKey(), itemList)
        params.putString("cast_action", action)
        logSanitizedEvent("cast_device", params)
    }

    /**
     * Sends nearly every event in this class. It walks the bundle's keys once, replaces each
     * String value with its truncateText result, then logs the same bundle under eventName. The
     * bundle is changed in place, so a caller that reads it after this call sees the capped
     * values, not the ones it put.
     */
    private fun logSanitizedEvent(eventName: String, params: Bundle) {
        // handle any invalid params scenario and cap it.
        params.keySet().forEach { key ->
            val value = params[key]
            // Every value in this class is written with putString. A key set to null therefore
            // holds no String instance, skips truncation and reaches Firebase as null.
            if (value is String) {
                params.putString(key, value.truncateText())
            }
        }
        // Logging happens only after the loop, so the bundle Firebase receives always holds the
        // truncated strings.
        getAnalytics().logEvent(eventName, params)
    }

    /**
     * Builder for the lifestyle lucky-draw form events. The list, item name and item id are fixed;
     * only item_category and the event name vary. For example, trackSignup passes "Confirm" and
     * "form_submit", and trackSearchResult passes its own result string as the category.
     */
    private fun logLifestyleFormEvent(category: String, eventName: String) {
        val params = Bundle()
        params.putString(getItemListKey(), "SYOK Lifestyle")
        params.putString("item_category", category)
        params.putString("item_name", "Lifestyle Festival")
        params.putString("item_id", "lifestyle_festival_luckydraw_form")
        logSanitizedEvent(eventName, params)
    }

    /**
     * Contest popup events carry only a category and a fixed item name. trackBack sends it as
     * click_popup and trackShareEnd as close_popup, so the event name is the only difference
     * between them.
     */
    private fun logContestPopupEvent(eventName: String) {
        val params = Bundle()
        params.putString("item_category", "Contest")
        params.putString("item_name", "Syok Lifestyle Festival")
        logSanitizedEvent(eventName, params)
    }

    /**
     * Navigation events for the live chat list, filed under the "Live Video Streaming" category.
     * The action string becomes item_name, so trackShareNavigation yields item_name "Share" on a
     * navigation event.
     */
    private fun logLiveChatNavigation(action: String) {
        val params = Bundle()
        params.putString("item_category", "Live Video Streaming")
        params.putString(getItemListKey(), "Live Chat")
        params.putString("item_name", action)
        logSanitizedEvent("navigation", params)
    }

    /**
     * Level events for the lifestyle festival. The Boolean is sent as the text "True" or "False",
     * because only putString is used. For example, trackLoginResult(true) sends level_end with
     * level_name "Lucky Draw - redeemed" and success "True".
     */
    private fun logLifestyleLevelEvent(levelName: String, eventName: String, success: Boolean) {
        val params = Bundle()
        params.putString(getItemListKey(), "SYOK Lifestyle")
        params.putString("item_category", "Lifestyle Festival")
        params.putString("level_name", levelName)
        params.putString("success", if (success) "True" else "False")
        logSanitizedEvent(eventName, params)
    }

    /**
     * Sends the standard screen_view event with a screen_name parameter, the pair
     * FirebaseAnalytics uses for manually logged screens. Callers that also log view_screen
     * produce two events for one screen.
     */
    private fun logScreenViewEvent(screen: String) {
        val params = Bundle()
        params.putString("screen_name", screen)
        logSanitizedEvent("screen_view", params)
    }

    /**
     * Looked up on each call rather than held in a field. FirebaseAnalytics.getInstance returns
     * the app-wide shared instance, so every method writes to the same analytics client.
     */
    private fun getAnalytics() = FirebaseAnalytics.getInstance(context)

    /**
     * Sets a fixed build_number user property rather than an event parameter, so Firebase attaches
     * it to the events logged after this call.
     */
    override fun initialize() {
        getAnalytics().setUserProperty("build_number", "2024022801")
    }

    /**
     * Records the onboarding screen twice: once as the custom view_screen event and once, through
     * logScreenViewEvent, as the standard screen_view.
     */
    override fun trackLanguageOpen() {
        val params = Bundle()
        params.putString("screen_name", "Onboarding")
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Onboarding")
    }

    /**
     * The parameter keys are built from screenName, so screenName "onboarding" gives the keys
     * onboarding_step and onboarding_value. The value is whatever getSelectedLanguagesString
     * returns for the model.
     */
    override fun trackLanguageSelected(
        language: LanguagePreferenceModel,
        screenName: String,
    ) {
        val params = Bundle()
        params.putString("item_category", "Onboarding")
        params.putString("${screenName}_step", "Preferred Languages")
        params.putString("${screenName}_value", language.getSelectedLanguagesString())
        logSanitizedEvent("onboarding", params)
    }

    /**
     * Uses the same two-event pattern as trackLanguageOpen, but records the screen "Pick a Brand".
     */
    override fun trackLanguageClose() {
        val params = Bundle()
        params.putString("screen_name", "Pick a Brand")
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Pick a Brand")
    }

    /**
     * Logs view_item for a station chosen from the Home list. It uses idForAstroRadio as item_id,
     * whereas onRadioShared uses idForRadioActive for the same key.
     */
    override fun trackStationSelect(station: RadioStationModel) {
        val params = Bundle()
        params.putString("item_category", "Radio Station")
        params.putString(getItemListKey(), "Home")
        params.putString("item_id", station?.idForAstroRadio)
        params.putString("item_name", station?.title)
        logSanitizedEvent("view_item", params)
    }

    /**
     * Onboarding step for a favourite station. The station name is the only value that varies;
     * step and category are fixed.
     */
    override fun trackStationSelected(station: RadioStation) {
        val params = Bundle()
        params.putString("item_category", "Onboarding")
        params.putString("onboarding_step", "Favourite Radio Stations")
        params.putString("onboarding_value", station.name)
        logSanitizedEvent("onboarding", params)
    }

    /**
     * Logs change_setting under the Settings category for the setting named "Info Solat", turning
     * the flag into "On" or "Off".
     */
    override fun setTrackingEnabled(enabled: Boolean) {
        val onOff = if (enabled) "On" else "Off"
        val params = Bundle()
        params.putString("item_category", "Settings")
        params.putString("setting_name", "Info Solat")
        params.putString("setting_value", onOff)
        logSanitizedEvent("change_setting", params)
    }

    /**
     * Same shape as setTrackingEnabled, but filed under the "Info Solat" category with the setting
     * name "Activate Info Solat".
     */
    fun setPrayerTimeEnabled(enabled: Boolean) {
        val onOff = if (enabled) "On" else "Off"
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString("setting_name", "Activate Info Solat")
        params.putString("setting_value", onOff)
        logSanitizedEvent("change_setting", params)
    }

    /**
     * setting_value joins the prayer title and the switch state. A title "Zohor" switched on gives
     * "Zohor - On". A null prayerTime gives "null - On", because string templates print a null as
     * "null". The bundle goes straight to logEvent, so the joined text is never run through
     * truncateText.
     */
    fun trackPrayerNotification(prayerTime: PrayerTimeModel?, onOff: Boolean) {
        val onOffText = if (onOff) "On" else "Off"
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString("setting_name", "Notifikasi Solat")
        params.putString("setting_value", "${prayerTime?.title} - $onOffText")
        getAnalytics().logEvent("change_setting", params)
    }

    /**
     * Records the chosen area name as setting_value under "Pilih Kawasan". It is logged directly,
     * so the name is not truncated.
     */
    fun trackPrayerAreaSelected(name: String) {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString("setting_name", "Pilih Kawasan")
        params.putString("setting_value", name)
        getAnalytics().logEvent("change_setting", params)
    }

    /**
     * Same shape as trackPrayerAreaSelected, keyed "Pilih Negeri" for the chosen state name.
     */
    fun trackPrayerStateSelected(name: String) {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString("setting_name", "Pilih Negeri")
        params.putString("setting_value", name)
        getAnalytics().logEvent("change_setting", params)
    }

    /**
     * Navigation to the day view. trackPrayerTomorrow sends the same category and list, so
     * item_name is the only field that tells the two apart.
     */
    fun trackPrayerToday() {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString(getItemListKey(), "Info Solat Day")
        params.putString("item_name", "Hari ini")
        getAnalytics().logEvent("navigation", params)
    }

    /**
     * Mirror of trackPrayerToday; only item_name differs.
     */
    fun trackPrayerTomorrow() {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString(getItemListKey(), "Info Solat Day")
        params.putString("item_name", "Esok")
        getAnalytics().logEvent("navigation", params)
    }

    /**
     * Header navigation to the qibla view. trackPrayerShare uses the same "Info Solat Header" list
     * and differs only in item_name.
     */
    fun trackQiblaOpen() {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString(getItemListKey(), "Info Solat Header")
        params.putString("item_name", "Kiblat")
        getAnalytics().logEvent("navigation", params)
    }

    fun trackPrayerShare() {
        val params = Bundle()
        params.putString("item_category", "Info Solat")
        params.putString(getItemListKey(), "Info Solat Header")
        params.putString("item_name", "Share")
        getAnalytics().logEvent("navigation", params)
    }

    /**
     * menuName is sent as item_name under the "Main Menu" list. Like the prayer methods, it calls
     * logEvent directly.
     */
    fun trackCarPlayMenu(menuName: String) {
        val params = Bundle()
        params.putString("item_category", "Car Play")
        params.putString(getItemListKey(), "Main Menu")
        params.putString("item_name", menuName)
        getAnalytics().logEvent("navigation", params)
    }

    /**
     * Logs a login event, then binds userId to Firebase twice: as the user_id user property and
     * through setUserId. A null userId is passed on unchanged to all three calls. onProfileUpdated
     * does the same with the profile's epuId, and onProfileCleared resets both values to null.
     */
    override fun trackPlayerJoin(gameId: String?, userId: String?) {
        val params = Bundle()
        params.putString("sign_up_method", "Astro SSO")
        params.putString("user_id", userId)
        logSanitizedEvent("login", params)
        getAnalytics().setUserProperty("user_id", userId)
        getAnalytics().setUserId(userId)
    }

    /**
     * The contest methods from here on share one pattern. contest_name carries gameId, and a null
     * gameId reaches Firebase as null. A second fixed key labels the step: item_type for action
     * events, or screen_name for contest_screen events. Each method sends exactly one event with
     * the labels written below it.
     */
    override fun trackScoreUpdate(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Popup - Quit before retry")
        logSanitizedEvent("contest_retry", params)
    }

    /**
     * Carries only contest_name, so contest_splashscreen events can be grouped only by contest.
     */
    override fun trackGameBanner(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        logSanitizedEvent("contest_splashscreen", params)
    }

    override fun trackGameOpen(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Incorrect Answer")
        logSanitizedEvent("contest_retry", params)
    }

    /**
     * Sends the same event and bundle as trackGameError, so the two calls cannot be told apart in
     * the logged data.
     */
    override fun trackGameLoad(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Participant Details Form 1")
        logSanitizedEvent("contest_screen", params)
    }

    /**
     * Identical to trackGameLoad, down to the screen_name "Participant Details Form 1".
     */
    override fun trackGameError(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Participant Details Form 1")
        logSanitizedEvent("contest_screen", params)
    }

    /**
     * Screen label for the second how-to-play screen. Its item_type twin is sent by trackGameShare
     * under contest_continue.
     */
    override fun trackGameRules(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "How to Play – Screen 2")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackQuestionStart(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Thank you")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackQuestionEnd(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Slogan")
        logSanitizedEvent("contest_formsubmit", params)
    }

    override fun trackQuestionSkip(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Slogan")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackGameSkip(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Spin")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackGameComplete(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Login")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackGameShare(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "How to Play – Screen 2")
        logSanitizedEvent("contest_continue", params)
    }

    /**
     * gameId is non-null here, unlike most contest methods. trackContentShown sends the same
     * contest_click event with item_type "Contest Icon" instead of "Splash Screen".
     */
    override fun trackGameEntry(gameId: String) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Splash Screen")
        logSanitizedEvent("contest_click", params)
    }

    override fun trackGameNext(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Participant Details Form 2")
        logSanitizedEvent("contest_screen", params)
    }

    /**
     * The only contest event besides trackRewardClaim that carries a reward key; here it is the
     * fixed text "Unclaimed".
     */
    override fun trackGameReplay(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Popup - Quit before claim prize")
        params.putString("reward", "Unclaimed")
        logSanitizedEvent("contest_claim", params)
    }

    override fun trackLeaderboardView(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Thank you")
        logSanitizedEvent("contest_retry", params)
    }

    override fun trackGameIntro(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Correct Answer")
        logSanitizedEvent("contest_next", params)
    }

    /**
     * Uses popup_type rather than item_type, the same key that trackQuitDialog fills from the
     * dialog type.
     */
    override fun trackPlayAgain(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("popup_type", "Quit before retry")
        logSanitizedEvent("contest_popup", params)
    }

    override fun trackGameExit(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Spin")
        logSanitizedEvent("contest_spin", params)
    }

    /**
     * Sends the same event and bundle as trackTimerExpired.
     */
    override fun trackGameQuit(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Participant Details Form 1")
        logSanitizedEvent("contest_formsubmit", params)
    }

    override fun trackGameStartConfirm(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "How to Play – Screen 1")
        logSanitizedEvent("contest_login", params)
    }

    /**
     * screen_name counterpart of trackGameStartConfirm, which sends the same label as item_type
     * under contest_login.
     */
    override fun trackContentTap(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "How to Play – Screen 1")
        logSanitizedEvent("contest_screen", params)
    }

    override fun trackContentShown(gameId: String) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Contest Icon")
        logSanitizedEvent("contest_click", params)
    }

    /**
     * contest_cancel for the splash screen. trackContestIconCancel sends the same event for the
     * contest icon.
     */
    override fun trackBannerTap(gameId: String) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Splash Screen")
        logSanitizedEvent("contest_cancel", params)
    }

    /**
     * A public extra, not an override, so only callers holding this concrete class can reach it.
     */
    fun trackContestIconCancel(gameId: String) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Contest Icon")
        logSanitizedEvent("contest_cancel", params)
    }

    /**
     * Sends two events in order: first contest_qsubmit with the question text, then
     * contest_qresult. Both build question_no from attempt and questionScreenNo, so attempt 2 on
     * screen 3 gives "Question 2-3" in both, which lets the two events be matched.
     */
    override fun trackAnswerResult(gameId: String?, questionId: String?, questionName: String?, isAnswerRight: Boolean, attempt: Int, questionScreenNo: Int) {
        // qsubmit
        logSanitizedEvent(
            "contest_qsubmit",
            Bundle().apply {
                putString("contest_name", gameId)
                putString("question_no", "Question $attempt-$questionScreenNo")
                putString("question", questionName)
            },
        )

        // qresult
        if (isAnswerRight) {
            // The two branches differ only in the result text, "Correct" or "Incorrect"; contest
            // name and question number are the same as in the submit event.
            logSanitizedEvent(
                "contest_qresult",
                Bundle().apply {
                    putString("contest_name", gameId)
                    putString("question_no", "Question $attempt-$questionScreenNo")
                    putString("result", "Correct")
                },
            )
        } else {
            logSanitizedEvent(
                "contest_qresult",
                Bundle().apply {
                    putString("contest_name", gameId)
                    putString("question_no", "Question $attempt-$questionScreenNo")
                    putString("result", "Incorrect")
                },
            )
        }
    }

    /**
     * Same bundle and event as trackGameQuit: contest_formsubmit for "Participant Details Form 1".
     */
    override fun trackTimerExpired(gameId: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Participant Details Form 1")
        logSanitizedEvent("contest_formsubmit", params)
    }

    /**
     * screen_name uses the same "Question attempt-screen" format as trackAnswerResult, so a
     * question screen view and its answer events share one label.
     */
    override fun trackAnswerAttempt(gameId: String?, questionId: String?, attempt: Int, questionScreenNo: Int) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("screen_name", "Question $attempt-$questionScreenNo")
        logSanitizedEvent("contest_screen", params)
    }

    /**
     * Only the contest name and a fixed form label reach the bundle.
     */
    override fun trackItemRedeem(gameId: String?, itemName: String?, userName: String?) {
        // contest_formsubmit
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Participant Details Form 2")
        logSanitizedEvent("contest_formsubmit", params)
    }

    /**
     * Maps the dialog type to a popup_type label. For example, MAX_ATTEMPT_DIALOG gives "Daily
     * limit reached". A null type matches no label, so quitString keeps its initial value and
     * contest_popup is still logged. A new GamificationDialogScreen value needs its own branch
     * here to get a label.
     */
    override fun trackQuitDialog(gameId: String?, quitPopUpType: GamificationDialogScreen?) {
        var quitString = ""
        when (quitPopUpType) {
            GamificationDialogScreen.QUIT_DIALOG -> quitString = "Quit before start"
            GamificationDialogScreen.QUIT_UNCLAIMED_DIALOG -> quitString = "Quit before claim prize"
            GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG -> quitString = "Quit before spin"
            GamificationDialogScreen.MAX_ATTEMPT_DIALOG -> quitString = "Daily limit reached"
            GamificationDialogScreen.MAX_CHANCE_DIALOG -> quitString = "Contest limit reached"
            GamificationDialogScreen.QUIT_DISCARD_INFORMATION -> quitString = "Quit discard information"
            null -> {}
        }

        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("popup_type", quitString)
        logSanitizedEvent("contest_popup", params)
    }

    /**
     * item_category is "Contest" when objectType equals CONTEST, and "Voting" for any other value.
     * feedId goes out through toString, so the id is always sent as text. Unlike the Home feed
     * methods, item_source here is captionWebDomain rather than the station name.
     */
    override fun trackFeedOpen(data: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", if (data.objectType == CONTEST) CONTEST else VOTING)
                putString(
                    getItemListKey(),
                    "Search",
                )
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.captionWebDomain)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Same shape as trackFeedOpen from the Search list, with the fixed category "Video".
     */
    override fun trackVideoOpen(data: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(
                    getItemListKey(),
                    "Search",
                )
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.captionWebDomain)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Same shape as trackVideoOpen, with the fixed category "Article".
     */
    override fun trackArticleOpen(data: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Article")
                putString(
                    getItemListKey(),
                    "Search",
                )
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.captionWebDomain)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * The raw search text becomes search_term; logSanitizedEvent applies the only capping it gets.
     */
    override fun trackSearch(searchText: String) {
        val params =
            Bundle().apply {
                putString("item_category", "Search")
                putString("search_term", searchText)
            }
        logSanitizedEvent("view_search_results", params)
    }

    /**
     * hasVideo picks the category: true gives "Video" and false gives "Article". The source is
     * radioStationName. trackFeedScroll and trackFeedRefresh build this same bundle and differ
     * only in the event name, share and like.
     */
    fun trackHomeFeedView(data: FeedModel) {
        val params =
            Bundle().apply {
                putString(
                    "item_category",
                    if (data.hasVideo()) {
                        "Video"
                    } else {
                        "Article"
                    },
                )
                putString(getItemListKey(), "Home")
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.radioStationName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Same bundle as trackHomeFeedView, sent as a share event.
     */
    override fun trackFeedScroll(data: FeedModel) {
        val params =
            Bundle().apply {
                putString(
                    "item_category",
                    if (data.hasVideo()) {
                        "Video"
                    } else {
                        "Article"
                    },
                )
                putString(getItemListKey(), "Home")
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.radioStationName)
            }
        logSanitizedEvent("share", params)
    }

    /**
     * Same bundle as trackHomeFeedView, sent as a like event.
     */
    override fun trackFeedRefresh(data: FeedModel) {
        val params =
            Bundle().apply {
                putString(
                    "item_category",
                    if (data.hasVideo()) {
                        "Video"
                    } else {
                        "Article"
                    },
                )
                putString(getItemListKey(), "Home")
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.radioStationName)
            }
        logSanitizedEvent("like", params)
    }

    /**
     * Walks voting, then bannerVoting, then pageTitle with safe calls. orEmpty turns any missing
     * step into "", so promo_name is never null.
     */
    override fun trackHomeFeature(data: Feature.Home) {
        val params =
            Bundle().apply {
                putString("item_category", "Promo")
                putString("promo_slot", "Top Banner")
                putString("promo_name", data?.voting?.bannerVoting?.pageTitle.orEmpty())
            }
        logSanitizedEvent("promo_click", params)
    }

    /**
     * Popup counterpart of trackHomeFeature: the same promo_click event, with promo_slot "Popup"
     * and the title taken straight from the voting data.
     */
    fun trackVotingPopup(data: VotingData) {
        val params =
            Bundle().apply {
                putString("item_category", "Promo")
                putString("promo_slot", "Popup")
                putString("promo_name", data.pageTitle)
            }
        logSanitizedEvent("promo_click", params)
    }

    /**
     * Same category rule as trackFeedOpen, but under the "Contest" list and with radioStationName
     * as the source.
     */
    override fun pressContest(data: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", if (data.objectType == CONTEST) CONTEST else VOTING)
                putString(
                    getItemListKey(),
                    "Contest",
                )
                putString("item_id", data.feedId.toString())
                putString("item_name", data.captionWebTitle)
                putString("item_source", data.radioStationName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * The screen string fills both item_category and the list. feedId.toString gives the text
     * "null" when the id is null, while a null title falls back to "" through orEmpty.
     */
    override fun trackNotificationOpen(data: NotificationModel, screen: String) {
        val params =
            Bundle().apply {
                putString("item_category", screen)
                putString(getItemListKey(), screen)
                putString("item_id", data?.feedId.toString())
                putString("item_name", data?.captionWebTitle.orEmpty())
                putString("item_source", data?.radioStationName)
            }
        logSanitizedEvent("share", params)
    }

    /**
     * Uses the fixed "Reminder" category and list. The fields come from the notification exactly
     * as given, with no defaults.
     */
    override fun trackNotificationOpened(notificationModel: NotificationModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Reminder")
                putString(getItemListKey(), "Reminder")
                putString("item_id", notificationModel.feedId.toString())
                putString("item_name", notificationModel.captionWebTitle)
                putString("item_source", notificationModel.radioStationName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Cast connect from the user's own device list.
     */
    fun logConnectMyDevices() {
        logCastEvent("My Devices", "Connect")
    }

    /**
     * Cast connect from the other-devices list.
     */
    fun logConnectOtherDevices() {
        logCastEvent("Other Devices", "Connect")
    }

    /**
     * Reuses the "My Devices" list with the action "Disconnect", so it shares event and list with
     * logConnectMyDevices and differs only in cast_action.
     */
    fun logConnectDisconnect() {
        logCastEvent("My Devices", "Disconnect")
    }

    /**
     * Carries only the category; the event name alone marks the connection state.
     */
    fun logCastConnected() {
        val params = Bundle()
        params.putString("item_category", "Screen Cast")
        logSanitizedEvent("cast_connected", params)
    }

    fun logCastDisconnected() {
        val params = Bundle()
        params.putString("item_category", "Screen Cast")
        logSanitizedEvent("cast_disconnected", params)
    }

    /**
     * Adds the "My Devices" list, unlike the connect and disconnect state events.
     */
    fun logCastDeleted() {
        val params = Bundle()
        params.putString("item_category", "Screen Cast")
        params.putString(getItemListKey(), "My Devices")
        logSanitizedEvent("cast_deleted", params)
    }

    /**
     * isLiveVideo picks the list: true gives "Live Video Player" and false gives "Video Player".
     * The same flag is also sent as "true" or "false" through toString.
     */
    fun logVideoLike(feedNode: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(getItemListKey(), if (feedNode.isLiveVideo) "Live Video Player" else "Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("live_video", feedNode.isLiveVideo.toString())
            }
        logSanitizedEvent("like", params)
    }

    /**
     * Start event with progress fixed at "0%" and duration "0". When feedNode is null, item_id
     * becomes the text "null", because toString on a null receiver gives "null", while name,
     * source and aspect fall back to "".
     */
    fun logVideoPlayStart(feedNode: FeedModel?) {
        val params =
            Bundle().apply {
                putString("player_action", "Play")
                putString("player_progress", "0%")
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode?.feedId.toString())
                putString("item_name", feedNode?.captionWebTitle.orEmpty())
                putString("item_source", feedNode?.radioStationName.orEmpty())
                putString("item_aspect", feedNode?.displayRatio.orEmpty())
                putString("item_duration", "0")
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Three-second milestone. Unlike logVideoPlayStart, name, source and aspect are not defaulted,
     * so a null feedNode leaves them null and truncation skips them.
     */
    fun logVideoPlay3s(feedNode: FeedModel?) {
        val params =
            Bundle().apply {
                putString("player_action", "Play 3s")
                putString("player_progress", "")
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode?.feedId.toString())
                putString("item_name", feedNode?.captionWebTitle)
                putString("item_source", feedNode?.radioStationName)
                putString("item_aspect", feedNode?.displayRatio)
                putString("item_duration", "3")
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Same as logVideoPlay3s except for the action "Play 60s" and the duration "60".
     */
    fun logVideoPlay60s(feedNode: FeedModel?) {
        val params =
            Bundle().apply {
                putString("player_action", "Play 60s")
                putString("player_progress", "")
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode?.feedId.toString())
                putString("item_name", feedNode?.captionWebTitle)
                putString("item_source", feedNode?.radioStationName)
                putString("item_aspect", feedNode?.displayRatio)
                putString("item_duration", "60")
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Rewind event. No item_duration key is set here, unlike the play milestones.
     */
    fun logVideoRewind(
        feedNode: FeedModel,
        position: Int,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Rewind 10s")
                putString("player_progress", "")
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("item_aspect", feedNode.displayRatio)
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Mirror of logVideoRewind with the action "Forward 10s".
     */
    fun logVideoForward(
        feedNode: FeedModel,
        position: Int,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Forward 10s")
                putString("player_progress", "")
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("item_aspect", feedNode.displayRatio)
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Chooses between two events based on formatPercentage(position, duration). When it returns
     * exactly "100%", a Complete event is sent with progress "100%". Otherwise a Progress event is
     * sent whose progress comes from formatNearestQuartile. Each branch logs inside the apply
     * block, so this method sends exactly one event per call.
     */
    fun logVideoProgress(
        feedNode: FeedModel?,
        position: Int,
        duration: Int,
    ) {
        val params =
            Bundle().apply {
                // The test compares formatted text, so it depends on formatPercentage producing
                // exactly "100%" at the end of playback.
                if (formatPercentage(position, duration) != "100%") {
                    putString("player_action", "Progress")
                    putString(
                        "player_progress",
                        position.formatNearestQuartile(duration, false),
                    )
                    putString("item_category", "Video")
                    putString(getItemListKey(), "Video Player")
                    putString("item_id", feedNode?.feedId.toString())
                    putString("item_name", feedNode?.captionWebTitle.orEmpty())
                    putString("item_source", feedNode?.radioStationName.orEmpty())
                    putString("item_aspect", feedNode?.displayRatio.orEmpty())
                    putString("item_duration", duration.toString())

                    // Logs the bundle still being built; by this point all its keys are set.
                    logSanitizedEvent("video_player", this)
                } else {
                    val completedParams =
                        Bundle().apply {
                            putString("player_action", "Complete")
                            putString("player_progress", "100%")
                            putString("item_category", "Video")
                            putString(getItemListKey(), "Video Player")
                            putString("item_id", feedNode?.feedId.toString())
                            putString("item_name", feedNode?.captionWebTitle.orEmpty())
                            // This is the only field in the Complete bundle without orEmpty, so a
                            // null feedNode leaves item_source null.
                            putString("item_source", feedNode?.radioStationName)
                            putString("item_aspect", feedNode?.displayRatio.orEmpty())
                            putString("item_duration", duration.toString())
                        }
                    logSanitizedEvent("video_player", completedParams)
                }
            }
    }

    /**
     * Stop event. Progress is the formatPercentage text rather than a quartile, and duration is
     * sent as text.
     */
    fun logVideoPlayerStop(
        feedNode: FeedModel?,
        position: Int,
        duration: Int,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Stop")
                putString("player_progress", formatPercentage(position, duration))
                putString("item_category", "Video")
                putString(getItemListKey(), "Video Player")
                putString("item_id", feedNode?.feedId.toString())
                putString("item_name", feedNode?.captionWebTitle.orEmpty())
                putString("item_source", feedNode?.radioStationName.orEmpty())
                putString("item_aspect", feedNode?.displayRatio.orEmpty())
                putString("item_duration", duration.toString())
            }
        logSanitizedEvent("video_player", params)
    }

    /**
     * Uses the same list choice and live_video flag as logVideoLike, sent as a share event.
     */
    fun logVideoShared(feedNode: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(getItemListKey(), if (feedNode.isLiveVideo) "Live Video Player" else "Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("live_video", feedNode.isLiveVideo.toString())
            }
        logSanitizedEvent("share", params)
    }

    /**
     * live_video is fixed at "true" whatever isLiveVideo holds, and the list is always the live
     * player.
     */
    fun logLiveVideoSwipe(feedNode: FeedModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(getItemListKey(), "Live Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("live_video", "true")
            }
        logSanitizedEvent("swipe", params)
    }

    /**
     * The station name goes in item_name, and the link goes in item_url, which may be null.
     */
    fun logLiveVideoOutbound(
        outboundUrl: String?,
        feedNode: FeedModel,
    ) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(getItemListKey(), "Live Video Outbound Logo")
                putString("item_name", feedNode.radioStationName)
                putString("item_url", outboundUrl)
            }
        logSanitizedEvent("outbound_click", params)
    }

    /**
     * The Long duration is sent as text. This event pairs with logLiveVideoStart under the same
     * livevideo_player name.
     */
    fun logLiveVideoClose(
        feedNode: FeedModel,
        playbackDuration: Long,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Live Video Close")
                putString("item_category", "Video")
                putString(getItemListKey(), "Live Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("item_aspect", feedNode.displayRatio)
                putString("item_duration", playbackDuration.toString())
                putString("live_video", "true")
            }
        logSanitizedEvent("livevideo_player", params)
    }

    /**
     * origin is appended to the list name, so origin "Feed" gives "Video - Feed".
     */
    fun logVideoViewed(
        feedNode: FeedModel,
        origin: String,
    ) {
        val params =
            Bundle().apply {
                putString("item_category", "Video")
                putString(getItemListKey(), "Video - $origin")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("live_video", feedNode.isLiveVideo.toString())
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Opening event for a live session, with duration "0". logLiveVideoClose later sends the
     * elapsed duration.
     */
    fun logLiveVideoStart(feedNode: FeedModel) {
        val params =
            Bundle().apply {
                putString("player_action", "Live Video Start")
                putString("item_category", "Video")
                putString(getItemListKey(), "Live Video Player")
                putString("item_id", feedNode.feedId.toString())
                putString("item_name", feedNode.captionWebTitle)
                putString("item_source", feedNode.radioStationName)
                putString("item_aspect", feedNode.displayRatio)
                putString("item_duration", "0")
                putString("live_video", "true")
            }
        logSanitizedEvent("livevideo_player", params)
    }

    /**
     * item_id is always an empty string here, and the category name is the only identifying value.
     */
    override fun trackVideoCategory(category: VideoCategoryModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Video Category")
                putString(getItemListKey(), "Video Categories")
                putString("item_id", "")
                putString("item_name", category.name)
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * A list view with only category and list set, and no item fields.
     */
    override fun trackLibraryOpen() {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "Podcast")
            }
        logSanitizedEvent("view_item_list", params)
    }

    override fun trackDownloadsOpen() {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "Podcast Channels")
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * The numeric id is sent as text through toString.
     */
    override fun trackPodcastView(podcastDetails: PodcastModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "SYOKcast")
                putString("item_id", podcastDetails.id.toString())
                putString("item_name", podcastDetails.title)
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * mediaId and networkName are passed as given, with no defaults.
     */
    override fun trackPodcastPlay(podcast: AudioClipModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "Search")
                putString("item_id", podcast.mediaId)
                putString("item_name", podcast.displayTitle)
                putString("item_source", podcast.networkName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * An audio clip logged as a list view under the podcast player list.
     */
    override fun trackDownloadStart(audioClip: AudioClipModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "Podcast Player")
                putString("item_id", audioClip.mediaId)
                putString("item_name", audioClip.displayTitle)
                putString("item_source", audioClip.networkName)
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * trackPodcastUnfollow builds this same bundle and sends it as a share event instead of
     * follow.
     */
    override fun trackPodcastFollow(podcastModel: PodcastModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "SYOKcast")
                putString("item_id", podcastModel.id.toString())
                putString("item_name", podcastModel.title)
                putString("item_source", podcastModel.publisherlTitle)
            }
        logSanitizedEvent("follow", params)
    }

    /**
     * collectionTitle is folded into the list name, so "Favourites" gives "Podcast - Favourites".
     */
    override fun trackAddToList(
        audioClip: AudioClipModel,
        collectionTitle: String,
    ) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "Podcast - $collectionTitle")
                putString("item_id", audioClip.mediaId)
                putString("item_name", audioClip.displayTitle)
                putString("item_source", audioClip.networkName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * The podcast title is folded into the list name, so a channel titled "News" gives "Podcast
     * Channel - News".
     */
    override fun trackEpisodeInPodcast(
        audioClip: AudioClipModel,
        podcastModel: PodcastModel,
    ) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "Podcast Channel - ${podcastModel.title}")
                putString("item_id", audioClip.mediaId)
                putString("item_name", audioClip.displayTitle)
                putString("item_source", audioClip.networkName)
            }
        logSanitizedEvent("view_item", params)
    }

    override fun trackPodcastUnfollow(podcastModel: PodcastModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "SYOKcast")
                putString("item_id", podcastModel.id.toString())
                putString("item_name", podcastModel.title)
                putString("item_source", podcastModel.publisherlTitle)
            }
        logSanitizedEvent("share", params)
    }

    /**
     * Uses the "Podcast Player" list and the view_item_list event rather than the "SYOKcast" list
     * used by follow.
     */
    override fun trackPodcastShare(podcastModel: PodcastModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Podcast Channel")
                putString(getItemListKey(), "Podcast Player")
                putString("item_id", podcastModel.id.toString())
                putString("item_name", podcastModel.title)
                putString("item_source", podcastModel.publisherlTitle)
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * The formatted progress is computed once and picks the branch. At "100%", a Complete event is
     * sent with category "Podcast" and "" defaults for name and source. Otherwise a Progress event
     * is sent with category "Podcast Episode", where a null source stays null. type builds the
     * list, so "Radio" gives "Radio Player".
     */
    fun trackPodcastProgress(
        audioClip: AudioClipModel?,
        playbackPosition: Int,
        playbackDuration: Int,
        type: String,
    ) {
        val progress = formatPercentage(playbackPosition, playbackDuration)
        val params = Bundle()
        if (progress == "100%") {
            params.putString("player_action", "Complete")
            params.putString("player_progress", "100%")
            params.putString("item_category", "Podcast")
            params.putString(getItemListKey(), "$type Player")
            params.putString("item_id", audioClip?.mediaId)
            params.putString("item_name", audioClip?.displayTitle ?: "")
            params.putString("item_source", audioClip?.networkName ?: "")
            params.putString("item_duration", playbackDuration.toString())
            logSanitizedEvent("podcast_player", params)
        } else {
            with(params) {
                putString("player_action", "Progress")
                putString(
                    "player_progress",
                    progress,
                )
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "$type Player")
                putString("item_id", audioClip?.mediaId)
                putString("item_name", audioClip?.displayTitle ?: "")
                putString("item_source", audioClip?.networkName)
                putString("item_duration", playbackDuration.toString())
            }
            logSanitizedEvent("podcast_player", params)
        }
    }

    /**
     * Play event at "0%" with duration "0"; the list is built from type, as in the other podcast
     * player events.
     */
    fun trackPodcastStart(
        audioClip: AudioClipModel?,
        type: String,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Play")
                putString("player_progress", "0%")
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "$type Player")
                putString("item_id", audioClip?.mediaId)
                putString("item_name", audioClip?.displayTitle ?: "")
                putString("item_source", audioClip?.networkName)
                putString("item_duration", "0")
            }
        logSanitizedEvent("podcast_player", params)
    }

    /**
     * Progress is computed inline rather than with formatPercentage. Position 45 of 120 gives
     * 37.5, and toInt truncates it to 37, so the value is "37%". When duration is 0, 0/0 gives
     * NaN, which converts to 0. A positive position over 0 gives Infinity, which converts to
     * Int.MAX_VALUE.
     */
    fun trackPodcastPause(
        audioClip: AudioClipModel?,
        playbackPosition: Int,
        playbackDuration: Int,
        type: String,
    ) {
        val params =
            Bundle().apply {
                putString("player_action", "Stop")
                putString(
                    "player_progress",
                    "${(playbackPosition.toDouble() / playbackDuration * 100).toInt()}%",
                )
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "$type Player")
                putString("item_id", audioClip?.mediaId)
                putString("item_name", audioClip?.displayTitle ?: "")
                putString("item_source", audioClip?.networkName)
                putString("item_duration", playbackDuration.toString())
            }
        logSanitizedEvent("podcast_player", params)
    }

    /**
     * Same item fields as trackNotificationOpened, under the "Notification" category and list.
     */
    override fun trackNotificationReceived(notificationModel: NotificationModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Notification")
                putString(getItemListKey(), "Notification")
                putString("item_id", notificationModel.feedId.toString())
                putString("item_name", notificationModel.captionWebTitle)
                putString("item_source", notificationModel.radioStationName)
            }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Sends only the fixed message "Rate App" under in_app_message_click.
     */
    override fun trackNotificationDismissed() {
        val params = Bundle()
        params.putString("message", "Rate App")
        logSanitizedEvent("in_app_message_click", params)
    }

    /**
     * The reward text is sent as given; null stays null.
     */
    override fun trackRewardShown(gameId: String?, rewardText: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("reward", rewardText)
        logSanitizedEvent("show_reward", params)
    }

    /**
     * Uses contest_claim with item_type "Reward". trackGameReplay uses the same event with the
     * reward "Unclaimed".
     */
    override fun trackRewardClaim(gameId: String?, rewardText: String?) {
        val params = Bundle()
        params.putString("contest_name", gameId)
        params.putString("item_type", "Reward")
        params.putString("reward", rewardText)
        logSanitizedEvent("contest_claim", params)
    }

    /**
     * bothName becomes item_name and totalValue becomes redeem_value, both as given.
     */
    override fun trackRedeemSuccess(bothName: String?, totalValue: String?) {

        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_category", "Coupon Redeem")
                putString("item_name", bothName)
                putString("redeem_value", totalValue)
            }
        logSanitizedEvent("redeem_success", params)
    }

    /**
     * The given name becomes item_category, while item_name is fixed.
     */
    override fun trackScreen(name: String) {
        val params =
            Bundle().apply {
                putString(getItemListKey(), "Header")
                putString("item_category", name)
                putString("item_name", "Syok Lifestyle")
            }
        logSanitizedEvent("navigation", params)
    }

    override fun trackBack() {
        logContestPopupEvent("click_popup")
    }

    /**
     * A single submit_event with fixed labels.
     */
    override fun trackDetailsFormSubmit() {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_name", "Details Form")
            }
        logSanitizedEvent("submit_event", params)
    }

    /**
     * Two events for one screen: view_screen, then screen_view.
     */
    override fun trackCouponRedeemScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh Coupon Redeem") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh Coupon Redeem")
    }

    /**
     * Same two-event screen pattern as trackCouponRedeemScreen.
     */
    override fun trackECouponScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh E-Coupon") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh E-Coupon")
    }

    /**
     * A public extra with the same two-event screen pattern.
     */
    fun trackCouponHistory() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh History") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh History")
    }

    /**
     * trackShortSurveyClick sends the same click_event with a different item_name.
     */
    override fun trackSplashScreenClick() {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_name", "Splash Screen")
            }
        logSanitizedEvent("click_event", params)
    }

    override fun trackRedeem(bothName: String?, totalValue: String?) {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_category", "Coupon Redeem")
                putString("item_name", bothName)
                putString("redeem_value", totalValue)
            }
        // Same parameters as trackRedeemSuccess. Only the event name differs.
        logSanitizedEvent("redeem_event", params)
    }

    /**
     * The coupon value is sent as text under coupon_value.
     */
    override fun trackCouponView(couponValue: String) {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_name", "E-Coupon Success")
                putString("coupon_value", couponValue)
            }
        logSanitizedEvent("view_coupon", params)
    }

    /**
     * The tab name becomes item_name under the fixed festival list.
     */
    override fun trackTabChange(tab: String) {
        val params = Bundle()
        with(params) {
            putString("item_category", "SYOK Lifestyle")
            putString(getItemListKey(), "Lifestyle Festival")
            putString("item_name", tab)
        }
        logSanitizedEvent("view_item", params)
    }

    /**
     * Passes the result straight on, so it is sent as "True" or "False".
     */
    override fun trackLoginResult(result: Boolean) {
        logLifestyleLevelEvent("Lucky Draw - redeemed", "level_end", result)
    }

    /**
     * Live chat navigation with item_name "Login".
     */
    fun trackLoginNavigation() {
        logLiveChatNavigation("Login")
    }

    fun trackCancelNavigation() {
        logLiveChatNavigation("Cancel")
    }

    fun trackShareNavigation() {
        logLiveChatNavigation("Share")
    }

    /**
     * Sends form_start with the category "Submit". The next three methods send form_submit.
     */
    override fun trackLogout() {
        logLifestyleFormEvent("Submit", "form_start")
    }

    override fun trackSignup() {
        logLifestyleFormEvent("Confirm", "form_submit")
    }

    override fun trackSearchStart() {
        logLifestyleFormEvent("Back", "form_submit")
    }

    /**
     * The result string itself becomes item_category.
     */
    override fun trackSearchResult(result: String) {
        logLifestyleFormEvent(result, "form_submit")
    }

    /**
     * Builds its bundle inline with no item_list and no success flag, unlike
     * logLifestyleLevelEvent.
     */
    override fun trackShareStart() {
        val params = Bundle()
        params.putString("item_category", "Lifestyle Festival")
        params.putString("level_name", "Lucky Draw")
        logSanitizedEvent("level_start", params)
    }

    override fun trackShareEnd() {
        logContestPopupEvent("close_popup")
    }

    /**
     * Sends "Lucky Draw" under gamification_verify, with success as "True" or "False".
     */
    override fun trackSubscriptionResult(result: Boolean) {
        logLifestyleLevelEvent("Lucky Draw", "gamification_verify", result)
    }

    /**
     * The general form of the two-event screen pattern. onSessionStarted routes through here.
     */
    override fun trackScreenEnter(screenName: String) {
        val params = Bundle().apply { putString("screen_name", screenName) }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent(screenName)
    }

    override fun trackVendorListScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh Vendor List") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh Vendor List")
    }

    /**
     * Progress is "0" without a percent sign, unlike the video and podcast start events.
     */
    override fun onRadioStarted(station: Station) {
        val params =
            Bundle().apply {
                putString("player_action", "Play")
                putString("player_progress", "0")
                putString("item_category", "Radio Station")
                putString(getItemListKey(), "Radio Player")
                putString("item_id", station.id)
                putString("item_name", station.name)
            }
        logSanitizedEvent("radio_player", params)
    }

    /**
     * player_progress carries playbackDuration as text, not a percentage. onRadioStopped sends the
     * same fields with the action "Stop".
     */
    override fun onRadioPlaybackStopped(station: Station, playbackDuration: Int) {
        val params =
            Bundle().apply {
                putString("player_action", "Progress")
                putString(
                    "player_progress",
                    playbackDuration.toString(),
                )
                putString("item_category", "Radio Station")
                putString(getItemListKey(), "Radio Player")
                putString("item_id", station.id)
                putString("item_name", station.name)
            }
        logSanitizedEvent("radio_player", params)
    }

    /**
     * The duration is sent under player_progress here as well.
     */
    override fun onRadioStopped(station: Station, playbackDuration: Int) {
        val params =
            Bundle().apply {
                putString("player_action", "Stop")
                putString("player_progress", playbackDuration.toString())
                putString("item_category", "Radio Station")
                putString(getItemListKey(), "Radio Player")
                putString("item_id", station.id)
                putString("item_name", station.name)
            }
        logSanitizedEvent("radio_player", params)
    }

    /**
     * The station may be null. orEmpty then leaves the list as "Upcoming Highlight - " with
     * nothing after it.
     */
    override fun onFeedPlayed(feed: FeedModel, station: RadioStationModel?) {
        val params =
            Bundle().apply {
                putString("item_category", "Radio Highlight")
                putString(getItemListKey(), "Upcoming Highlight - ${station?.title.orEmpty()}")
                putString("item_id", feed.feedId.toString())
                putString("item_name", feed.captionWebTitle)
            }
        logSanitizedEvent("remind", params)
    }

    /**
     * Same bundle as onFeedPlayed, sent as share.
     */
    override fun onFeedShared(feed: FeedModel, station: RadioStationModel?) {
        val params =
            Bundle().apply {
                putString("item_category", "Radio Highlight")
                putString(getItemListKey(), "Upcoming Highlight - ${station?.title.orEmpty()}")
                putString("item_id", feed.feedId.toString())
                putString("item_name", feed.captionWebTitle)
            }
        logSanitizedEvent("share", params)
    }

    /**
     * Uses idForRadioActive as item_id, and method records how the station was shared.
     */
    override fun onRadioShared(station: RadioStationModel, method: String) {
        val params =
            Bundle().apply {
                putString("item_category", "Radio Station")
                putString(getItemListKey(), "Radio Player")
                putString("item_id", station?.idForRadioActive.orEmpty())
                putString("item_name", station?.title.orEmpty())
                putString("method", method)
            }
        logSanitizedEvent("follow", params)
    }

    /**
     * Only category and list are sent; no station id or name is included.
     */
    override fun onRadioFavourited(station: RadioStationModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Radio Highlight")
                putString(getItemListKey(), "Upcoming Highlight - ${station?.title.orEmpty()}")
            }
        logSanitizedEvent("view_item_list", params)
    }

    /**
     * The song id is sent as text, and stationName becomes item_source.
     */
    override fun onSongPlayed(song: Playout.Song, stationName: String) {
        val params = Bundle().apply {
            putString("item_category", "Radio Song")
            putString("item_id", song.id.toString())
            putString("item_name", song.track)
            putString(getItemListKey(), "Radio Player")
            putString("item_source", stationName)
        }

        logSanitizedEvent("like", params)
    }

    /**
     * Same two-event screen pattern, for the QR scan screen.
     */
    override fun trackQrScanScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh QR Scan") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh QR Scan")
    }

    /**
     * Same two-event screen pattern, for the coupon success screen.
     */
    override fun trackECouponSuccessScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh E-Coupon Success") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh E-Coupon Success")
    }

    /**
     * Same two-event screen pattern, for the details form screen.
     */
    override fun trackDetailsFormScreen() {
        val params = Bundle().apply { putString("screen_name", "Karnival SYOK Weh Details Form") }
        logSanitizedEvent("view_screen", params)
        logScreenViewEvent("Karnival SYOK Weh Details Form")
    }

    /**
     * Same click_event shape as trackSplashScreenClick.
     */
    override fun trackShortSurveyClick() {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_name", "Short Survey")
            }
        logSanitizedEvent("click_event", params)
    }

    /**
     * Sends screen_view directly with one fixed screen name, so only one event is logged, unlike
     * the two-event screen methods.
     */
    override fun trackAppBackground() {
        val params = Bundle().apply { putString("screen_name", "SideLoad Error Dialog") }
        logSanitizedEvent("screen_view", params)
    }

    /**
     * Sends only the standard screen_view, without the custom view_screen.
     */
    override fun trackScreenView(screen: String) {
        logScreenViewEvent(screen)
    }

    override fun trackScan(screen: String) {
        val params =
            Bundle().apply {
                putString("item_type", "Karnival SYOK Weh")
                putString("item_name", screen)
            }
        logSanitizedEvent("scan", params)
    }

    /**
     * Sends navigation straight to logEvent, so iconName skips truncation.
     */
    override fun trackIconChange(iconName: String) {
        val params =
            Bundle().apply {
                putString("item_category", "Header")
                putString(getItemListKey(), "Header")
                putString("item_name", iconName)
            }
        getAnalytics().logEvent("navigation", params)
    }

    /**
     * Mirrors trackPlayerJoin using the profile's epuId: a login event, then the user_id property
     * and setUserId.
     */
    override fun onProfileUpdated(ulmProfile: UlmProfileModel) {
        val params =
            Bundle().apply {
                putString("sign_up_method", "Astro SSO")
                putString("user_id", ulmProfile.epuId)
            }
        logSanitizedEvent("login", params)
        getAnalytics().setUserProperty("user_id", ulmProfile.epuId)
        getAnalytics().setUserId(ulmProfile.epuId)
    }

    /**
     * Navigation to the user profile from the Settings list.
     */
    override fun onAppBackgrounded() {
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString(getItemListKey(), "Settings")
                putString("item_name", "User Profile")
            }
        logSanitizedEvent("navigation", params)
    }

    /**
     * A public extra; the same navigation shape with item_name "Login".
     */
    fun trackSettingsLogin() {
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString(getItemListKey(), "Settings")
                putString("item_name", "Login")
            }
        logSanitizedEvent("navigation", params)
    }

    /**
     * Delegates to trackScreenEnter, so starting a session logs two screen events for "Feedback To
     * Us".
     */
    override fun onSessionStarted() {
        trackScreenEnter("Feedback To Us")
    }

    /**
     * The logout navigation is logged first, then null is passed to both setUserProperty and
     * setUserId. That removes the id Firebase attaches to later events. The profile argument is
     * not read.
     */
    override fun onProfileCleared(ulmProfile: UlmProfileModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString(getItemListKey(), "Settings")
                putString("item_name", "Logout")
            }
        logSanitizedEvent("navigation", params)
        getAnalytics().setUserProperty("user_id", null)
        getAnalytics().setUserId(null)
    }

    /**
     * The value comes from getSelectedLanguagesString, the same text that trackLanguageSelected
     * sends during onboarding.
     */
    override fun onLanguageChanged(model: LanguagePreferenceModel) {
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString("setting_name", "Content Language Preferences")
                putString("setting_value", model.getSelectedLanguagesString())
            }
        logSanitizedEvent("change_setting", params)
    }

    /**
     * Logs change_setting for the "Screen Cast" setting, mapping the flag to "On" or "Off".
     */
    override fun setAnalyticsEnabled(enabled: Boolean) {
        val onOff = if (enabled) "On" else "Off"
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString("setting_name", "Screen Cast")
                putString("setting_value", onOff)
            }
        logSanitizedEvent("change_setting", params)
    }

    /**
     * Logs change_setting for the "Radio Auto Playback" setting, using the same On/Off mapping.
     */
    override fun setLocationTracking(enabled: Boolean) {
        val onOff = if (enabled) "On" else "Off"
        val params =
            Bundle().apply {
                putString("item_category", "Settings")
                putString("setting_name", "Radio Auto Playback")
                putString("setting_value", onOff)
            }
        logSanitizedEvent("change_setting", params)
    }

    /**
     * The timestamp is taken at call time from System.currentTimeMillis and formatted by
     * DateTimeUtils.formatIsoDateTime. item_duration carries position, and connection_state is
     * "true" or "false". With a null media item, the id and name are null.
     */
    override fun onPlaybackStatus(position: Long, buffer: Long, connectivityStatus: Boolean, currentMediaItem: PlayableMedia?) {
        val params =
            Bundle().apply {
                putString("item_category", "Radio Stream Buffer Depletion")
                putString(getItemListKey(), "Radio Player Underrun")
                putString("item_id", currentMediaItem?.mediaId)
                putString("item_name", currentMediaItem?.networkName)
                putString("hit_timestamp", DateTimeUtils.formatIsoDateTime(System.currentTimeMillis()))
                putString("item_duration", position.toString())
                putString("connection_state", connectivityStatus.toString())
            }
        logSanitizedEvent("radioplayer_underrun", params)
    }

    /**
     * Logs podcast_player with the action "Rewind 10s" and empty progress, using the same list and
     * item fields as the other podcast player events.
     */
    override fun onPodcastPercentage(audioClip: AudioClipModel, percentage: Int, type: String, playbackDuration: Int) {
        val params =
            Bundle().apply {
                putString("player_action", "Rewind 10s")
                putString("player_progress", "")
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "$type Player")
                putString("item_id", audioClip?.mediaId)
                putString("item_name", audioClip?.displayTitle ?: "")
                putString("item_source", audioClip?.networkName)
                putString("item_duration", playbackDuration.toString())
            }
        logSanitizedEvent("podcast_player", params)
    }

    /**
     * Same fields as onPodcastPercentage, but with the action "Forward 10s".
     */
    override fun onPodcastCompleted(audioClip: AudioClipModel, percentage: Int, type: String, playbackDuration: Int) {
        val params =
            Bundle().apply {
                putString("player_action", "Forward 10s")
                putString("player_progress", "")
                putString("item_category", "Podcast Episode")
                putString(getItemListKey(), "$type Player")
                putString("item_id", audioClip?.mediaId)
                putString("item_name", audioClip?.displayTitle ?: "")
                putString("item_source", audioClip?.networkName)
                putString("item_duration", playbackDuration.toString())
            }
        logSanitizedEvent("podcast_player", params)
    }

    /**
     * These constants serve both as item_category values and as the values objectType is compared
     * with in trackFeedOpen and pressContest.
     */
    companion object {
        const val CONTEST = "Contest"
        const val VOTING = "Voting"
    }
}
