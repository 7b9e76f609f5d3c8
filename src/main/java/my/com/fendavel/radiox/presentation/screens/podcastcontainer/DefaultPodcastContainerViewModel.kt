/*
 * A view model for the podcast container screen that turns view events and signals from child
 * screens into one replayed stream of navigation and display outputs, and reports screen
 * analytics. Child screens push values into private PublishSubjects exposed through the subjects
 * object. bindViewEvents subscribes to each of them and maps most to a PodcastContainerOutput
 * written into output, while title and podcast signals only go to the analytics tracker. Values
 * pushed before bindViewEvents has subscribed are lost, because a PublishSubject does not buffer.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerViewModel.PodcastContainerEvents
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerViewModel.PodcastContainerOutput
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerViewModel.PodcastContainerSubjects
import schedulers.SchedulerProvider

class DefaultPodcastContainerViewModel(
        schedulerProvider: SchedulerProvider,
        private val analyticsService: AnalyticsTracker) : BaseViewModel(schedulerProvider),
        PodcastContainerViewModel {

    /**
     * ReplaySubject.create keeps every output emitted so far and replays all of them to each new
     * subscriber, so a view that subscribes late, for example after rebinding, still receives
     * earlier outputs such as ShowPodcastOutput.
     */
    override val output: ReplaySubject<PodcastContainerOutput> =
            ReplaySubject.create<PodcastContainerOutput>()

    /**
     * Kept outside bindViewEvents, so it is not reset when the view binds again; after the first
     * appearance every later one, even after a rebind, emits UpdateTitleOutput.
     */
    private var isPodcastShown = false
    private val closeSubject = PublishSubject.create<Unit>()
    /**
     * Carries a playlist, an index and a flag; bindViewEvents passes all three unchanged into
     * PlaylistLoadedOutput.
     */
    private val playlistWithIndexSubject = PublishSubject.create<Triple<List<PlayableMedia>, Int, Boolean>>()
    private val episodeSubject = PublishSubject.create<Unit>()
    private val screenTitleSubject = PublishSubject.create<String>()
    private val podcastSubject = PublishSubject.create<PodcastModel>()
    private val playerSubject = PublishSubject.create<Unit>()
    private val playlistSubject = PublishSubject.create<Pair<List<PlayableMedia>, Int>>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val retrySubject = PublishSubject.create<Unit>()
    /**
     * Holds the latest title received on screenTitleSubject and is overwritten by each new one.
     */
    private var screenTitle = ""

    /**
     * Each property returns the same instance as the matching private field, so values pushed
     * through this object reach the subscriptions made in bindViewEvents.
     */
    override val subjects: PodcastContainerSubjects =
        object : PodcastContainerSubjects {
            override val screenTitleSubject: PublishSubject<String> = this@DefaultPodcastContainerViewModel.screenTitleSubject
            override val closeSubject: PublishSubject<Unit> = this@DefaultPodcastContainerViewModel.closeSubject
            override val retrySubject: PublishSubject<Unit> = this@DefaultPodcastContainerViewModel.retrySubject
            override val playerSubject: PublishSubject<Unit> = this@DefaultPodcastContainerViewModel.playerSubject
            override val refreshSubject: PublishSubject<Unit> = this@DefaultPodcastContainerViewModel.refreshSubject
            override val podcastSubject: PublishSubject<PodcastModel> = this@DefaultPodcastContainerViewModel.podcastSubject
            override val playlistSubject: PublishSubject<Pair<List<PlayableMedia>, Int>> = this@DefaultPodcastContainerViewModel.playlistSubject
            override val playlistWithIndexSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>> = this@DefaultPodcastContainerViewModel.playlistWithIndexSubject
            override val episodeSubject: PublishSubject<Unit> = this@DefaultPodcastContainerViewModel.episodeSubject
        }

    override fun bindViewEvents(viewEvent: PodcastContainerEvents): Disposable {
        // A fresh CompositeDisposable is created on every bind and returned, so the caller owns
        // disposal of that bind's subscriptions.
        compositeDisposable = CompositeDisposable()

        // Tracks the screen entry, plus an extra event for the two podcast screens
        compositeDisposable.add(subjects.screenTitleSubject
            .subscribe({
                       screenTitle = it
                       analyticsService.trackScreenEnter(screenTitle)
                       // Titles are compared as exact, case-sensitive strings: "Podcast" records
                       // trackScreenEnter and then trackLibraryOpen, "Podcast List" records
                       // trackScreenEnter and then trackDownloadsOpen, and any other title records
                       // only trackScreenEnter.
                       when (screenTitle){
                           "Podcast" -> {
                               analyticsService.trackLibraryOpen()
                           }
                           "Podcast List" -> {
                               analyticsService.trackDownloadsOpen()
                           }
                       }

            }, {}))

        // Each podcast received is only reported to analytics; no output is produced for it.
        compositeDisposable.add(subjects.podcastSubject
            .subscribe({
                       analyticsService.trackPodcastView(it)
            }, {}))
        // The first appearance shows the podcast screen, later ones update the title
        compositeDisposable.add(viewEvent.viewAppeared
            .subscribe({
                if (!isPodcastShown) {
                    output.onNext(PodcastContainerOutput.ShowPodcastOutput)
                    isPodcastShown = true
                } else {
                    output.onNext(PodcastContainerOutput.UpdateTitleOutput)
                }
            }, {}))
        // From here on, each source maps every emission to one PodcastContainerOutput and forwards
        // it into output through bindTo; for Unit sources the emitted value is ignored and a fixed
        // output is sent.
        compositeDisposable.add(viewEvent.pressBackButton
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.BackOutput
            }.bindTo(output))
        compositeDisposable.add(subjects.playlistWithIndexSubject
            .map<PodcastContainerOutput> {
                // The Triple is split into its three parts in order: playlist, index, flag.
                PodcastContainerOutput.PlaylistLoadedOutput(it.first, it.second, it.third)
            }.bindTo(output))
        compositeDisposable.add(subjects.episodeSubject
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.ShowPlaylistOutput
            }.bindTo(output))
        compositeDisposable.add(subjects.closeSubject
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.CloseOutput
            }.bindTo(output))
        compositeDisposable.add(subjects.playerSubject
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.ShowPlayerOutput
            }.bindTo(output))
        compositeDisposable.add(subjects.playlistSubject
            .map<PodcastContainerOutput> {
                // The whole Pair of playlist and index is wrapped as it is, unlike the Triple
                // above, which is split into its parts.
                PodcastContainerOutput.PlayPodcastListOutput(it)
            }.bindTo(output))
        compositeDisposable.add(subjects.refreshSubject
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.ShowEpisodeOutput
            }.bindTo(output))
        compositeDisposable.add(subjects.retrySubject
            .map<PodcastContainerOutput> {
                PodcastContainerOutput.RetryOutput
            }.bindTo(output))

        // Disposing this return value ends every subscription made above, but output is never
        // completed here, so it keeps its replay history across binds.
        return compositeDisposable
    }
}
