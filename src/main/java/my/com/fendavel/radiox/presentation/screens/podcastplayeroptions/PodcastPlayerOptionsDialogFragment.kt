/*
 * Shows a bottom sheet of options for one podcast episode: timer, download start and stop,
 * download removal and closing. bindViewEvents turns view clicks and subjects into the streams the
 * view model reads, and bindViewModel draws the view model's state streams into the binding. A
 * download click becomes a start request only after a storage permission check and a free-space
 * check. These checks run either at once or when a permission result arrives. Every onStart pushes
 * a start signal to the view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import my.com.fendavel.radiox.R
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import app.ui.storage.StoragePermissionBottomSheet
import app.databinding.DownloadItemBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlertDialogModel
import io.reactivex.Observable
import app.time.PermissionHelper
import app.adapters.UiHelper

class PodcastPlayerOptionsDialogFragment :
    StoragePermissionBottomSheet<PodcastPlayerOptionsViewModel, DownloadItemBinding>() {
    /**
     * Emits on every onStart. As a PublishSubject, it does not replay emissions made before the
     * view model subscribes.
     */
    private val startTrigger = PublishSubject.create<Unit>()
    /**
     * Fed by download section clicks; observeStartDownloadClicks gates it before the view model
     * sees a start.
     */
    private val startDownloadSubject = PublishSubject.create<Unit>()
    /**
     * Handed to the view model unfiltered, so a stop needs no permission or space check.
     */
    private val stopDownloadSubject = PublishSubject.create<Unit>()
    override fun inflateBinding(inflater: LayoutInflater): DownloadItemBinding =
        DownloadItemBinding.inflate(inflater)

    override fun setupUI() {
        super.setupUI()
        // The dimension resource is read in pixels and made a Float because the clip helper takes
        // a float radius.
        val cornerRadiusPx = requireContext().resources.getDimensionPixelSize(R.dimen.dialog_corner_radius).toFloat()
        UiHelper.applyRoundedClip(binding.artworkImage, cornerRadiusPx)
        // The same section stops a running download or starts a new one
        binding.downloadLayout.clicks().subscribe {
            // A visible overlay is read as a download already running, so the click means stop.
            if (binding.overlayFrame.visibility == View.VISIBLE) {
                stopDownloadSubject.onNext(Unit)
            } else {
                startDownloadSubject.onNext(Unit)
            }
        }.disposedBy(disposeBag)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()

        // With no view model nothing is bound, and no subscription is added to the bag.
        viewModel?.bindViewEvents(object: PodcastPlayerOptionsViewModel.PodcastPlayerOptionsViewEvent {
            override fun observeTimerSectionClicks(): Observable<Unit> {
                return binding.playLayout.clicks()
            }

            override fun getStopDownloadSubject(): PublishSubject<Unit> {
                return stopDownloadSubject
            }

            override fun observeStartDownloadClicks(): Observable<Unit> {
                // Merges two routes to one start signal: a direct click with permission already
                // held, and a granted permission result that follows a request made by a click.
                return Observable.merge(startDownloadSubject.flatMap {
                    val isNotificationGranted =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionHelper.hasPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_AUDIO
                            )
                        } else {
                            PermissionHelper.hasPermission(
                                requireContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }
                    if (!isNotificationGranted) {
                        // Emits nothing here. The start resumes through the second merged stream
                        // once the permission result comes back.
                        requestStoragePermission()
                        Observable.empty()
                    } else if (getFreeSpaceMb() < 100) {
                        // For example, a free space of 80 shows the alert and drops the click; 150
                        // lets Unit through.
                        showAlertDialog(AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
                        Observable.empty()
                    } else {
                        Observable.just(Unit)
                    }
                }, lifecycleEvents.filter { events ->
                    // permission result for request code 105 with nothing denied
                    events.first == 105
                }.filter { events ->
                    events.third.none { it == PackageManager.PERMISSION_DENIED }
                }.flatMap {
                    // The check is repeated here because this path does not pass through the first
                    // one.
                    if (getFreeSpaceMb() < 100) {
                        showAlertDialog(AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
                        Observable.empty()
                    } else {
                        Observable.just(Unit)
                    }
                })
            }

            override fun observeCloseClicks(): Observable<Unit> {
                // Closes on a status icon click, an info layout click or any outputEvents item,
                // each mapped to Unit.
                return Observable.merge(listOf(binding.statusIcon.clicks(), binding.infoLayout.clicks(), outputEvents.map {  }))
            }

            override fun observeStartTrigger(): PublishSubject<Unit> {
                return startTrigger
            }

            override fun observeAlertDialog(): Observable<AlertDialogModel> {
                return alertDialog
            }

            override fun observeRemoveDownloadClicks(): Observable<Unit> {
                return binding.removeLayout.clicks()
            }

            // This sheet has no playback position, so the stream completes at once without a
            // value.
            override val position: Observable<Long>
                get() = Observable.empty()

            override val isEnabled: Observable<Boolean>
                get() = sectionVisibleEvents

            // This sheet has no playback source; the options menu stays as drawn.
            override fun isPlayingChanged(): Observable<Boolean> = Observable.never()

        })?.disposedBy(disposeBag)
    }

    override fun bindViewModel() {
        super.bindViewModel()
        if (viewModel == null) return
        val state = viewModel?.state
        // The options menu is hidden while playing and shown otherwise.
        state?.observeIsPlaying()?.subscribe { isPlaying ->
            UiHelper.setVisible(binding.optionsMenu.root, !isPlaying)
        }?.disposedBy(disposeBag)

        state?.observePlayableMedia()?.subscribe {
            binding.setPlayableMedia(it)
        }?.disposedBy(disposeBag)

        state?.observeProgress()?.subscribe {
            binding.setProgress(it)
        }?.disposedBy(disposeBag)
        state?.observeDownloadStatus()?.subscribe {
            binding.setDownloadStatus(it)
        }?.disposedBy(disposeBag)

        // Whether the item is downloadable controls whether progress is shown.
        state?.isDownloadable()?.subscribe {
            binding.setShowProgress(it)
        }?.disposedBy(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, and again on every later start.
        startTrigger.onNext(Unit)
    }

    /**
     * Uses pauseLayout's current measured height, which is 0 before layout.
     */
    override fun getPeekHeight(): Int = binding.pauseLayout.height

    override fun isFullHeight(): Boolean = true
}
