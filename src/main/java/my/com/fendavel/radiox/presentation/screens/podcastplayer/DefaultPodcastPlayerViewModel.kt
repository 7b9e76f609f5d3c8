/*
 * Turns a podcast player screen's view events into state streams and navigation outputs. set()
 * subscribes to each event stream the view supplies and either relays it into one of this class's
 * subjects or maps it to an Output on the replayed output subject. getState() hands the view those
 * same subjects as read-only observables. Behavior subjects keep the latest media, player state,
 * progress, playlist and enabled flag, so the overflow, comments and share handlers can read them
 * when pressed. Publish subjects only forward button presses, slider moves and notification
 * toggles to observers already subscribed.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer

import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * podcastList pairs the episode list with the index of the episode the screen was opened for; for
 * example Pair(listOf(a, b, c), 1) makes every viewAppears event report b to analytics.
 */
class DefaultPodcastPlayerViewModel (
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticService: PlaybackTracker,
    private val podcastList: Pair<List<PlayableMedia>, Int>
)
    : BaseViewModel(scheduler), PodcastPlayerViewModel {

    class NavigatorImpl : PodcastPlayerViewModel.Navigator

    private val navigator: PodcastPlayerViewModel.Navigator = NavigatorImpl()

    /**
     * With a buffer of one, a view that subscribes again receives the most recent output once
     * more, not the whole history.
     */
    override val output: ReplaySubject<PodcastPlayerViewModel.Output> = ReplaySubject.createWithSize<PodcastPlayerViewModel.Output>(1)

    private val currentMediaItem = BehaviorSubject.create<PlayableMedia>()
    private val playerState = BehaviorSubject.create<String>()
    private val progress = BehaviorSubject.create<Pair<Long, Long>>()
    private val interstitialAd = PublishSubject.create<AdConfig>()
    private val enabled = BehaviorSubject.create<Boolean>()
    /**
     * Starts with an empty list so playlist() subscribers get a value before the view reports any
     * playlistUpdated event.
     */
    private val playlist = BehaviorSubject.createDefault<List<PlayableMedia>>(Collections.emptyList())

    /**
     * These publish subjects keep no value, so a press emitted before anything subscribes through
     * getState() is lost.
     */
    private val playPressed = PublishSubject.create<Unit>()
    private val pausePressed = PublishSubject.create<Unit>()
    private val skipForwardPressed = PublishSubject.create<Unit>()
    private val castButtonPressed = PublishSubject.create<Unit>()
    private val replayPressed = PublishSubject.create<Unit>()
    private val skipBackPressed = PublishSubject.create<Unit>()
    private val sliderPosition = PublishSubject.create<Int>()
    private val notificationsEnabled = PublishSubject.create<Boolean>()


    override fun set(viewEvent: PodcastPlayerViewModel.ViewEvent): Disposable {

        // A fresh CompositeDisposable is created on every call, and the returned instance is the
        // handle the caller uses to stop all subscriptions made here.
        this.compositeDisposable = CompositeDisposable()

        compositeDisposable += viewEvent.viewAppears()
            .subscribe({
                // Always reports the episode at the constructor's index, not whatever
                // currentMediaItem holds when the view appears.
                analyticService.onMediaPlayed(podcastList.first[podcastList.second])
            }) {}

        compositeDisposable += viewEvent.pressPlay()
            .subscribe({
                this.playPressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.pressPause()
            .subscribe({
                this.pausePressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.pressSkipForward()
            .subscribe({
                this.skipForwardPressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.pressCastDevice()
            .subscribe({
                this.castButtonPressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.pressReplay()
            .subscribe({
                this.replayPressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.pressSkipBack()
            .subscribe({
                this.skipBackPressed.onNext(Unit)
            }) {}

        compositeDisposable += viewEvent.sliderChanged()
            .subscribe({
                this.sliderPosition.onNext(it)
            }) {}


        compositeDisposable += viewEvent
            .pressMoreEpisodes()
            .map {
                PodcastPlayerViewModel.Output.ShowPlaylistOutput
            }
            .bindTo(output)

        // The two close events are merged, so either one produces the same CloseOutput.
        compositeDisposable += Observable
            .merge(viewEvent.pressClose(), viewEvent.pressClosePlayer())
            .map { PodcastPlayerViewModel.Output.CloseOutput }
            .bindTo(output)

        compositeDisposable += viewEvent
            .playerStateChanged()
            .subscribe({
                this.playerState.onNext(it)
            }) {

            }

        compositeDisposable += viewEvent
            .mediaChanged()
            .subscribe({
                this.currentMediaItem.onNext(it)
            }) {

            }

        compositeDisposable += viewEvent
            .progressUpdated()
            .subscribe({
                this.progress.onNext(it)
            }) {

            }

        compositeDisposable += viewEvent
            .playlistUpdated()
            .subscribe({
                this.playlist.onNext(it)
            }) {

            }

        // The advertisement config is read once per set() call, so a config change only takes
        // effect on the next call.
        val interstitial = this.configRepository.getAdvertisement().interstitial

        // Emit the interstitial ad once its configured delay (in seconds) has passed
        if (interstitial.isEnabled() && interstitial.duration != null) {

            // The timer fires once; with a duration of 30 the ad config is pushed about 30 seconds
            // after set() runs, and disposing the returned composite before then cancels it.
            compositeDisposable += Observable.timer(interstitial.duration!!.toLong(), TimeUnit.SECONDS)
                .compose(applySchedulers())
                .subscribe({
                    this.interstitialAd.onNext(interstitial)
                }) {

                }

        }

        compositeDisposable += viewEvent
            .toggleEnabled()
            .subscribe({
                this.enabled.onNext(it)
            }) {

            }

        compositeDisposable += viewEvent
            .pressOverflow()
            .map {
                // The item is read at press time from the behavior subject, so mediaChanged must
                // have emitted at least once before this press.
                PodcastPlayerViewModel.Output.ShowOptionsOutput(currentMediaItem.value!!)
            }.bindTo(output)

        compositeDisposable += viewEvent
            .pressComments()
            .map { PodcastPlayerViewModel.Output.ShowCommentsOutput(currentMediaItem.value!!) }.bindTo(output)

        compositeDisposable += viewEvent
            .pressShare()
            .map {
                // With progress (45000, 1800000) the share item carries 45000; with no progress
                // yet, or a first value of 0, it carries -1.
                PodcastPlayerViewModel.Output.ShareOutput(ShareItem(
                    currentMediaItem.value!!.programmeName,
                    currentMediaItem.value!!.artistName,
                    currentMediaItem.value!!.coverImageURL,
                    currentMediaItem.value!!.episodeShareUrl,
                    // Share the playback position only when one is known and positive
                    if (progress.hasValue() && progress.value!!.first > 0) progress.value!!.first else -1L
                ))
            }.bindTo(output)

        compositeDisposable += viewEvent
            .pressCastButton()
            .map { PodcastPlayerViewModel.Output.ShowCastDevicesOutput }.bindTo(output)
        // Unlike the other subscriptions, this one is registered through add() and passes no error
        // handler.
        compositeDisposable.add(viewEvent.toggleNotifications()
            .subscribe {
                if (!it) {
                    // When notifications are switched off, the application-wide sharedValue is
                    // reset before observers of notifications() are told.
                    RadioXApplication.getInstance()?.sharedValue = ""
                }
                notificationsEnabled.onNext(it)
            }
        )

        return compositeDisposable
    }

    /**
     * Each call builds a new wrapper, but all wrappers expose the same subjects, so the view can
     * subscribe before or after set() and still see later events.
     */
    override fun getState(): PodcastPlayerViewModel.ViewStreams {
        return object: PodcastPlayerViewModel.ViewStreams {
            override fun getCurrentMediaItem(): Observable<PlayableMedia> {
                return currentMediaItem
            }

            override fun getPlayerState(): Observable<String> {
                return playerState
            }

            /**
             * The first element of this pair is the position the share handler uses when it builds
             * the ShareItem.
             */
            override fun progress() : Observable<Pair<Long, Long>> {
                return progress
            }

            /**
             * A subscriber added after the timer has fired never sees the ad, because this subject
             * does not replay.
             */
            override fun interstitialAd(): Observable<AdConfig> {
                return interstitialAd
            }

            /**
             * Only toggles made while a subscriber is attached are delivered, since nothing is
             * stored.
             */
            override fun notifications(): Observable<Boolean> {
                return notificationsEnabled
            }

            override fun enabled(): Observable<Boolean> {
                return enabled
            }

            /**
             * Emits the empty default immediately, then each list from playlistUpdated.
             */
            override fun playlist(): Observable<List<PlayableMedia>> {
                return playlist
            }

            override fun playPressed(): Observable<Unit> {
                return playPressed
            }

            override fun pausePressed(): Observable<Unit> {
                return pausePressed
            }

            override fun skipForward(): Observable<Unit> {
                return skipForwardPressed
            }

            override fun castButton(): Observable<Unit> {
                return castButtonPressed
            }

            override fun replay(): Observable<Unit> {
                return replayPressed
            }

            override fun skipBack(): Observable<Unit> {
                return skipBackPressed
            }

            /**
             * Forwards raw slider positions from the view unchanged.
             */
            override fun sliderPosition(): Observable<Int> {
                return sliderPosition
            }
        }

    }

}
