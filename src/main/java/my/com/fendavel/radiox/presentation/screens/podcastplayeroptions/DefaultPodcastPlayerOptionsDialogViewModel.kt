/*
 * Drives a podcast player options dialog with RxJava subjects. The view passes its event streams
 * to bindViewEvents, which subscribes to them and returns one composite disposable for the caller
 * to dispose. A start trigger loads the current episode's audio clip, then its show details, and
 * from these pushes downloadability, download status and progress into the subjects the view reads
 * through state. Download clicks act on the clip cached by that start flow, so the start trigger
 * must fire first; before that they see AudioClipModel.EMPTY_OBJECT. Navigation requests go out
 * through output.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultPodcastPlayerOptionsDialogViewModel(private val currentPlayingMedia: PlayableMedia,
                                                      private val podcastRepository: PodcastRepository,
                                                      schedulerProvider: SchedulerProvider) : BaseViewModel(schedulerProvider),
        PodcastPlayerOptionsViewModel {

    /**
     * Starts at false, so an isLoading subscriber gets a value at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Has no default, so a late subscriber gets the last play state but nothing until
     * isPlayingChanged first emits.
     */
    private val toggleSubject = BehaviorSubject.create<Boolean>()
    /**
     * These publish subjects keep no values, so the view must subscribe through state before the
     * start trigger fires or the first media, downloadable and status values are lost.
     */
    private val mediaSubject = PublishSubject.create<PlayableMedia>()

    private val progressSubject = PublishSubject.create<Int>()
    private val downloadStatusSubject = PublishSubject.create<DownloadItemStatus>()
    private val downloadableSubject = PublishSubject.create<Boolean>()

    private val input: PodcastPlayerOptionsViewModel.PodcastPlayerOptionsInput = EmptyActions()
    /**
     * ReplaySubject.create takes a capacity hint, not a size limit, so every output emitted so far
     * is replayed to each new subscriber.
     */
    override val output: ReplaySubject<PodcastPlayerOptionsViewModel.PodcastPlayerOptionsOutput> = ReplaySubject.create(1)

    // A new view of the subjects is handed out on every access
    override val state: PodcastPlayerOptionsViewModel.PodcastPlayerOptionsState
        get() = object : PodcastPlayerOptionsViewModel.PodcastPlayerOptionsState {
            override fun observeDownloadStatus(): Observable<DownloadItemStatus> = downloadStatusSubject

            override fun observePlayableMedia(): Observable<PlayableMedia> = mediaSubject

            override fun observeProgress(): Observable<Int> = progressSubject

            override fun observeIsPlaying(): Observable<Boolean> = toggleSubject

            override fun isDownloadable(): Observable<Boolean> = downloadableSubject

            override val isLoading: Observable<Boolean> = loadingSubject
        }

    /**
     * Replaced in handleStartScreen once the repository returns the clip; the download handlers
     * read whatever value is here when clicked.
     */
    private var audioClip = AudioClipModel.EMPTY_OBJECT

    private fun handleStartScreen() {
        // Media and a provisional false for downloadable go out before any repository call, so the
        // view has something to draw while loading.
        mediaSubject.onNext(currentPlayingMedia)
        downloadableSubject.onNext(false)

        compositeDisposable.add(
                podcastRepository.getAudioClip(currentPlayingMedia.mediaId.toInt())
                        .compose(applySchedulers())
                        .flatMap {
                            // The clip is cached before the details call so later handlers and
                            // updateDownloadingData see it.
                            this.audioClip = it

                            if (it.isDownloaded) downloadStatusSubject.onNext(DownloadItemStatus.DOWNLOADED)

                            // Chained with flatMap, so the show details are only requested after
                            // the clip has arrived.
                            podcastRepository.getPodcastDetails(it.showId, 1, 1)
                                    .compose(applySchedulers())
                        }
                        .subscribe {
                            downloadableSubject.onNext(it.isDownloadable)

                            // Runs after audioClip is set, which the isItemDownloaded branch needs
                            // for its mediaId.
                            updateDownloadingData()
                        })
    }

    /**
     * Each emission of getDownloadItems adds new inner subscriptions to the current composite. A
     * matching download record supplies status and progress; with no record, only the downloaded
     * flag is checked.
     */
    private fun updateDownloadingData() {
        compositeDisposable.add(
                podcastRepository.getDownloadItems()
                        .subscribe {
                            val downloadItem = it.firstOrNull { d -> d.contentIdentifier == currentPlayingMedia.mediaId }

                            if (downloadItem != null) {

                                compositeDisposable.add(podcastRepository.getDownloadItemById(downloadItem.contentIdentifier)
                                        .subscribe {
                                            if (it != null) {
                                                // A missing status is published as NONE.
                                                downloadStatusSubject.onNext(it.status ?: DownloadItemStatus.NONE)

                                                progressSubject.onNext(it.progress.toInt())
                                            } else
                                                downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                                        })
                            }


                            if (downloadItem == null) {

                                compositeDisposable.add(podcastRepository.isItemDownloaded(this.audioClip.mediaId)
                                        .subscribe {
                                            this.audioClip.isDownloaded = it

                                            // A false result publishes nothing, so an earlier
                                            // status stays visible.
                                            if (it) downloadStatusSubject.onNext(DownloadItemStatus.DOWNLOADED)
                                        })
                            }
                        }
        )
    }

    /**
     * Each call creates a new composite. Later handleStartScreen and updateDownloadingData
     * subscriptions go into whichever composite is current when they run.
     */
    override fun bindViewEvents(viewEvent: PodcastPlayerOptionsViewModel.PodcastPlayerOptionsViewEvent): Disposable {
        // Must come before the start trigger subscription, since that flow adds to this field.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.observeStartTrigger().subscribe {
            handleStartScreen()
        })

        compositeDisposable.add(
                viewEvent.observeTimerSectionClicks()
                        .map { PodcastPlayerOptionsViewModel.PodcastPlayerOptionsOutput.ShowTimer }
                        .bindTo(output)
        )

        // The close button, the spacer and a cancelled sheet all lead to the same navigation.
        compositeDisposable.add(
                viewEvent.observeCloseClicks()
                        .map { PodcastPlayerOptionsViewModel.PodcastPlayerOptionsOutput.Dismissed }
                        .bindTo(output)
        )

        compositeDisposable.add(viewEvent.isPlayingChanged()
                .subscribe {
                    toggleSubject.onNext(it)
                })

        compositeDisposable.add(viewEvent.observeStartDownloadClicks()
                .subscribe {
                    podcastRepository.getEpisodeDownloadItem(audioClip)
                            .subscribe {
                                // A null status maps to NONE, as in the status refresh.
                                downloadStatusSubject.onNext(it.status ?: DownloadItemStatus.NONE)

                                progressSubject.onNext(it.progress.toInt())
                            }
                })

        compositeDisposable.add(viewEvent.observeRemoveDownloadClicks()
                .subscribe {
                    podcastRepository.deleteDownloadItem(audioClip.mediaId)

                    // Status is reset to NONE right after the delete call, without waiting for its
                    // result.
                    downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                })

        compositeDisposable.add(viewEvent.getStopDownloadSubject()
                .subscribe {
                    // The repository's downloadEpisode stops the clip's running download.
                    podcastRepository.downloadEpisode(audioClip)

                    // As with removal, the status is reset to NONE at once.
                    downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                })

        // Only the storage permission rationale dialog leads to a permission request
        compositeDisposable.add(viewEvent.observeAlertDialog()
                .filter { it == AlertDialogModel.SHOW_RATIONALE_PERMISSION_READ_STORAGE }
                .subscribe {
                    // The rationale dialog model is answered with OpenAppSettings on output.
                    output.onNext(PodcastPlayerOptionsViewModel.PodcastPlayerOptionsOutput.OpenAppSettings)
                })

        return compositeDisposable
    }

    /**
     * Declares no members of its own; the input field holds one instance.
     */
    class EmptyActions : PodcastPlayerOptionsViewModel.PodcastPlayerOptionsInput
}
