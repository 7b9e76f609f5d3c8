/*
 * Hosts the home screen's tab pager, bottom navigation bar, mini player slot, user-guide overlay
 * and a three-slide prayer-times prompt, and connects them to HomeContainerViewModel. Taps on the
 * bottom bar turn into tab positions that go to the view model through subjects. View state
 * streams come back and drive the pager page, badges, titles, overlays and prompt slides.
 * setViewModelViewEvent has to subscribe before onStart emits, because PublishSubject does not
 * replay earlier values. The coordinator has to be set before onViewInit, since the pager adapter
 * comes from it. All subscriptions and delayed timers are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import app.databinding.FragmentHomeContainerBinding
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.images.ImageLoader
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.PrayerPromptData
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.root.RootBackground
import my.com.fendavel.android.shared.commons.views.ViewClicks
import schedulers.AppSchedulers
import app.adapters.UiHelper

class HomeContainerFragment : BaseFragment<HomeContainerViewModel, FragmentHomeContainerBinding>() {

    /**
     * Supplies the pager adapter, the home page's view model and the shared navigation position.
     * Set from outside through setCoordinator; while it is null, the calls that use it do nothing.
     */
    private var coordinator: HomeContainerCoordinator? = null

    /**
     * Emits each tab position the user selects, 0 to 4, and is exposed to the view model as
     * positionEvents.
     */
    private val tabSelectedSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Emits a tab position when the already-selected bottom bar item is tapped again; exposed as
     * rePressBottomBar.
     */
    private val tabReselectedSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Fires once per onStart; toggleEvents maps each emission to the current isTopFragment result.
     */
    private val screenStartedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries the action string chosen in the interstitial alert to the view model as
     * searchEvents.
     */
    private val alertActionSubject: PublishSubject<String> = PublishSubject.create()

    // Only the first alert from the view model is shown
    private var shouldShowAlert = true

    /**
     * True only when the pager is on page 0, the home tab. Used by toggleEvents each time the
     * screen starts.
     */
    public override fun isTopFragment(): Boolean {
        var isTop = false
        if (binding.vpHomeContainer != null) {
            binding.vpHomeContainer.currentItem
            isTop = binding.vpHomeContainer.currentItem == 0
        }
        return isTop
    }

    /**
     * Returning true lets the bottom bar highlight the tapped item, and returning false leaves the
     * current highlight unchanged. Example: the about item maps to 3, so the shared navigation
     * position becomes 3 and 3 is emitted.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        val position = menuIdToPosition(item.itemId)
        // Ignore unsupported cases
        if (position == -1) return false

        // Choosing the home tab, position 0, also pushes a retry event into the home page's view
        // model, so that page reloads each time it is chosen.
        if (position == 0) {
            val home = coordinator?.homeFragment?.viewModel
            home?.events?.retryEvents?.onNext(Unit)
        }
        // The shared navigation position is updated before the tab is emitted, so anything
        // reacting to tabSelectedSubject already sees the new value.
        val navPosition = coordinator?.navigationPosition
        navPosition?.position = position

        tabSelectedSubject.onNext(position)
        return true
    }

    /**
     * A reselect does not change the pager or the shared position. It only reports the position,
     * and ids that map to -1 are dropped.
     */
    private fun onNavItemReselected(item: MenuItem) {
        val position = menuIdToPosition(item.itemId)
        if (position != -1) {
            // Only known tabs are forwarded
            tabReselectedSubject.onNext(position)
        }
    }

    /**
     * The bottom bar's first child is the menu view, and its item views are indexed by tab
     * position. Each call replaces any badge already present, so removeNotificationBadge finds at
     * most one.
     */
    private fun addNotificationBadge(position: Int, count: Int) {
        removeNotificationBadge(position)
        // Indexing by position assumes the menu view's children follow the same order as
        // positionToMenuId. A position past the last item gives null and the cast fails.
        val navMenuView = binding.bnvHomeContainerBottomBar.getChildAt(0) as BottomNavigationMenuView

        val navItemView = navMenuView.getChildAt(position) as BottomNavigationItemView

        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, then added last, so it becomes the item view's third child,
        // the one removeNotificationBadge removes.
        val badge = inflater.inflate(R.layout.header_notification_badge_layout, navItemView, false)

        badge.findViewById<TextView>(R.id.notificationsBadgeTextView).text = count.toString()
        navItemView.addView(badge)
    }

    /**
     * Shows the user-guide mini player after a one-second delay only when show is true and media
     * is present. In every other case it hides it right away, with no delay.
     */
    private fun showHideUserGuideMiniPlayer(show: Boolean, miniPlayer: PlayableMedia?) {

        if (show && miniPlayer != null) {
            val appSchedulers = AppSchedulers.getInstance()
            // The timer lives in disposeBag, so disposing the bag before the second passes cancels
            // the pending show and pulse.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(appSchedulers.io())
                .observeOn(appSchedulers.mainThread())
                .subscribe({
                    UiHelper.setVisibilityState(binding.layoutUserGuide.clUserGuideMiniPlayer, show)

                    UiHelper.pulseView(binding.layoutUserGuide.vUserGuideCircles)
                }, { }).addTo(disposeBag)

        } else {
            UiHelper.setVisibilityState(binding.layoutUserGuide.clUserGuideMiniPlayer, false)
        }
    }

    /**
     * Called from the settingsState stream. Opens slide 1 of the prayer prompt one second later,
     * on the main thread.
     */
    private fun showPrayerTimesFeaturePopupWithDelay() {

        val appSchedulers = AppSchedulers.getInstance()
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(appSchedulers.io())
            .observeOn(appSchedulers.mainThread())
            .subscribe({
                showPrayerTimesPopup(1)
            }, { }).addTo(disposeBag)
    }

    /**
     * Valid positions are 1, 2 and 3, and each shows exactly one slide's container and image. Any
     * other value still shows the popup root and content through hideSolatPopupElements, but
     * leaves the slides as they were.
     */
    private fun showPrayerTimesPopup(position: Int) {

        hideSolatPopupElements()

        val popup = binding
        // Example: refreshComplete calls this with 2, which hides the first and third containers
        // and images and shows the second pair.
        when (position) {
            1 -> {
                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerFirstPrompt, true)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptFirstImage, true)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerSecondPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptSecondImage, false)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerThirdPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptThirdImage, false)
            }

            2 -> {
                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerFirstPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptFirstImage, false)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerSecondPrompt, true)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptSecondImage, true)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerThirdPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptThirdImage, false)
            }

            3 -> {
                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerFirstPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptFirstImage, false)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerSecondPrompt, false)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptSecondImage, false)

                UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerThirdPrompt, true)
                UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptThirdImage, true)
            }
        }
    }

    /**
     * Despite the name, this shows the popup root and prompt content; it hides the tutorial icon,
     * overlay and hint so they do not cover the prompt slides.
     */
    private fun hideSolatPopupElements() {

        val popup = binding

        UiHelper.setVisibilityState(popup.layoutSolatPopup.clSolatPopupRoot, true)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.clPrayerPromptContent, true)

        UiHelper.setVisibilityState(popup.layoutSolatPopup.vContainerSolatTutorialIcon, false)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.flContainerSolatTutorialIcon, false)

        UiHelper.setVisibilityState(popup.layoutSolatPopup.vSolatTutorialOverlay, false)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.tvSolatTutorialHint, false)
    }

    /**
     * The tutorial state is the opposite of the prompt state: the root stays visible but the
     * prompt content is hidden, while the tutorial icon, overlay and hint show. The icon starts
     * pulsing after a 500 ms delay.
     */
    private fun showUserGuidePrayerTimes() {

        val appSchedulers = AppSchedulers.getInstance()
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(appSchedulers.io())
            .observeOn(appSchedulers.mainThread())
            .subscribe({

                UiHelper.setVisibilityState(binding.layoutSolatPopup.clSolatPopupRoot, true)

                UiHelper.setVisibilityState(binding.layoutSolatPopup.clPrayerPromptContent, false)
                UiHelper.setVisibilityState(binding.layoutSolatPopup.vContainerSolatTutorialIcon, true)
                UiHelper.setVisibilityState(binding.layoutSolatPopup.flContainerSolatTutorialIcon, true)

                UiHelper.setVisibilityState(binding.layoutSolatPopup.vSolatTutorialOverlay, true)
                UiHelper.setVisibilityState(binding.layoutSolatPopup.tvSolatTutorialHint, true)

                UiHelper.pulseView(binding.layoutSolatPopup.vContainerSolatTutorialIcon)

            }, { }).addTo(disposeBag)
    }

    /**
     * Compares the current UI mode type from UiModeManager with the car mode type.
     */
    private fun isCarMode(): Boolean {

        val uiManager = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /**
     * Removes a view only when the item view has exactly three children, treating the third as the
     * badge from addNotificationBadge. Calling it on an item without a badge changes nothing.
     */
    private fun removeNotificationBadge(position: Int) {
        val navMenuView = binding.bnvHomeContainerBottomBar.getChildAt(0) as BottomNavigationMenuView

        val navItemView = navMenuView.getChildAt(position) as BottomNavigationItemView

        // Any other child count, for example two when no badge was added, leaves the item
        // untouched.
        if (navItemView.childCount == 3) {
            navItemView.removeViewAt(2)
        }
    }

    /**
     * Fills the three prompt slides from three data objects: fd for slide 1, sd for slide 2 and td
     * for slide 3. It sets button colours, texts, button visibility and images, then leaves only
     * the first image visible.
     */
    private fun bindPrayerPrompts(fd: PrayerPromptData, sd: PrayerPromptData, td: PrayerPromptData) {

        // Fallback colors when the prompt data has none
        val defaultAcceptBg = "#F90931"
        val defaultAcceptText = "#FFFFFF"
        val defaultDeclineBg = "#FFFFFF"
        // The decline text colour is the same string as the accept background, so a slide with no
        // colours gets matching accept fill and decline text.
        val defaultDeclineText = defaultAcceptBg

        // Each colour falls back on its own when its string is empty. Example: a slide with only
        // acceptButton.bgColor set keeps that background and uses the defaults for the other
        // three.
        val fdAcceptText = if (TextUtils.isEmpty(fd.acceptButton.textColor)) defaultAcceptText else fd.acceptButton.textColor
        val fdAcceptBg = if (TextUtils.isEmpty(fd.acceptButton.bgColor)) defaultAcceptBg else fd.acceptButton.bgColor
        val fdDeclineText = if (TextUtils.isEmpty(fd.declineButton.textColor)) defaultDeclineText else fd.declineButton.textColor
        val fdDeclineBg = if (TextUtils.isEmpty(fd.declineButton.bgColor)) defaultDeclineBg else fd.declineButton.bgColor

        val sdAcceptText = if (TextUtils.isEmpty(sd.acceptButton.textColor)) defaultAcceptText else sd.acceptButton.textColor
        val sdAcceptBg = if (TextUtils.isEmpty(sd.acceptButton.bgColor)) defaultAcceptBg else sd.acceptButton.bgColor
        val sdDeclineText = if (TextUtils.isEmpty(sd.declineButton.textColor)) defaultDeclineText else sd.declineButton.textColor
        val sdDeclineBg = if (TextUtils.isEmpty(sd.declineButton.bgColor)) defaultDeclineBg else sd.declineButton.bgColor

        val tdAcceptText = if (TextUtils.isEmpty(td.acceptButton.textColor)) defaultAcceptText else td.acceptButton.textColor
        val tdAcceptBg = if (TextUtils.isEmpty(td.acceptButton.bgColor)) defaultAcceptBg else td.acceptButton.bgColor
        val tdDeclineText = if (TextUtils.isEmpty(td.declineButton.textColor)) defaultDeclineText else td.declineButton.textColor
        val tdDeclineBg = if (TextUtils.isEmpty(td.declineButton.bgColor)) defaultDeclineBg else td.declineButton.bgColor

        val popup = binding

        // Slide 1
        popup.layoutSolatPopup.btnPrayerFirstPromptActivate.setTextColor(Color.parseColor(fdAcceptText))
        // Only accept buttons get a rounded background with a 4 dp radius; decline buttons get a
        // flat background colour. Color.parseColor throws IllegalArgumentException for a non-empty
        // string it cannot parse, such as a colour without a leading '#'.
        UiHelper.applyRoundedBackground(popup.layoutSolatPopup.btnPrayerFirstPromptActivate, Color.parseColor(fdAcceptBg), resources.getDimension(R.dimen.dp_4))
        popup.layoutSolatPopup.btnPrayerFirstPromptDismiss.setTextColor(Color.parseColor(fdDeclineText))
        popup.layoutSolatPopup.btnPrayerFirstPromptDismiss.setBackgroundColor(Color.parseColor(fdDeclineBg))
        // Slide 2
        popup.layoutSolatPopup.btnPrayerSecondPromptAccept.setTextColor(Color.parseColor(sdAcceptText))
        UiHelper.applyRoundedBackground(popup.layoutSolatPopup.btnPrayerSecondPromptAccept, Color.parseColor(sdAcceptBg), resources.getDimension(R.dimen.dp_4))
        popup.layoutSolatPopup.btnPrayerSecondPromptDismiss.setTextColor(Color.parseColor(sdDeclineText))
        popup.layoutSolatPopup.btnPrayerSecondPromptDismiss.setBackgroundColor(Color.parseColor(sdDeclineBg))
        // Slide 3
        popup.layoutSolatPopup.btnPrayerThirdPromptAccept.setTextColor(Color.parseColor(tdAcceptText))
        UiHelper.applyRoundedBackground(popup.layoutSolatPopup.btnPrayerThirdPromptAccept, Color.parseColor(tdAcceptBg), resources.getDimension(R.dimen.dp_4))
        popup.layoutSolatPopup.btnPrayerThirdPromptDismiss.setTextColor(Color.parseColor(tdDeclineText))
        popup.layoutSolatPopup.btnPrayerThirdPromptDismiss.setBackgroundColor(Color.parseColor(tdDeclineBg))

        // ── Text content ─────────────────────────────────────────────────────────
        popup.layoutSolatPopup.tvPrayerFirstPromptTitle.text = fd.title
        // Only the first slide gets a description; slides 2 and 3 set a title and button names
        // only.
        popup.layoutSolatPopup.tvPrayerFirstPromptDescription.text = fd.description
        popup.layoutSolatPopup.btnPrayerFirstPromptActivate.text = fd.acceptButton.name
        popup.layoutSolatPopup.btnPrayerFirstPromptDismiss.text = fd.declineButton.name
        // A button whose enable flag is false is hidden, so a slide can show one button or none.
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerFirstPromptActivate, fd.acceptButton.enable)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerFirstPromptDismiss, fd.declineButton.enable)

        // Slide 2's accept button is the source of dismissPrayerEvents in setViewModelViewEvent,
        // whatever text it is given here.
        popup.layoutSolatPopup.tvPrayerSecondPromptTitle.text = sd.title
        popup.layoutSolatPopup.btnPrayerSecondPromptAccept.text = sd.acceptButton.name
        popup.layoutSolatPopup.btnPrayerSecondPromptDismiss.text = sd.declineButton.name
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerSecondPromptAccept, sd.acceptButton.enable)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerSecondPromptDismiss, sd.declineButton.enable)

        popup.layoutSolatPopup.tvPrayerThirdPromptTitle.text = td.title
        popup.layoutSolatPopup.btnPrayerThirdPromptAccept.text = td.acceptButton.name
        popup.layoutSolatPopup.btnPrayerThirdPromptDismiss.text = td.declineButton.name
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerThirdPromptAccept, td.acceptButton.enable)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.btnPrayerThirdPromptDismiss, td.declineButton.enable)

        // ── Images ───────────────────────────────────────────────────────────────
        val image1 = fd.images
        val image2 = sd.images
        val image3 = td.images

        // The image size follows the screen density bucket
        val dpiBucket = UiHelper.getDpiBucket(context)
        // The bucket value picks one image size for all three slides: 120 or 160 loads small, 240
        // or 320 loads medium, and any other value, for example 480, loads large.
        if (dpiBucket == 120 || dpiBucket == 160) {
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image1.small, popup.layoutSolatPopup.ivPrayerPromptFirstImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image2.small, popup.layoutSolatPopup.ivPrayerPromptSecondImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image3.small, popup.layoutSolatPopup.ivPrayerPromptThirdImage, ImageView.ScaleType.CENTER_CROP)
        } else if (dpiBucket == 240 || dpiBucket == 320) {
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image1.medium, popup.layoutSolatPopup.ivPrayerPromptFirstImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image2.medium, popup.layoutSolatPopup.ivPrayerPromptSecondImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image3.medium, popup.layoutSolatPopup.ivPrayerPromptThirdImage, ImageView.ScaleType.CENTER_CROP)
        } else {
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image1.large, popup.layoutSolatPopup.ivPrayerPromptFirstImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image2.large, popup.layoutSolatPopup.ivPrayerPromptSecondImage, ImageView.ScaleType.CENTER_CROP)
            ImageLoaderProvider.imageLoader.displayImageScaled(
                image3.large, popup.layoutSolatPopup.ivPrayerPromptThirdImage, ImageView.ScaleType.CENTER_CROP)
        }

        // Apply corner radius to images
        val radiusPx = resources.getDimensionPixelSize(R.dimen._10dp).toFloat()
        // The clip outline rounds the image corners with a radius from R.dimen._10dp converted to
        // pixels.
        UiHelper.applyClipOutline(popup.layoutSolatPopup.ivPrayerPromptFirstImage, radiusPx)
        UiHelper.applyClipOutline(popup.layoutSolatPopup.ivPrayerPromptSecondImage, radiusPx)
        UiHelper.applyClipOutline(popup.layoutSolatPopup.ivPrayerPromptThirdImage, radiusPx)

        // Show only first slide initially
        UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptFirstImage, true)
        // Only the image views are reset here; which slide container is visible is still decided
        // by showPrayerTimesPopup.
        UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptSecondImage, false)
        UiHelper.setVisibilityState(popup.layoutSolatPopup.ivPrayerPromptThirdImage, false)
    }

    /**
     * Fills the user-guide mini player's song line, programme line and icon from the current
     * media.
     */
    private fun bindMiniPlayer(nowPlaying: PlayableMedia) {

        // A value counts as present when it is non-null and not blank. Song and artist together
        // give "song, artist"; otherwise the song alone, then the artist alone, then networkName.
        // Example: song "Hello" with a blank artist shows "Hello".
        val song = when {
            nowPlaying.songName.isNullOrEmpty().not() &&
                    nowPlaying.songName!!.isBlank().not() -> {
                when {
                    nowPlaying.artistName.isNullOrEmpty().not() &&
                            nowPlaying.artistName!!.isBlank().not() -> {
                        val songArtist: String = nowPlaying.songName +
                                ", " +
                                nowPlaying.artistName
                        songArtist
                    }

                    else ->
                        when {
                            nowPlaying.songName.isNullOrEmpty().not() &&
                                    nowPlaying.songName!!.isBlank().not() ->
                                nowPlaying.songName

                            nowPlaying.artistName.isNullOrEmpty().not() &&
                                    nowPlaying.artistName!!.isBlank().not() ->
                                nowPlaying.artistName

                            else ->
                                nowPlaying.networkName
                        }
                }
            }

            else ->
                when {
                    nowPlaying.songName.isNullOrEmpty().not() &&
                            nowPlaying.songName!!.isBlank().not() ->
                        nowPlaying.songName

                    nowPlaying.artistName.isNullOrEmpty().not() &&
                            nowPlaying.artistName!!.isBlank().not() ->
                        nowPlaying.artistName

                    else ->
                        nowPlaying.networkName
                }
        }


        // A result starting with "RAStart", in any letter case, is replaced by networkName. This
        // also applies when "song, artist" was built from a song with that prefix.
        val songTitle = if (song.startsWith("RAStart", true)) {
            nowPlaying.networkName
        } else song
        binding.layoutUserGuide.tvUserGuideSong.text = songTitle
        // Selecting the TextView allows a marquee ellipsize, if the layout sets one, to scroll
        // long titles.
        binding.layoutUserGuide.tvUserGuideSong.isSelected = true

        // The programme name is used when present, otherwise networkDescription. A result starting
        // with "RAStart", in any case, again falls back to networkDescription.
        val programmeTitle = if (nowPlaying.programmeName.isNullOrEmpty().not() && nowPlaying.programmeName!!.isBlank().not()) {
            nowPlaying.programmeName
        } else {
            nowPlaying.networkDescription
        }
        val displayProgramme = if (programmeTitle.startsWith("RAStart", true)) {
            nowPlaying.networkDescription
        } else programmeTitle
        binding.layoutUserGuide.tvUserGuideProgramme.text = displayProgramme

        // A non-zero bundled resource id wins over imageURL; only an id of 0 loads the URL.
        if (nowPlaying.imageResourceId != 0){
            binding.layoutUserGuide.ivUserGuideIcon.setImageResource(nowPlaying.imageResourceId)
        } else {
            val imageLoader: ImageLoader = ImageLoaderProvider.imageLoader
            val imageLogoView = binding.layoutUserGuide.ivUserGuideIcon
            val url = nowPlaying.imageURL
            imageLoader.displayImageScaled(url, imageLogoView, ImageView.ScaleType.CENTER_CROP)
        }
    }

    override fun createBinding(inflater: LayoutInflater) = FragmentHomeContainerBinding.inflate(inflater)

    /**
     * Subscribes to every view-state stream of the view model. Nothing is bound when the view
     * model is null.
     */
    override fun bindViewData() {
        if (viewModel == null) return
        val subjects = viewModel!!.viewState

        // Each value moves the pager to that page and updates the root background to match, just
        // as selectedTab does.
        subjects.badgeCount.subscribe({
            binding.vpHomeContainer.currentItem = it
            updateRootBackground(it)
        }, { }).addTo(disposeBag)

        // Keeps the pager, status background and bottom bar in step with the tab chosen by the
        // view model.
        subjects.selectedTab.subscribe({
            binding.vpHomeContainer.currentItem = it
            updateRootBackground(it)
            val menuId = positionToMenuId(it)
            // Assigning a different id through selectedItemId goes through the listener set in
            // onViewInit, so onNavItemSelected runs and emits the position again. The inequality
            // check keeps an already-matching item from being set again.
            if (binding.bnvHomeContainerBottomBar.selectedItemId != menuId)
                binding.bnvHomeContainerBottomBar.selectedItemId = menuId
        }, { }).addTo(disposeBag)

        // Each pair is a tab position and a count; the count text replaces any badge already on
        // that tab.
        subjects.pagePosition.subscribe({
            addNotificationBadge(
                it.first,
                it.second
            )
        }, { }).addTo(disposeBag)

        // Each emitted value is a tab position whose badge is removed.
        subjects.unreadCount.subscribe({
            removeNotificationBadge(it)
        }, { }).addTo(disposeBag)

        // Each value shows or hides the user-guide mini player using the first current media item.
        // It also starts another subscription that rebinds the mini player for every later media
        // item.
        subjects.loadingState.subscribe({ show ->
            observeCurrentMedia().take(1).subscribe({
                showHideUserGuideMiniPlayer(show, it)
            }, { }).addTo(disposeBag)

            observeCurrentMedia().subscribe({
                bindMiniPlayer(it)
            }, { }).addTo(disposeBag)
        }, { }).addTo(disposeBag)

        // shouldShowAlert turns false before the alert is shown, so only the first value after the
        // fragment is created opens an interstitial. The flag is never reset, so later values are
        // ignored.
        subjects.playerState.subscribe({
            if (shouldShowAlert) {
                shouldShowAlert = false
                showInterstitialAds(it, { }, { action -> alertActionSubject.onNext(action) })
            }
        }, { }).addTo(disposeBag)

        // A true value hides the header notification badge and a false value shows it.
        subjects.visibility.subscribe({
            UiHelper.setVisibilityState(binding.header.headerNotificationBadge, !it)
        }, { }).addTo(disposeBag)

        // Titles are assigned by index in menu order, so the emitted collection needs at least one
        // entry per bottom bar item.
        subjects.tabs.subscribe({
            val menu = binding.bnvHomeContainerBottomBar.menu

            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                item.title = it[index]
            }
        }, { }).addTo(disposeBag)

        // The triple's first, second and third values become slides 1, 2 and 3.
        subjects.prayerTimes.subscribe({
            bindPrayerPrompts(it.first, it.second, it.third)
        }, { }).addTo(disposeBag)

        // The prompt is skipped while the pager is on page 4, the last tab, and the openSearch
        // stream below uses the same filter.
        subjects.settingsState
            .filter { binding.vpHomeContainer.currentItem != 4 }
            .subscribe({
                showPrayerTimesFeaturePopupWithDelay()
            }, { }).addTo(disposeBag)

        subjects.refreshComplete.subscribe({
            showPrayerTimesPopup(2)
        }, { }).addTo(disposeBag)

        // Hides the whole prayer popup root, closing whichever slide or tutorial state was open.
        subjects.back.subscribe({
            UiHelper.setVisibilityState(binding.layoutSolatPopup.clSolatPopupRoot, false)
        }, { }).addTo(disposeBag)

        subjects.openSearch
            .filter { binding.vpHomeContainer.currentItem != 4 }
            .subscribe({
                showUserGuidePrayerTimes()
            }, { }).addTo(disposeBag)

        // Moves the popup to slide 3.
        subjects.errorPrompt.subscribe({
            showPrayerTimesPopup(3)
        }, { }).addTo(disposeBag)

        // Hands each model to the root activity as a reminder; nothing happens while rootActivity
        // is null.
        subjects.notifications.subscribe({
            for (model in it) {
                rootActivity?.setReminder(model)
            }
        }, { }).addTo(disposeBag)

        // Stops the root activity's audio player; nothing happens while rootActivity or its player
        // is null.
        subjects.loginPrompt.subscribe({
            rootActivity?.audioPlayer?.stop()
        }, { }).addTo(disposeBag)
    }

    /**
     * Builds the view model's inputs from view clicks, subjects and base-class streams, then binds
     * them. The bind result goes into disposeBag, so it is released together with the view
     * subscriptions.
     */
    override fun setViewModelViewEvent() {
        val viewEvent = object : HomeContainerViewModel.ViewEvents {
            // Each property is a getter, so every read builds a new Observable from the current
            // binding rather than reusing a stored one.
            override val declinePrayerEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutSolatPopup.btnPrayerFirstPromptDismiss)

            // Back presses are passed on only while the fragment is visible.
            override val pressBackEvents: Observable<Long> get() =
                backButtonPressed().filter { isVisible }

            // Emits true on a start while the home page is shown, and false otherwise.
            override val toggleEvents: Observable<Boolean> get() =
                screenStartedSubject.map { isTopFragment() }

            override val acceptPrayerEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutSolatPopup.btnPrayerFirstPromptActivate)

            override val mediaEvents: Observable<PlayableMedia> get() =
                observeCurrentMedia()

            override val endPlayerService: Observable<Unit> get() = observeCastingEnded()

            override val rePressBottomBar: Observable<Int> get() = tabReselectedSubject

            override val tabEvents: Observable<String> get() = observePlaybackState()

            // Carries the actions from the alert opened in bindViewData; nothing is emitted until
            // that first alert appears.
            override val searchEvents: Observable<String> get() = alertActionSubject

            override val onboardingCompleteEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutUserGuide.flUserGuidePlayerWrapper)

            override val showPrayerEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutSolatPopup.flContainerSolatTutorialIcon)

            override val visibilityEvents: Observable<Boolean> get() =
                getCurrentUserVisibleHint()

            // The third slide's accept button drives openPrayerEvents, and the second slide's
            // accept button drives dismissPrayerEvents.
            override val openPrayerEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutSolatPopup.btnPrayerThirdPromptAccept)

            override val dismissPrayerEvents: Observable<Unit> get() =
                ViewClicks.clicks(binding.layoutSolatPopup.btnPrayerSecondPromptAccept)

            override val positionEvents: Observable<Int> get() = tabSelectedSubject
        }
        // With no view model nothing is bound, and the subjects emit to no one.
        viewModel?.bind(viewEvent)?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        binding.bnvHomeContainerBottomBar.apply {
            // A null tint list stops the bar from recolouring item icons, so each keeps the
            // colours from its drawable.
            itemIconTintList = null // icons keep their own colors

            // Selection and reselection are routed to separate handlers; only a selection moves
            // the shared navigation position.
            setOnNavigationItemSelectedListener {
                onNavItemSelected(it)
            }

            setOnNavigationItemReselectedListener {
                onNavItemReselected(it)
            }

        }

        // The adapter comes from the coordinator, so the pager has no adapter if setCoordinator
        // was not called before this point.
        binding.vpHomeContainer.adapter = coordinator?.HomePagerAdapter(childFragmentManager)
    }

    /**
     * Runs after setViewModelViewEvent has subscribed, so the start signal and the visibility hint
     * reach the view model.
     */
    override fun onStart() {
        super.onStart()
        screenStartedSubject.onNext(Unit)

        // Pushes the current userVisibleHint into the base visibility subject that backs
        // visibilityEvents.
        getUserVisibleSubject().onNext(userVisibleHint)
    }

    /**
     * The inverse of menuIdToPosition for positions 0 to 4. Any other position gives 0, which
     * matches no menu item, so the selectedTab check then assigns 0 to the bar.
     */
    private fun positionToMenuId(position: Int): Int {
        return when (position) {
            0 -> R.id.homeFragment
            1 -> R.id.onDemandFragment
            2 -> R.id.tvFragment
            3 -> R.id.aboutFragment
            4 -> R.id.moreFragment
            else -> 0
        }
    }

    /**
     * Ids outside the five tabs give -1, which both nav handlers treat as "ignore".
     */
    private fun menuIdToPosition(resId: Int): Int {
        return when (resId) {
            R.id.aboutFragment -> 3
            R.id.homeFragment -> 0
            R.id.tvFragment -> 2
            R.id.moreFragment -> 4
            R.id.onDemandFragment -> 1
            else -> -1
        }
    }

    /**
     * Page 0 gets a colour background, and every other page gets the default background.
     */
    private fun updateRootBackground(position: Int) {

        when (position) {
            0 -> {
                getStatusBarSubject().onNext(RootBackground.ColorBackground())
            }
            else -> {
                getStatusBarSubject().onNext(RootBackground.Default)
            }
        }
    }

    /**
     * The status bar takes the home colour only while the home tab, position 0, is shown.
     */
    fun shouldTintStatusBar(): Boolean = getBindingOrNull()?.vpHomeContainer?.currentItem == 0

    /** The same check as [shouldTintStatusBar], under the name the navigator uses. */
    fun isRadiostationPlayerPortraitMode(): Boolean = shouldTintStatusBar()

    /**
     * Shows or hides the frame that hosts the mini player.
     */
    fun setMiniPlayerVisible(isVisible: Boolean) {
        UiHelper.setVisibilityState(binding.flMiniPlayer, isVisible)
    }

    /**
     * Exposes the mini player frame so another component can place its own mini player view inside
     * it.
     */
    fun getMiniPlayerFrame(): FrameLayout {
        return binding.flMiniPlayer
    }

    /**
     * Must be called before onViewInit so that the pager adapter can be created. Passing null
     * drops the coordinator, and the later calls that use it then do nothing.
     */
    fun setCoordinator(coordinator: HomeContainerCoordinator?) {
        this.coordinator = coordinator
    }

}
