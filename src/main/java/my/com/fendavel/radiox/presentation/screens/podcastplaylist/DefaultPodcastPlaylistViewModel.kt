/*
 * Drives the podcast playlist screen by turning view events into outputs and keeping the clip list
 * and current media as state streams. subscribeViewEvents must run first, since it creates the
 * disposable container that updateSeen later adds its cache saves to. Selecting or pressing a new
 * clip marks it played in the followed podcast record. That record is then saved, followed by its
 * cache.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import app.logging.AndroidLogger
import app.logging.LoggerService
import schedulers.SchedulerProvider

class DefaultPodcastPlaylistViewModel(
        schedulerProvider: SchedulerProvider,
        private val configRepository: ConfigRepository,
        private val loggerService: LoggerService,
        private val analyticsService: AnalyticsTracker) : BaseViewModel(schedulerProvider),
        PodcastPlaylistViewModel {

    //region Variables
    private var audioClip: AudioClipModel? = null
    /**
     * Last clip list taken from the view, used when clip states are reset after a media change.
     */
    private var currentClips: List<AudioClipModel> = emptyList()
    /**
     * Play state of the last selected media; only the value "PLAYING" is ever compared against.
     */
    private var playState: String? = null
    private val navigation: PodcastPlaylistViewModel.Actions = PodcastPlaylistNavigationImpl()
    /**
     * Replays only the latest output, so a view that subscribes late still gets the last Dismiss,
     * Cancel or PlayClips.
     */
    override val output: ReplaySubject<PodcastPlaylistViewModel.Output> = ReplaySubject.createWithSize(1)
    /**
     * Starts with an empty list, so audioClips emits at once, before any clips arrive.
     */
    private val audioClipsSubject = BehaviorSubject.createDefault<List<AudioClipModel>>(emptyList())
    private val toggleSubject = BehaviorSubject.create<Boolean>()
    private val currentMediaSubject = BehaviorSubject.create<Pair<PlayableMedia, String>>()
    //endregion

    //region ViewEvent
    override fun subscribeViewEvents(viewEvent: PodcastPlaylistViewModel.ViewEvent): Disposable {
        // A new container is made for each subscription; the returned disposable also holds the
        // cache saves started by updateSeen.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(Observable.merge(viewEvent.closeClicks, viewEvent.navigateBack)
                .map<PodcastPlaylistViewModel.Output> { PodcastPlaylistViewModel.Output.Dismiss }.bind(output))

        // Only the first non-empty list whose first item is an AudioClipModel is used, and the
        // cast assumes every other item is a clip too.
        compositeDisposable.add(viewEvent.playableMedia.filter {
            it.isNotEmpty() && it.first() is AudioClipModel
        }.take(1).subscribe({
            currentClips = it as List<AudioClipModel>
            audioClipsSubject.onNext(currentClips)
        }, { }))

        compositeDisposable.add(viewEvent.mediaSelected.subscribe({
            audioClip = it.first as AudioClipModel
            playState = it.second
            // A clip is marked seen only when it is new and actually playing, so a paused new clip
            // stays new.
            audioClip?.let { clip ->
                if (clip.new && playState == "PLAYING")
                    updateSeen(clip)
            }
            resetClipStates(currentClips, audioClip, playState)
            currentMediaSubject.onNext(it)
        }, { }))

        compositeDisposable.add(viewEvent.pressPodcastItem.subscribe({
            val podcastItemSelected = it.first[it.second]
            if (podcastItemSelected.new) {
                // updateSeen runs before the flag is cleared because it checks the clip's new flag
                // itself.
                updateSeen(podcastItemSelected)
                it.first[it.second].new = false
                // Re-emits the same list so observers redraw the cleared new badge.
                audioClipsSubject.onNext(it.first)
            }
            // Pressing the clip already playing (for example mediaId 42 with state PLAYING) emits
            // Cancel. Pressing that clip while paused, or any other clip, is tracked and played
            // from its index.
            if (audioClip?.mediaId == podcastItemSelected.mediaId && playState == "PLAYING") {
                output.onNext(PodcastPlaylistViewModel.Output.Cancel)
            } else {
                analyticsService.trackPodcastPlay(podcastItemSelected)
                output.onNext(PodcastPlaylistViewModel.Output.PlayClips(it.first, it.second))
            }
        }, { }))

        return compositeDisposable
    }
    //endregion

    private fun updateSeen(audioClipModel: AudioClipModel) {
        // Looks up the followed podcast by the clip's playlist id. Nothing happens unless it
        // exists, is not EMPTY_MODEL, is followed and the clip is still new.
        configRepository.getPodcastFollow().getDefaultPodcastFollowableModel(audioClipModel.playlistId)?.let {
            if (it != PodcastModel.EMPTY_MODEL && it.following && audioClipModel.new) {
                // The follow record is updated in place, and that same object is saved back.
                configRepository.getPodcastFollow().run {
                    updateEpisodePlayed(it.id, audioClipModel.mediaId.toInt())
                    configRepository.savePodcastFollow(this)
                }
                // Re-reads the model after saving so the cache gets the updated episode state; the
                // save runs on the applied schedulers and is disposed along with the view
                // subscription.
                configRepository.getPodcastFollow().getDefaultPodcastFollowableModel(it.id)?.let { updatedModel ->
                    compositeDisposable.add(configRepository.savePodcastCache(PodcastCache(podcastModel = updatedModel))
                            .compose(applySchedulers())
                            .doOnError { e -> loggerService.logException(SyokMiddlewareApiException(e)) }
                            .subscribe({
                                AndroidLogger.logDebug("SyncWorks", "Update Podcast Follow Model")
                            }, { e ->
                                AndroidLogger.logError("SyncWorks", e.toString())
                            }))
                }
            }
        }
    }

    //region ViewState
    override val viewState: PodcastPlaylistViewModel.ViewState
        get() = object: PodcastPlaylistViewModel.ViewState {
            override val currentMedia: Observable<Pair<PlayableMedia, String>>
                get() = currentMediaSubject
            override val audioClips: Observable<List<AudioClipModel>>
                get() = audioClipsSubject
        }
    //endregion
}
