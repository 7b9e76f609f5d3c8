package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind2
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
        PodcastPlayerOptionsDialogViewModel {

    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val toggleSubject = BehaviorSubject.create<Boolean>()
    private val mediaSubject = PublishSubject.create<PlayableMedia>()

    private val progressSubject = PublishSubject.create<Int>()
    private val downloadStatusSubject = PublishSubject.create<DownloadItemStatus>()
    private val downloadableSubject = PublishSubject.create<Boolean>()

    private val input: PodcastPlayerOptionsDialogViewModel.PodcastPlayerOptionsInput = EmptyActions()
    /**
     * RxJava's ReplaySubject.create takes a capacity hint, not a size limit, so every output
     * emitted so far is replayed to each new subscriber.
     */
    override val output: ReplaySubject<PodcastPlayerOptionsDialogViewModel.Output> = ReplaySubject.create(1)

    // A new view of the subjects is handed out on every access
    override val state: PodcastPlayerOptionsDialogViewModel.PodcastPlayerOptionsState
        get() = object : PodcastPlayerOptionsDialogViewModel.PodcastPlayerOptionsState {
            override fun observeDownloadStatus(): Observable<DownloadItemStatus> = downloadStatusSubject

            override fun observePlayableMedia(): Observable<PlayableMedia> = mediaSubject

            override fun observeProgress(): Observable<Int> = progressSubject

            override fun observeIsPlaying(): Observable<Boolean> = toggleSubject

            override fun isDownloadable(): Observable<Boolean> = downloadableSubject
        }

    /**
     * Stays EMPTY_OBJECT until getAudioClip emits, so download and delete presses before then act
     * on the empty clip.
     */
    private var audioClip = AudioClipModel.EMPTY_OBJECT

    private fun handleStartScreen() {
        mediaSubject.onNext(currentPlayingMedia)
        // The download option starts disabled and is only enabled once the show lookup reports it
        // downloadable.
        downloadableSubject.onNext(false)

        compositeDisposable.add(
                podcastRepository.getAudioClip(currentPlayingMedia.mediaId.toInt())
                        .compose(applySchedulers())
                        .flatMap {
                            this.audioClip = it

                            if (it.isDownloaded) downloadStatusSubject.onNext(DownloadItemStatus.DOWNLOADED)

                            podcastRepository.getPodcastCategoryShows(it.showId, 1, 1)
                                    .compose(applySchedulers())
                        }
                        .subscribe {
                            downloadableSubject.onNext(it.isDownloadable)

                            // Download records are looked up only after downloadability is known.
                            updateDownloadingData()
                        })
    }

    private fun updateDownloadingData() {
        compositeDisposable.add(
                podcastRepository.getDownloadItems()
                        .subscribe {
                            // Only the first record whose contentIdentifier equals the playing
                            // mediaId is used.
                            val downloadItem = it.firstOrNull { d -> d.contentIdentifier == currentPlayingMedia.mediaId }

                            if (downloadItem != null) {

                                // Each emission of getDownloadItems adds another inner
                                // subscription here; they accumulate until the container is
                                // disposed.
                                compositeDisposable.add(podcastRepository.getDownloadItem(downloadItem.contentIdentifier)
                                        .subscribe {
                                            if (it != null) {
                                                // A record without a status is reported as NONE.
                                                downloadStatusSubject.onNext(it.status ?: DownloadItemStatus.NONE)

                                                progressSubject.onNext(it.progress.toInt())
                                            } else
                                                downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                                        })
                            }


                            // With no download record, the clip may still be stored; status is
                            // only pushed when it is, otherwise the earlier status stands.
                            if (downloadItem == null) {

                                compositeDisposable.add(podcastRepository.isAudioClipDownloaded(this.audioClip.mediaId)
                                        .subscribe {
                                            this.audioClip.isDownloaded = it

                                            if (it) downloadStatusSubject.onNext(DownloadItemStatus.DOWNLOADED)
                                        })
                            }
                        }
        )
    }

    override fun set(viewEvent: PodcastPlayerOptionsDialogViewModel.PodcastPlayerOptionsViewEvent): Disposable {
        // Each call starts a fresh container, and every subscription made later (including the
        // nested ones from the start screen and download lookups) is added to it, so disposing the
        // returned Disposable stops them all.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.viewLoaded().subscribe {
            handleStartScreen()
        })

        compositeDisposable.add(
                viewEvent.pressTimer()
                        .map { PodcastPlayerOptionsDialogViewModel.Output.NavigateToTimer }
                        .bind2(output)
        )

        // Back and close both lead to the same navigation.
        compositeDisposable.add(
                Observable.merge(viewEvent.pressBack(), viewEvent.pressClose())
                        .map { PodcastPlayerOptionsDialogViewModel.Output.NavigateBack }
                        .bind2(output)
        )

        compositeDisposable.add(viewEvent.isPlayingChanged()
                .subscribe {
                    toggleSubject.onNext(it)
                })

        compositeDisposable.add(viewEvent.pressDownload()
                .subscribe {
                    podcastRepository.downloadAudioClip(audioClip)
                            .subscribe {
                                downloadStatusSubject.onNext(it.status ?: DownloadItemStatus.NONE)

                                progressSubject.onNext(it.progress.toInt())
                            }
                })

        compositeDisposable.add(viewEvent.pressDeleteDownload()
                .subscribe {
                    // Status is reset to NONE right away, without waiting for the delete to
                    // finish.
                    podcastRepository.deleteAudioClip(audioClip)

                    downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                })

        compositeDisposable.add(viewEvent.pressCancelDownload()
                .subscribe {
                    // Cancel is keyed by the playing mediaId, while download and delete use the
                    // loaded clip.
                    podcastRepository.cancelDownload(currentPlayingMedia.mediaId)

                    downloadStatusSubject.onNext(DownloadItemStatus.NONE)
                })

        // Only the storage permission rationale dialog leads to a permission request
        compositeDisposable.add(viewEvent.alertDialogPositiveClicked()
                .filter { it == AlertDialogModel.SHOW_RATIONALE_PERMISSION_READ_STORAGE }
                .subscribe {
                    output.onNext(PodcastPlayerOptionsDialogViewModel.Output.RequestStoragePermission)
                })

        return compositeDisposable
    }

    class EmptyActions : PodcastPlayerOptionsDialogViewModel.PodcastPlayerOptionsInput
}
