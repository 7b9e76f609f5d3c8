/*
 * Runs a full-screen radio player screen in two directions. bindViewData subscribes to the view
 * model's outputs and pushes each value into the binding: button visibility, cover art, titles,
 * lyrics, margins, station controls and sponsor theming. setViewModelViewEvent gives the view
 * model click and playback streams as its inputs. Every subscription is added to disposeBag.
 * Interstitials are gated by firstUpdatePending, and cover art falls back from the album-art URL
 * to the last media cover URL. A Cast session listener is added in onResume and removed in
 * onPause.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ad.core.companion.AdCompanionView
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.squareup.picasso.Callback
import app.databinding.ArticleDetailBindingBase
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import app.ads.AdConfig
import app.adapters.PlayServicesChecker
import app.adapters.UiHelper
import app.adapters.AdServiceHolder
import app.logging.AndroidLogger
import com.jakewharton.rxbinding3.view.clicks

/**
 * Implements AdCompanionView.Listener so the companion view, registered in onViewInit, reports its
 * ad lifecycle back here to swap the cover art and record analytics.
 */
class RadioPlayerFragment : BaseFragment<RadioPlayerViewModel, ArticleDetailBindingBase>(), AdCompanionView.Listener {

    /**
     * Interstitial gate: true means a new interstitial may be shown. fragmentAdEvent clears it
     * before showing, and it is set back by the show callback, by observeAdStatus, or when that
     * observer is disposed.
     */
    private var firstUpdatePending = true

    /**
     * Filled as a side effect of the playableMedia() input stream. It stays null until the first
     * media arrives, so the ad analytics calls then send "" as the id.
     */
    private var currentMedia: PlayableMedia? = null

    /**
     * Kept so onPause can remove the listener that onResume registered. Both stay null when Play
     * Services is unavailable or CastContext throws.
     */
    private var castSessionManager: SessionManager? = null
    private var castSessionListener: SessionManagerListener<Session>? = null

    /**
     * Must be assigned before willLeaveApplication or didDisplayAd run; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsTracker

    /**
     * Last URL picked by coverImageUrlSelector. CoverArtLoadCallback.onError displays it when the
     * album-art load fails.
     */
    private var coverImageUrl = ""

    /**
     * Set from session.sessionId in onSessionStarted, with "" when the id is null.
     */
    private var castSessionId = ""

    override fun bindViewData() {
        super.bindViewData()

        // Lyrics start hidden and only appear once the lyrics output emits a non-null body.
        requireBinding().setLyricsVisible(false)

        // With no view model, nothing is subscribed and the screen keeps the state set in
        // onViewInit.
        viewModel?.let {
            val output = it.outputs()

            // Interstitial configs go through fragmentAdEvent, which drops them while an earlier
            // ad is still pending.
            output.interstitial
                    .subscribe(::fragmentAdEvent, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            // Errors are swallowed, but in RxJava an error still ends the stream, so no later
            // states would reach the buttons.
            output.playerState.subscribe({ state -> applyPlayerStateVisibility(state) }, ignoreErrorHandler).disposedBy(disposeBag)
            // Dedupes on the chosen URL rather than on the media. Example: two songs sharing a
            // cover URL load the image once.
            output.currentMediaItem
                    .map(coverImageUrlSelector)
                    .distinctUntilChanged()
                    .subscribe(::applyCoverArtSource, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            // Texts are rebound on every media emission, even when the values are unchanged.
            output.currentMediaItem
                    .subscribe(::bindMediaTexts, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            output.playingState
                    .subscribe(::applyBannerHidden, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            output.pauseSubject
                    .subscribe(::pausePlayback, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            output.resumeSubject
                    .subscribe(::resumePlayback, ignoreErrorHandler)
                    .disposedBy(disposeBag)

            // Each station emission re-decides which of the info, playlist and highlights controls
            // are usable.
            output.station
                    .subscribe(::applyStationControls, ::stationErrorHandler)
                    .disposedBy(disposeBag)

            // No onError is given, so an error here goes to RxJavaPlugins' global handler.
            output.lyrics
                    .subscribe(::applyLyricsText)
                    .disposedBy(disposeBag)

            output.lyricsEnabled
                    .subscribe(::applyMarginsFlag)
                    .disposedBy(disposeBag)

            // Writes the same ivCoverArt as applyCoverArtSource, so whichever image finishes
            // loading last is what shows.
            output.albumArtUrl
                    .distinctUntilChanged()
                    .subscribe(::loadCoverArtImage, ::coverArtErrorHandler)
                    .disposedBy(disposeBag)

            // The emitted flag is passed through unchanged as the cast-visible binding variable.
            output.stopPlayback
                    .subscribe(::applyCastFlag, ::castStateErrorHandler)
                    .disposedBy(disposeBag)

            // combineLatest waits until both media and sponsorship have emitted once. After that,
            // a new value from either one re-applies the banner with the latest of the other.
            Observable.combineLatest(
                    output.currentMediaItem,
                    output.sponsorship,
                    { media: PlayableMedia, sponsorship: ClientDominationSponsorship -> Pair(media, sponsorship) }
            )
                    .subscribe(::applySponsorBanner, ::kotlinLogError)
                    .disposedBy(disposeBag)
        }
    }

    /**
     * Only an event arriving while the gate is open shows an ad. observeAdStatus is handed to
     * showInterstitialAds, and the trailing lambda reopens the gate.
     */
    private fun fragmentAdEvent(ad: AdConfig) {
        if (firstUpdatePending) {
            firstUpdatePending = false
            showInterstitialAds(ad, ::observeAdStatus) {
                firstUpdatePending = true
            }
        }
    }

    /**
     * take(1) ends the watch after the first matching status. doOnDispose also reopens the gate,
     * so clearing disposeBag first does not leave interstitials blocked.
     */
    private fun observeAdStatus() {
        // Allows the next interstitial once the ad service reports status 10004
        AdServiceHolder.getAdService()
                .observeInterstitialState()
                .filter { it == 10004 }
                .take(1)
                .doOnDispose { firstUpdatePending = true }
                .subscribe(
                        {
                            firstUpdatePending = true
                        },
                        ::kotlinLogError
                )
                .disposedBy(disposeBag)
    }

    /**
     * Logs the full stack trace, tagged with the runtime class's simple name.
     */
    private fun kotlinLogError(throwable: Throwable) {
        AndroidLogger.logError(
                javaClass.simpleName,
                throwable.stackTraceToString()
        )
    }

    /**
     * Discards the error without logging it.
     */
    private val ignoreErrorHandler: (Throwable) -> Unit = { }

    /**
     * Blank and null both count as missing. Example: coverImageURL " " gives imageURL, while
     * "x.jpg" gives "x.jpg".
     */
    private val coverImageUrlSelector = { media: PlayableMedia ->
        if (media.coverImageURL.isNullOrBlank()) {
            media.imageURL
        } else {
            media.coverImageURL
        }
    }

    /**
     * Compares exact strings: PAUSED and IDLE share one layout. Any other value, including null,
     * leaves the three views as they were.
     */
    private fun applyPlayerStateVisibility(state: String?) {
        when (state) {
            "PLAYING" -> {
                requireBinding().ivRadioPlayerPlayButton.visibility = View.GONE
                requireBinding().ivRadioPlayerPauseButton.visibility = View.VISIBLE
                requireBinding().pbRadioPlayerLoading.visibility = View.GONE
            }
            "PAUSED" -> {
                requireBinding().ivRadioPlayerPlayButton.visibility = View.VISIBLE
                requireBinding().ivRadioPlayerPauseButton.visibility = View.GONE
                requireBinding().pbRadioPlayerLoading.visibility = View.GONE
            }
            "BUFFERING" -> {
                requireBinding().ivRadioPlayerPlayButton.visibility = View.GONE
                requireBinding().ivRadioPlayerPauseButton.visibility = View.GONE
                requireBinding().pbRadioPlayerLoading.visibility = View.VISIBLE
            }
            "IDLE" -> {
                requireBinding().ivRadioPlayerPlayButton.visibility = View.VISIBLE
                requireBinding().ivRadioPlayerPauseButton.visibility = View.GONE
                requireBinding().pbRadioPlayerLoading.visibility = View.GONE
            }
        }
    }

    /**
     * The URL is stored before the binding check, so the fallback in CoverArtLoadCallback has it
     * even when the view is already gone.
     */
    private fun applyCoverArtSource(url: String) {
        coverImageUrl = url
        getBindingOrNull() ?: return

        ImageLoaderProvider.getImageLoader()
                .displayImageScaled(
                        url,
                        requireBinding().ivCoverArt,
                        ImageView.ScaleType.FIT_XY
                )
    }

    private fun bindMediaTexts(media: PlayableMedia) {
        // Kotlin's uppercase() is locale-invariant, so the title does not change with the device
        // language.
        requireBinding().tvRadioPlayerStationTitle.text = media.networkName.uppercase()
        requireBinding().tvRadioPlayerStationSubtitle.text = media.programmeName
        requireBinding().tvRadioPlayerMediaTitleFullscreen.text = media.displaySongName
        requireBinding().tvRadioPlayerMediaSubtitleFullscreen.text = media.displayArtistName
    }

    private fun applyBannerHidden(hidden: Boolean) {
        // The flag is inverted: hidden true makes the banner container invisible.
        UiHelper.setVisible(requireBinding().layoutRadioPlayerBanner.bannerContainer, !hidden)
    }

    private fun pausePlayback(unit: Unit) {
        // The Unit argument only satisfies the subscriber signature. With no activity or audio
        // player, nothing happens.
        rootActivity?.audioPlayer?.pause()
    }

    private fun resumePlayback(unit: Unit) {
        rootActivity?.audioPlayer?.resume()
    }

    private fun onMarginsChanged(isEnabled: Boolean) {
        // Reached from the lyricsEnabled output through applyMarginsFlag.
        updateControlMargins(isEnabled)
    }

    private fun updateControlMargins(isEnabled: Boolean) {
        // Requires the controls' parent to be a RelativeLayout, or the cast throws
        // ClassCastException. Only the bottom margin changes; left, top and right are kept.
        val params = requireBinding().vRadioPlayerControls.layoutParams as RelativeLayout.LayoutParams
        val bottomMarginRes = if (isEnabled) R.dimen.radio_player_controls_margin_bottom_ad else R.dimen.radio_player_controls_margin_bottom
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                resources.getDimensionPixelSize(bottomMarginRes))
        // The extra bottom spacer is shown only in the enabled layout.
        UiHelper.setVisible(requireBinding().vRadioPlayerBottomSpace, isEnabled)
    }

    /**
     * Every lookup goes through getBindingOrNull, so a station arriving after the view is
     * destroyed changes nothing. Colours come from getDefaultColor, which needs an attached
     * context.
     */
    private fun applyStationControls(station: Station) {
        getBindingOrNull()?.ivRadioPlayerInfoButton?.run {
            isEnabled = station.enableProfile
        }

        getBindingOrNull()?.ivRadioPlayerInfoButton?.setColorFilter(getDefaultColor(station.enableProfile), PorterDuff.Mode.SRC_IN)

        getBindingOrNull()?.ivRadioPlayerPlaylistButton?.run {
            isEnabled = station.enablePlaylist
        }

        getBindingOrNull()?.ivRadioPlayerPlaylistButton?.setColorFilter(getDefaultColor(station.enablePlaylist), PorterDuff.Mode.SRC_IN)

        // The highlights button is recoloured through its text colour rather than a colour filter.
        getBindingOrNull()?.rlRadioPlayerUpcomingHighlightsButton?.run {
            isEnabled = station.enableHighlight
        }

        getBindingOrNull()?.tvRadioPlayerUpcomingHighlights?.run {
            setTextColor(getDefaultColor(station.enableHighlight))
        }
    }

    private fun stationErrorHandler(throwable: Throwable) {
    }

    private fun applyLyricsText(lyricsModel: LyricsModel) {
        // Only null hides the lyrics; an empty body still shows the panel.
        requireBinding().setLyricsVisible(lyricsModel.lyricsBody != null)

        requireBinding().tvLyrics.text = lyricsModel.lyricsBody
    }

    private fun applyMarginsFlag(value: Boolean) {
        onMarginsChanged(value)
    }

    /**
     * A null URL makes !! throw NullPointerException, which the catch absorbs, so the current
     * image stays.
     */
    private fun loadCoverArtImage(coverArtUrl: String?) {
        try {
            ImageLoaderProvider.getImageLoader()
                    .displayImageWithListener(
                            coverArtUrl!!,
                            requireBinding().ivCoverArt,
                            ImageView.ScaleType.FIT_XY,
                            CoverArtLoadCallback()
                    )
        } catch (ex: NullPointerException) {

        }
    }

    // Falls back to the media's cover image when the cover art cannot be loaded
    private inner class CoverArtLoadCallback : Callback {
        /**
         * The exception is ignored. If the view is already gone the fallback is skipped; otherwise
         * coverImageUrl is shown scaled to fit.
         */
        override fun onError(e: Exception) {
            getBindingOrNull() ?: return

            ImageLoaderProvider.getImageLoader()
                    .displayImageScaled(
                            coverImageUrl,
                            requireBinding().ivCoverArt,
                            ImageView.ScaleType.FIT_XY
                    )
        }

        override fun onSuccess() {
        }
    }

    private fun coverArtErrorHandler(throwable: Throwable) {
    }

    private fun applyCastFlag(value: Boolean) {
        // The view model's stopPlayback value decides whether the cast control shows.
        requireBinding().setCastVisible(value)
    }

    private fun castStateErrorHandler(throwable: Throwable) {
    }

    private fun applySponsorBanner(pair: Pair<PlayableMedia, ClientDominationSponsorship>) {
        val media = pair.first
        val sponsorship = pair.second

        // All three checks must pass. Example: mediaId "a" with splinterStations ["a","b"] applies
        // the theme. If any check fails, nothing is reset and earlier theming stays.
        if (sponsorship.isEnabled && sponsorship.playerBanner.isEnabled && sponsorship.splinterStations.contains(media.mediaId)) {
            GlideImageLoaderProvider.getImageLoader().displayImage(sponsorship.playerBanner.imageUrl, requireBinding().ivPlayerBanner)

            applyBannerColor(sponsorship.theme.primaryColor)
            applyFontColor(sponsorship.theme.fontColor)
        }
    }

    private fun applyBannerColor(colorString: String) {
        // Color.parseColor throws IllegalArgumentException on unknown strings. Thrown inside
        // onNext, this reaches kotlinLogError and ends the combined subscription.
        requireBinding().svRadioPlayerContent.setBackgroundColor(Color.parseColor(colorString))
    }

    private fun applyFontColor(colorString: String) {
        // One colour is applied by view type. TextView is tested first, ImageView second, and
        // RelativeLayout gets its background tinted. A view of any other type is skipped.
        val color = Color.parseColor(colorString)
        val views = listOf<View>(
                requireBinding().ivCloseButton,
                requireBinding().tvRadioPlayerStationTitle,
                requireBinding().tvRadioPlayerStationSubtitle,
                requireBinding().tvRadioPlayerMediaTitleFullscreen,
                requireBinding().tvRadioPlayerMediaSubtitleFullscreen,
                requireBinding().ivLiveIndicator,
                requireBinding().tvLive,
                requireBinding().ivRadioPlayerPlayButton,
                requireBinding().ivRadioPlayerPauseButton,
                requireBinding().ivRadioPlayerInfoButton,
                requireBinding().ivRadioPlayerPlaylistButton,
                requireBinding().rlRadioPlayerUpcomingHighlightsButton,
                requireBinding().tvRadioPlayerUpcomingHighlights,
                requireBinding().ivOverflowButton,
                requireBinding().ivPlayerCastButton
        )

        for (view in views) {
            when (view) {
                is TextView -> view.setTextColor(color)
                is ImageView -> view.setColorFilter(color)
                is RelativeLayout -> view.background.setTint(color)
            }
        }

        // The loading spinner is tinted through its indeterminate tint list, since it is not in
        // the list above.
        requireBinding().pbRadioPlayerLoading.indeterminateTintList = ColorStateList.valueOf(color)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        // Every input is built from views, lifecycle streams or player streams; clicks() emits
        // Unit on each tap. If the view model is null, no events are wired.
        viewModel?.set(
                object : RadioPlayerViewModel.Events {
                    override fun companionClick(): Observable<Unit> = requireBinding().ivCoverArt.clicks()

                    override fun pressOverflowButton(): Observable<Unit> = requireBinding().ivOverflowButton.clicks()

                    override fun pause(): Observable<Unit> = requireBinding().ivRadioPlayerPauseButton.clicks()

                    override fun resume(): Observable<Unit> = requireBinding().ivRadioPlayerPlayButton.clicks()

                    override fun pressCloseButton(): Observable<Unit> = requireBinding().ivCloseButton.clicks()

                    override fun pressClosePlayer(): Observable<Unit> = this@RadioPlayerFragment.observeBackPressed().map { }

                    // Merges the state half of media-with-state with the plain playback state, so
                    // either source can move the buttons.
                    override fun playerState(): Observable<String> = Observable.merge(observeMediaWithState().map { it.second }, observePlaybackState())

                    override fun metaData(): Observable<String> = this@RadioPlayerFragment.observeStreamTitle()

                    override fun onStart(): Observable<Unit> = this@RadioPlayerFragment.appears()

                    override fun playableMedia(): Observable<PlayableMedia> = this@RadioPlayerFragment.observeCurrentMedia()
                            .map {
                                currentMedia = it

                                it
                            }

                    // blockingFirst waits on the click thread until current media emits. The cast
                    // assumes that media is a Station; otherwise the map throws
                    // ClassCastException.
                    override fun pressPlaylistButton(): Observable<Station> =
                            requireBinding().ivRadioPlayerPlaylistButton.clicks()
                                    .map { (this@RadioPlayerFragment.observeCurrentMedia().blockingFirst() as Station) }

                    override fun pressUpcomingHighlight(): Observable<Station> =
                            requireBinding().rlRadioPlayerUpcomingHighlightsButton.clicks()
                                    .map { (this@RadioPlayerFragment.observeCurrentMedia().blockingFirst() as Station) }

                    override fun pressInfoButton(): Observable<Station> =
                            requireBinding().ivRadioPlayerInfoButton.clicks()
                                    .map { (this@RadioPlayerFragment.observeCurrentMedia().blockingFirst() as Station) }

                    override fun playingToggle(): Observable<Boolean> = this@RadioPlayerFragment.observePlaying()

                    override fun pressCastButton(): Observable<Unit> = requireBinding().ivPlayerCastButton.clicks()

                    override fun castToggle(): Observable<Boolean> = this@RadioPlayerFragment.observeNetworkConnected()
                }
        )?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        // Highlights start disabled and grey until a station emits and applyStationControls
        // decides.
        requireBinding().rlRadioPlayerUpcomingHighlightsButton.isEnabled = false
        requireBinding().tvRadioPlayerUpcomingHighlights.setTextColor(getDefaultColor(false))

        // Rounds the cover art's outline with the spacing_22dp radius in pixels.
        val cornerRadius = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_22dp).toFloat()
        UiHelper.applyClipOutline(
                requireBinding().ivCoverArt,
                cornerRadius
        )

        // Android only scrolls a marquee-ellipsized TextView while it is selected.
        requireBinding().tvRadioPlayerStationTitle.isSelected = true
        requireBinding().tvRadioPlayerMediaTitleFullscreen.isSelected = true

        requireBinding().adCompanionView.setBackgroundColor(Color.parseColor("#00000000"))
        // Registers this fragment for the companion ad callbacks below.
        requireBinding().adCompanionView.setListener(this)

        registerLayoutListener()

        val context = requireContext()

        // Without Google Play services the cast button is hidden, and onResume skips the Cast
        // listener.
        if (PlayServicesChecker.isGooglePlayAvailable(context).not()) {
            UiHelper.setVisibilityState(requireBinding().ivPlayerCastButton, false, true)
        }
    }

    private fun getDefaultColor(enable: Boolean): Int {
        // Example: enabled gives white, disabled gives grey_50, resolved against the current
        // context's theme.
        val color = if (enable) R.color.white else R.color.grey_50

        return ContextCompat.getColor(requireContext(), color)
    }

    private fun registerLayoutListener() {
        // If the binding is gone, no listener is added; onDestroyView still tries removal.
        getBindingOrNull()?.svRadioPlayerContent?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun willLoadAd(adCompanionView: AdCompanionView) {
        // no-op
    }

    override fun shouldOverrideClickThrough(adCompanionView: AdCompanionView, uri: Uri): Boolean {
        return false
    }

    override fun willLeaveApplication(adCompanionView: AdCompanionView) {
        // Records onStationStarted with the current media id, or "" before any media.
        analyticsService.onStationStarted(currentMedia?.mediaId ?: "")
    }

    override fun didDisplayAd(adCompanionView: AdCompanionView) {
        // The cover art hides while the companion ad shows and comes back in didEndDisplay.
        getBindingOrNull()?.ivCoverArt?.run {
            visibility = View.GONE
        }

        analyticsService.onStationFavourited(currentMedia?.mediaId ?: "")
    }

    override fun didFailToDisplayAd(adCompanionView: AdCompanionView, error: Error) {
        // no-op
    }

    override fun didEndDisplay(adCompanionView: AdCompanionView) {
        getBindingOrNull()?.ivCoverArt?.run {
            visibility = View.VISIBLE
        }
    }

    override fun onRenderProcessGone(adCompanionView: AdCompanionView, didCrash: Boolean) {
        // no-op
    }

    /**
     * Sizes the background to the content's measured height on the first layout where both views
     * exist. It then unregisters itself; until then it runs on every layout.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (getBindingOrNull()?.vRadioPlayerBackground != null && getBindingOrNull()?.svRadioPlayerContent != null) {
                val layoutParams = requireBinding().vRadioPlayerBackground.layoutParams
                layoutParams.height = requireBinding().svRadioPlayerContent.height
                requireBinding().vRadioPlayerBackground.layoutParams = layoutParams

                requireBinding().svRadioPlayerContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ArticleDetailBindingBase {
        return ArticleDetailBindingBase.inflate(inflater)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding can still be reached for removal.
        requireBinding().svRadioPlayerContent.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume. The manager is kept, and onResume fetches it
        // again.
        castSessionListener?.let {
            castSessionManager?.removeSessionManagerListener(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Cast icon show and hide
        if (PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            registerCastListener()
        }

        // An existing audio player service forces the cast control visible; this method never
        // hides it.
        val service = rootActivity?.audioPlayer?.getService()

        if (service != null) {
            requireBinding().setCastVisible(true)
        }
    }

    /**
     * Each call builds a new listener and replaces the field; onPause has already removed the
     * previous one. Any Throwable from getting the shared CastContext aborts registration.
     */
    private fun registerCastListener() {
        try {
            castSessionManager = CastContext.getSharedInstance(requireContext())
                .sessionManager

            // An already-running session shows the cast control right away, before any callback
            // fires.
            if (castSessionManager?.currentCastSession != null) {
                requireBinding().setCastVisible(true)
            }
        } catch (ex: Throwable) {
            return
        }

        castSessionManager ?: return

        castSessionListener = object : SessionManagerListener<Session> {
            // The callbacks use requireBinding. This is safe because onPause removes the listener
            // before the view is destroyed.
            override fun onSessionEnding(session: Session) {
                requireBinding().setCastVisible(false)
            }

            override fun onSessionResumeFailed(session: Session, error: Int) {
            }

            override fun onSessionSuspended(session: Session, reason: Int) {
            }

            override fun onSessionStarted(session: Session, sessionId: String) {
                AndroidLogger.logDebug("RadioPlayerFragment", "onSessionStarting")
                // Reads the id from the session object rather than the sessionId parameter.
                castSessionId = session.sessionId ?: ""

                requireBinding().setCastVisible(true)
            }

            override fun onSessionStartFailed(session: Session, error: Int) {
                requireBinding().setCastVisible(false)
            }

            override fun onSessionStarting(session: Session) {
                AndroidLogger.logDebug("RadioPlayerFragment", "onSessionStarting")
            }

            override fun onSessionEnded(session: Session, error: Int) {
            }

            override fun onSessionResuming(session: Session, sessionId: String) {
            }

            override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
                // A resumed session restores the cast control just as a new one does.
                requireBinding().setCastVisible(true)
            }
        }.apply {
            castSessionManager?.addSessionManagerListener(this)
        }
    }
}
