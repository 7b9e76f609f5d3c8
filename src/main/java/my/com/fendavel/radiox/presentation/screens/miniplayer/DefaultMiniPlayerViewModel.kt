/*
 * Turns mini player view events and signal clicks into Output commands, and into state streams
 * that the view reads through bindings. Nothing happens until bind subscribes each incoming
 * stream. Commands are mapped and pushed into output, while selections, queue changes, titles and
 * the sponsorship feed the subjects behind bindings. A private isPlaying flag is shared by three
 * of those subscriptions to decide when a playing value is sent.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer

import environment.EnvironmentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultMiniPlayerViewModel(
    scheduler: SchedulerProvider,
    private val environmentService: EnvironmentService,
    private val configRepository: ConfigRepository
) :
    BaseViewModel(scheduler),
    MiniPlayerViewModel {
    private val navigateToSettingsSubject = PublishSubject.create<Unit>()
    private val closeFullScreenSubject = PublishSubject.create<Unit>()
    private val playMediaListSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    private val fullScreenSubject = PublishSubject.create<Unit>()
    private val dismissSubject = PublishSubject.create<Unit>()
    private val playlistOutputSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    /**
     * Like currentMediaItemSubject and sponsorshipSubject, this keeps its latest value for new
     * subscribers and for the synchronous reads inside bind. The publish subjects beside it
     * deliver only items emitted after a subscriber attaches.
     */
    private val playerStateSubject = BehaviorSubject.create<String>()
    private val currentMediaItemSubject = BehaviorSubject.create<PlayableMedia>()
    /**
     * As a PublishSubject, this gives a subscriber that attaches after a change nothing until the
     * next change.
     */
    private val isPlayingSubject = PublishSubject.create<Boolean>()
    private val refreshCastDeviceStateSubject = PublishSubject.create<Unit>()
    private val sponsorshipSubject = BehaviorSubject.create<ClientDominationSponsorship>()

    /**
     * Mirrors the last value sent on isPlayingSubject and starts false. The title and active-state
     * handlers check it so they don't resend the same value, but progress updates send true on
     * every tick that passes their filter.
     */
    private var isPlaying: Boolean = false

    // A new bindings object is handed out on every access.
    override val bindings: MiniPlayerViewModel.MiniPlayerBindings
        get() = object : MiniPlayerViewModel.MiniPlayerBindings {
            override val isPlaying: Observable<Boolean> get() = isPlayingSubject

            override val closeClicks: Observable<Unit> get() = dismissSubject

            override val queueUpdates: Observable<Pair<List<PlayableMedia>, Int>> get() = playlistOutputSubject

            override val currentMediaItem: Observable<PlayableMedia> get() = currentMediaItemSubject

            override val playerState: Observable<String> get() = playerStateSubject

            override val sponsorship: Observable<ClientDominationSponsorship> get() = sponsorshipSubject
        }

    /**
     * Built once, and each getter returns the same subject on every access. Items pushed before
     * bind subscribes are lost, since these are publish subjects.
     */
    override val signals: MiniPlayerViewModel.MiniPlayerSignals =
        object : MiniPlayerViewModel.MiniPlayerSignals {
            override val playClicks: PublishSubject<Unit>
                get() = navigateToSettingsSubject
            // Pause clicks feed fullScreenSubject, which bind() forwards to closeClicks.
            override val pauseClicks: PublishSubject<Unit>
                get() = fullScreenSubject
            override val stopClicks: PublishSubject<Unit>
                get() = refreshCastDeviceStateSubject
            override val queueChanges: PublishSubject<Pair<List<PlayableMedia>, Int>>
                get() = playMediaListSubject
            override val nextClicks: PublishSubject<Unit>
                get() = closeFullScreenSubject
        }

    /**
     * With a replay size of one, a subscriber that attaches late still receives the most recent
     * command, for example an Expand emitted before the view subscribed.
     */
    override val output: ReplaySubject<MiniPlayerViewModel.Output> = ReplaySubject.createWithSize<MiniPlayerViewModel.Output>(1)

    override fun bind(viewEvent: MiniPlayerViewModel.MiniPlayerViewEvents): Disposable {
        // Each call installs a new CompositeDisposable and returns it, so disposing the returned
        // value ends every subscription made below.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            signals.playClicks
                .map { MiniPlayerViewModel.Output.Expand }
                .bindTo(output)
        )

        compositeDisposable.add(
            signals.nextClicks
                .map { MiniPlayerViewModel.Output.Minimize }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pressPlayButton
                .map { MiniPlayerViewModel.Output.Resume }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pressPauseButton
                .map { MiniPlayerViewModel.Output.Pause }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.playerClicks
                .map {
                    // A click re-emits the current item as a fresh selection; radio items are sent
                    // as a Station, and anything else falls back to AudioClipModel.EMPTY_OBJECT
                    // when nothing has been selected yet.
                    if (currentMediaItemSubject.value?.isRadio == true) {
                        MiniPlayerViewModel.Output.StationSelected(currentMediaItemSubject.value as Station)
                    } else {
                        MiniPlayerViewModel.Output.MediaSelected(
                            currentMediaItemSubject.value ?: AudioClipModel.EMPTY_OBJECT
                        )
                    }
                }
                .bindTo(output)
        )

        // Only a switch to inactive while playing counts. A false with isPlaying true sends false
        // once, and later false events are filtered out because the flag is now false.
        compositeDisposable.add(
            viewEvent.activeStateChanges
                .filter { !it && isPlaying }
                .subscribe({
                    isPlaying = false
                    isPlayingSubject.onNext(false)
                }, {})
        )

        // Each pair is read as two counters. A pair of (0, 0) is dropped, while (0, 5) or (3, 0)
        // marks playback as started and sends true.
        compositeDisposable.add(
            viewEvent.progressUpdates
                .filter { it.first > 0 || it.second > 0 }
                .subscribe({
                    isPlaying = true
                    isPlayingSubject.onNext(true)
                }, {})
        )

        compositeDisposable.add(
            viewEvent.titles
                .subscribe({
                    // Only the exact string "PLAYING" sets the flag, and only while it is false.
                    // Every title, including that one, is then republished as the player state.
                    if (it == "PLAYING" && !isPlaying) {
                        isPlaying = true
                        isPlayingSubject.onNext(true)
                    }
                    playerStateSubject.onNext(it)
                }, {})
        )

        // The stored item is what a later player click re-emits. The empty error handlers here and
        // above mean a failing stream ends its subscription silently.
        compositeDisposable.add(
            viewEvent.mediaSelections
                .subscribe({ currentMediaItemSubject.onNext(it) }, {})
        )
        // Queue changes pass through unchanged to queueUpdates in bindings.
        compositeDisposable.add(
            signals.queueChanges
                .subscribe({ playlistOutputSubject.onNext(it) }, {})
        )

        compositeDisposable.add(
            signals.pauseClicks
                .subscribe({ dismissSubject.onNext(it) }, {})
        )

        // Stop clicks become a Stop command in output.
        compositeDisposable.add(
            signals.stopClicks
                .map { MiniPlayerViewModel.Output.Stop }
                .bindTo(output)
        )

        // Each appearance fetches the sponsorship again; flatMap keeps overlapping fetches, whose
        // results arrive in completion order.
        compositeDisposable.add(
            viewEvent.viewAppears
                .flatMap { configRepository.getClientDominationSponsorship().onErrorResumeNext(Observable.empty()) }
                .subscribe({ sponsorshipSubject.onNext(it) }, {})
        )

        // Clicks that arrive before any sponsorship has loaded are dropped. Once loaded, the value
        // is never cleared in this class, so the non-null assertion in the map always follows a
        // passing filter.
        compositeDisposable.add(
            viewEvent.sponsorClicks
                .filter { sponsorshipSubject.value != null }
                .map { MiniPlayerViewModel.Output.OpenUrl(sponsorshipSubject.value!!.link) }
                .bindTo(output)
        )

        // The caller owns this disposable and must dispose it when the view goes away.
        return compositeDisposable
    }
}
