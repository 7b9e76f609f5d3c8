/*
 * Drives the radio player screen: set() wires the view's event streams into private subjects and
 * the shared output stream, and outputs() exposes those subjects read-only to the view. Each
 * onStart reloads the selected station from the repository, republishes it and may schedule a
 * delayed deeplink navigation. Stream metadata is parsed into an ad keyword; a matching companion
 * ad replaces the album art and is tracked on display and on click, otherwise the song's album art
 * or the station image is shown. Mutable state such as selectedStation, the companion ad flags and
 * the last keyword is shared by these subscriptions, and most outputs only emit once set() has
 * been called.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import app.ads.AdConfig
import app.logging.AndroidLogger
import app.util.AdContextParser
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.CompanionAdsInfo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.LyricsModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * selectedStation is a var: it starts as the passed station and is replaced by repository
 * refreshes and by newly playing Station media.
 */
class DefaultRadioPlayerViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val radioRepository: RadioRepository,
    private val analyticsService: PlaybackTracker,
    private val deeplinkModel: DeeplinkModel,
    private var selectedStation: Station,
) : BaseViewModel(scheduler), RadioPlayerViewModel {

    /**
     * True while a companion ad image is the album art; handleSongAlbumArt then keeps the ad
     * image, and companionClick only acts while it is set.
     */
    private var companionAdShown = false

    /**
     * Stops a second delayed deeplink from being scheduled while one is pending; doFinally clears
     * it when that emission ends or is disposed.
     */
    private var deeplinkInProgress = false

    /**
     * The last companion ad that had an image; it is never reset to null after the ad ends, so
     * readers also check companionAdShown.
     */
    private var companionAdsInfo: CompanionAdsInfo? = null

    /**
     * The last ad keyword parsed from metadata; when the same keyword repeats, no new ad lookup is
     * made.
     */
    private var currentMetaData: String = ""

    /**
     * A size-one replay, so a view that subscribes late still receives the most recent navigation
     * output.
     */
    override val output: ReplaySubject<RadioPlayerViewModel.Output> = ReplaySubject.createWithSize(1)

    /**
     * Holds the last Station media item; only Station values reach it.
     */
    private val currentMediaItem = BehaviorSubject.create<PlayableMedia>()

    private val playerState = BehaviorSubject.create<String>()

    private val interstitial = PublishSubject.create<AdConfig>()

    private val playingState = BehaviorSubject.create<Boolean>()

    private val station = BehaviorSubject.create<Station>()

    private val lyrics = PublishSubject.create<LyricsModel>()

    private val albumArtUrl = BehaviorSubject.create<String>()

    /**
     * Starts at false so the view has a value before the remote config answers.
     */
    private val lyricsEnabled = BehaviorSubject.createDefault(false)

    private val resumeSubject = PublishSubject.create<Unit>()

    private val pauseSubject = PublishSubject.create<Unit>()

    private val stopPlayback = PublishSubject.create<Boolean>()

    private val sponsorship = BehaviorSubject.create<ClientDominationSponsorship>()

    /**
     * Prefers the cover image and falls back to imageURL when the cover is null or blank.
     */
    private fun stationImageUrl() = when {
        !selectedStation.coverImageURL.isNullOrBlank() -> selectedStation.coverImageURL
        else -> selectedStation.imageURL
    }

    /**
     * Highlight takes precedence over playlist when both apply. If neither matches the station's
     * flags, shouldNavigate is cleared so later onStart events stop trying.
     */
    private fun handleDeeplink(stationId: String, image: String?, groupId: String) {
        if (deeplinkModel.shouldNavigate && !deeplinkInProgress) {
            val action = when {
                selectedStation.enableHighlight && deeplinkModel.isUpcomingHighlightsRadioPlayer ->
                    Observable.just<RadioPlayerViewModel.Output>(RadioPlayerViewModel.Output.ShowUpcomingHighlight(groupId))
                selectedStation.enablePlaylist && deeplinkModel.isSongPlaylistRadioPlayer ->
                    Observable.just<RadioPlayerViewModel.Output>(RadioPlayerViewModel.Output.ShowMusicPlaylist(stationId, image))
                else -> {
                    deeplinkModel.shouldNavigate = false
                    null
                }
            } ?: return
            // Set before subscribing, so an onStart that arrives during the delay returns at the
            // guard above.
            deeplinkInProgress = true
            // Navigation is held back by configRepository.getLastPlayedTimestamp() milliseconds.
            // shouldNavigate is cleared only when the output is actually emitted. If this is
            // disposed first, doFinally frees the guard and shouldNavigate stays true, so the next
            // onStart tries again.
            compositeDisposable.add(action.delay(configRepository.getLastPlayedTimestamp(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .doFinally {
                    deeplinkInProgress = false
                }
                .subscribe({
                    deeplinkModel.shouldNavigate = false
                    output.onNext(it)
                }, {}))
        }
    }

    /**
     * Skipped only when both artist and song are empty; if just one is empty a lookup is still
     * made. When the lyrics flag is false, nothing is emitted.
     */
    private fun handleLyrics(station: Station) {
        if (station.artistName.isEmpty() && station.songName.isEmpty()) return
        val source = configRepository.isLyricsEnabled()
            .filter { isLyricsEnabled -> isLyricsEnabled }
            .flatMap { radioRepository.getLyrics(station.artistName, station.songName) }
            .compose(applySchedulers())
        compositeDisposable.add(source.subscribe({
            lyrics.onNext(it)
        }, {
            AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
        }))
    }


    /**
     * Forwards every value of the lyrics flag. It is subscribed again on each station refresh, so
     * several subscriptions can feed the subject at once.
     */
    private fun handleLyricsRemoteConfig() {
        val source = configRepository.isLyricsEnabled()
        compositeDisposable.add(source.subscribe({
            lyricsEnabled.onNext(it)
        }, {
            AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
        }))
    }

    /**
     * Picks the art in this order: the active companion ad image, the station image when there is
     * no song info, the fetched album art, and the station image if the fetched URL is empty.
     * Fetch errors are only logged, so the previous art stays.
     */
    private fun handleSongAlbumArt(station: Station) {
        // Keep showing the companion ad image while one is active
        if (companionAdShown && companionAdsInfo != null) {
            albumArtUrl.onNext(companionAdsInfo?.imageUrl.orEmpty())
            return
        }
        // Reached when no ad is active or no ad info exists, so the flag is brought in line with
        // that.
        companionAdShown = false
        if (station.artistName.isEmpty() && station.songName.isEmpty()) {
            albumArtUrl.onNext(station.coverImageURL.takeIf { !it.isNullOrBlank() } ?: station.imageURL)
            return
        }
        compositeDisposable.add(radioRepository.getAlbumArt(station.songName, station.artistName)
            .compose(applySchedulers())
            .subscribe({
                if (it.url.isNotEmpty()) {
                    albumArtUrl.onNext(it.url)
                } else {
                    albumArtUrl.onNext(station.coverImageURL.takeIf { !it.isNullOrBlank() }
                        ?: station.imageURL)
                }
            }, {
                AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
            }))
    }

    /**
     * A fire-and-forget impression ping; its result and any error are ignored.
     */
    private fun notifyAdsAlbumArtsIsShown(impressionUrl: String) {
        compositeDisposable.add(
            radioRepository.trackImpression(impressionUrl)
                .compose(applySchedulers())
                .subscribe({}, {})
        )
    }

    /**
     * Each call starts a new CompositeDisposable. Every subscription below joins it, including
     * nested ones added later, and it is returned so the caller decides when the screen's work is
     * disposed.
     */
    override fun set(viewEvent: RadioPlayerViewModel.Events): Disposable {
        compositeDisposable = CompositeDisposable()

        // Every onStart reloads the station by the current selectedStation id. Results equal to
        // Station.ERROR_MODEL are dropped, which keeps the previous station.
        val updatedStation = viewEvent.onStart()
            .flatMap {
                radioRepository.getStation(selectedStation.id)
            }.filter { it != Station.ERROR_MODEL }
        compositeDisposable.add(updatedStation.subscribe({
            selectedStation = it
            analyticsService.onRadioPlayed(selectedStation)
            station.onNext(selectedStation)
            handleDeeplink(selectedStation.mediaId, it.getLogoUrl(), selectedStation.groupId)
            handleLyricsRemoteConfig()
        }, {}))

        compositeDisposable.add(
            viewEvent.resume()
                .bindTo(resumeSubject)
        )

        compositeDisposable.add(
            viewEvent.pause()
                .bindTo(pauseSubject)
        )

        // The info and playlist buttons open screens for the station carried by the event, not for
        // selectedStation.
        val pressInfoButton = viewEvent.pressInfoButton()
            .map<RadioPlayerViewModel.Output> { RadioPlayerViewModel.Output.ShowRadioProfile(it.id) }

        compositeDisposable.add(
            pressInfoButton
                .bindTo(output)
        )

        val pressPlaylistButton = viewEvent.pressPlaylistButton()
            .map<RadioPlayerViewModel.Output> { RadioPlayerViewModel.Output.ShowMusicPlaylist(it.id, it.getLogoUrl()) }

        compositeDisposable.add(
            pressPlaylistButton
                .bindTo(output)
        )

        // The station is looked up in config by id for the analytics call, then the highlight
        // screen is opened with the event's group id.
        val pressHighlightButton = viewEvent.pressUpcomingHighlight()
            .map<RadioPlayerViewModel.Output> {
                val currentStation = configRepository.getRadioStationById(it.id)
                analyticsService.onRadioFavourited(currentStation)
                RadioPlayerViewModel.Output.ShowUpcomingHighlight(it.groupId)
            }

        compositeDisposable.add(
            pressHighlightButton
                .bindTo(output)
        )

        // Both close events map to the same Close output.
        val pressCloseButton =
            Observable.merge(viewEvent.pressCloseButton(), viewEvent.pressClosePlayer())
                .map<RadioPlayerViewModel.Output> { RadioPlayerViewModel.Output.Close }

        compositeDisposable.add(
            pressCloseButton
                .bindTo(output)
        )

        compositeDisposable.add(viewEvent.playerState()
            .subscribe({
                playerState.onNext(it)
            }, {
            }))

        // Only Station media pass. Other PlayableMedia kinds are dropped here, so they change
        // neither the art, the station nor the lyrics.
        val currentPlayableMedia = viewEvent.playableMedia()
            .flatMap {
                if (it is Station) Observable.just(it) else Observable.empty<Station>()
            }
        compositeDisposable.add(currentPlayableMedia.subscribe({
            handleSongAlbumArt(it)
            // While a deeplink navigation is pending, selectedStation is not replaced, so the
            // navigation keeps the station loaded on start. Otherwise a new mediaId becomes the
            // selected station and is republished.
            if (!deeplinkModel.shouldNavigate && selectedStation.mediaId != it.mediaId) {
                selectedStation = it
                station.onNext(selectedStation)
            }
            currentMediaItem.onNext(it)
            handleLyrics(it)
        }, {
        }))

        // Worked case: keyword A fetches ads, and a second A is ignored. An empty keyword restores
        // the station image and clears the stored keyword, so when A arrives again it fetches
        // again.
        compositeDisposable.add(viewEvent.metaData()
            .subscribe({
                val keyword = AdContextParser.extractAdContext(it)
                if (keyword.isEmpty()) {
                    albumArtUrl.onNext(stationImageUrl())
                    currentMetaData = keyword
                    companionAdShown = false
                    return@subscribe
                }
                if (keyword == currentMetaData) return@subscribe
                currentMetaData = keyword
                // This nested subscription joins the same container, so disposing the result of
                // set() also cancels ad lookups that are still pending.
                compositeDisposable.add(radioRepository.getCompanionAds(keyword)
                    .compose(applySchedulers())
                    .subscribe({
                        // An ad with an image becomes the album art and is marked active before
                        // its impression is tracked. An empty image or a lookup error falls back
                        // to the station image.
                        if (it.imageUrl.isNotEmpty()) {
                            albumArtUrl.onNext(it.imageUrl)
                            companionAdShown = true
                            companionAdsInfo = it
                            notifyAdsAlbumArtsIsShown(it.impressionUrl)
                        } else {
                            companionAdShown = false
                            albumArtUrl.onNext(stationImageUrl())
                        }
                    }, {
                        companionAdShown = false
                        albumArtUrl.onNext(stationImageUrl())
                    }))
            }, {
                companionAdShown = false
                albumArtUrl.onNext(stationImageUrl())
            }))

        // The timer emits once after duration seconds and repeat() subscribes again, so with a
        // duration of 30 the interstitial fires at 30, 60, 90 seconds and on. A null duration or a
        // disabled config schedules nothing.
        val configInterstitialAd = configRepository.getAdvertisement().interstitial
        configInterstitialAd.duration?.let { adDuration ->
            if (configInterstitialAd.isEnabled()) {
                val adInterstitialDelay =
                    Observable.timer(adDuration.toLong(), TimeUnit.SECONDS)
                        .compose(applySchedulers())
                        .repeat()
                compositeDisposable.add(adInterstitialDelay.subscribe({
                    interstitial.onNext(configInterstitialAd)
                }, {
                    AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
                }))
            }
        }

        compositeDisposable.add(viewEvent.playingToggle()
            .subscribe({
                playingState.onNext(it)
            }, {}))

        compositeDisposable.add(viewEvent.pressOverflowButton()
            .map<RadioPlayerViewModel.Output> { RadioPlayerViewModel.Output.ShowAlarmTimer }
            .bindTo(output))

        compositeDisposable.add(viewEvent.pressCastButton()
            .map<RadioPlayerViewModel.Output> { RadioPlayerViewModel.Output.ShowCastDevices }
            .bindTo(output))

        // A false toggle clears the application's sharedValue before the value is forwarded to
        // stopPlayback.
        compositeDisposable.add(viewEvent.castToggle()
            .subscribe({
                if (!it) {
                    RadioXApplication.instance?.sharedValue = ""
                }
                stopPlayback.onNext(it)
            }, {}))

        // Sponsorship is fetched again on every onStart, and the BehaviorSubject replays the
        // latest value to new observers.
        compositeDisposable.add(viewEvent.onStart()
            .flatMap { configRepository.getClientDominationSponsorship() }
            .subscribe({ sponsorship.onNext(it) }, {
                AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
            }))

        // The filters read the mutable ad fields at click time. The value is copied into a local
        // because the var could change between the null check and its use.
        compositeDisposable.add(viewEvent.companionClick()
            .filter { companionAdShown }
            .filter { companionAdsInfo != null }
            .subscribe({
                val info = companionAdsInfo
                if (info != null) {
                    output.onNext(RadioPlayerViewModel.Output.OpenUrl(info.adsUrl))
                    compositeDisposable.add(
                        radioRepository.trackClick(info.clickTrackingUrl)
                            .compose(applySchedulers())
                            .subscribe({}, {})
                    )
                }
            }, {}))

        return compositeDisposable
    }

    /**
     * Each call returns a new wrapper, but every property forwards to the same subjects. They are
     * typed as Observable so the view cannot push values into them.
     */
    override fun outputs(): RadioPlayerViewModel.Outputs = object : RadioPlayerViewModel.Outputs {
        override val pauseSubject: Observable<Unit>
            get() = this@DefaultRadioPlayerViewModel.pauseSubject

        override val interstitial: Observable<AdConfig>
            get() = this@DefaultRadioPlayerViewModel.interstitial

        override val lyricsEnabled: Observable<Boolean>
            get() = this@DefaultRadioPlayerViewModel.lyricsEnabled

        override val stopPlayback: Observable<Boolean>
            get() = this@DefaultRadioPlayerViewModel.stopPlayback

        override val lyrics: Observable<LyricsModel>
            get() = this@DefaultRadioPlayerViewModel.lyrics

        override val resumeSubject: Observable<Unit>
            get() = this@DefaultRadioPlayerViewModel.resumeSubject

        override val playingState: Observable<Boolean>
            get() = this@DefaultRadioPlayerViewModel.playingState

        override val currentMediaItem: Observable<PlayableMedia>
            get() = this@DefaultRadioPlayerViewModel.currentMediaItem

        override val playerState: Observable<String>
            get() = this@DefaultRadioPlayerViewModel.playerState

        override val albumArtUrl: Observable<String>
            get() = this@DefaultRadioPlayerViewModel.albumArtUrl

        override val station: Observable<Station>
            get() = this@DefaultRadioPlayerViewModel.station

        override val sponsorship: Observable<ClientDominationSponsorship>
            get() = this@DefaultRadioPlayerViewModel.sponsorship
    }

}
