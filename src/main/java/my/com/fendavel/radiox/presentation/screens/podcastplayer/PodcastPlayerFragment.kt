/*
 * Runs the podcast player screen by connecting UI streams and the view model in both directions.
 * onStartSetup hands the view model a ViewEvent whose methods return click, seek and player
 * streams, and bindViewData subscribes to the view model's state streams to update views and call
 * the inherited root-player methods. Fields shared across callbacks include the ad gate, the
 * cached playlist used when a new item arrives, and the subject that passes seek-bar releases into
 * the view model. Each resume registers a fresh cast session listener, and each pause removes it
 * again.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import my.com.fendavel.android.shared.commons.views.ViewClicks
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import app.databinding.PlayerBindingBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.time.DateTimeUtils
import app.adapters.AdServiceHolder
import app.adapters.PlayServicesChecker
import app.adapters.UiHelper

class PodcastPlayerFragment :
    BaseFragment<PodcastPlayerViewModel, PlayerBindingBase>() {

    private var sessionManager: SessionManager? = null
    private var sessionListener: SessionManagerListener<Session>? = null
    /**
     * Gate that lets at most one interstitial flow run at a time. It is cleared before showing an
     * ad and set again by the ad-state wait below, by disposal of that wait, or by the third
     * showInterstitialAds callback.
     */
    private var canAutoResume = true
    /**
     * Last playlist received. It stays empty until the first emission, and until then every
     * current item is marked as not playing.
     */
    private var mediaList: List<PlayableMedia> = emptyList()
    /**
     * Carries the seek bar's progress, on its percentage scale, into the view model as
     * sliderChanged. It is a PublishSubject, so values emitted before the view model subscribes
     * are lost.
     */
    private val seekSubject = PublishSubject.create<Int>()
    private var castSessionId: String = ""

    override fun createBinding(inflater: LayoutInflater): PlayerBindingBase {
        return PlayerBindingBase.inflate(inflater)
    }

    override fun onViewInit() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Emitting only when the touch ends turns a whole drag into one seek request instead
            // of one request per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekSubject.onNext(seekBar!!.progress)
            }
        })

        binding.progressIndicator.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )

        // The dimension resource is converted to whole pixels, then to a Float for the clip
        // radius.
        val radius = requireContext().resources.getDimensionPixelSize(R.dimen.detail_podcast_cover_radius).toFloat()
        UiHelper.applyRoundedClip(binding.ivCoverArt, radius)

        // A TextView must be selected before a marquee ellipsize can scroll, if the layout sets
        // one.
        binding.songNameText.isSelected = true

        // Without Google Play services the cast button is hidden and the cast session is never
        // connected in onResume.
        if (!PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            UiHelper.setVisibilityState(binding.ivPodcastPlayerCastButton, false, true)
        }
    }

    override fun bindViewData() {
        super.bindViewData()
        // Without a view model, no state subscriptions are made.
        val vm = viewModel ?: return
        val state = vm.getState()

        // distinctUntilChanged skips repeats of the same state. Strings other than the three
        // handled leave the controls as they were.
        state.getPlayerState()
            .distinctUntilChanged()
            .subscribe({
                when (it) {
                    "PLAYING" -> {
                        binding.playButton.visibility = View.GONE
                        binding.ibPauseButton.visibility = View.VISIBLE
                        UiHelper.setVisibilityState(binding.progressIndicator, false)
                        binding.seekBar.isEnabled = true
                    }
                    "BUFFERING" -> {
                        binding.playButton.visibility = View.GONE
                        binding.ibPauseButton.visibility = View.GONE
                        UiHelper.setVisibilityState(binding.progressIndicator, true)
                        binding.seekBar.isEnabled = false
                    }
                    "PAUSED" -> {
                        binding.playButton.visibility = View.VISIBLE
                        binding.ibPauseButton.visibility = View.GONE
                        UiHelper.setVisibilityState(binding.progressIndicator, false)
                        binding.seekBar.isEnabled = true
                    }
                    else -> {}
                }
            }, {}).disposedBy(disposeBag)

        state.interstitialAd()
            .subscribe({
                // Ad emissions that arrive while the gate is closed are dropped, not queued.
                if (canAutoResume) {
                    canAutoResume = false
                    // The second callback re-opens the gate only after the ad service reports
                    // status 10004. take(1) ends the wait after the first match, and the third
                    // callback re-opens the gate directly.
                    showInterstitialAds(it, {
                        // allow the next ad once the ad service reports status 10004
                        AdServiceHolder.adService.observeInterstitialState()
                            .filter { status -> status == 10004 }
                            .take(1)
                            .doOnDispose { canAutoResume = true }
                            .subscribe({
                                canAutoResume = true
                            }, { error ->
                                AndroidLogger.logError(this.javaClass.simpleName, error.stackTraceToString())
                            }).disposedBy(disposeBag)
                    }, { canAutoResume = true })
                }
            }, {}).disposedBy(disposeBag)

        state.playlist()
            .subscribe({
                mediaList = it
            }, {}).disposedBy(disposeBag)

        // Uses coverImageURL unless it is null or blank, otherwise imageURL. For example, a cover
        // of " " falls back to imageURL. distinctUntilChanged avoids reloading the image when the
        // same URL comes again.
        state.getCurrentMediaItem()
            .map { it.coverImageURL.takeIf { it.isNullOrBlank().not() } ?: it.imageURL }
            .distinctUntilChanged()
            .subscribe({
                ImageLoaderProvider.getInstance()
                    .displayImageScaled(it, binding.ivCoverArt, ImageView.ScaleType.CENTER_CROP)
            }, {}).disposedBy(disposeBag)

        state.getCurrentMediaItem()
            .subscribe({
                // Equality with the first playlist entry uses equals. Any other item, or an empty
                // playlist, passes false.
                getBindingOrNull()?.setPlaying(mediaList.isNotEmpty() && it == mediaList.first())
                binding.songNameText.text = it.displaySongName
                binding.artistNameText.text = it.displayArtistName
            }, {}).disposedBy(disposeBag)

        state.progress()
            .subscribe({
                // The pair is position and duration. For example, 30000 and 120000 give
                // 30000/120000*100 = 25. A zero duration makes the float division NaN or infinite,
                // which Kotlin's toInt turns into 0 or Int.MAX_VALUE.
                val currentProgress = it.first.toFloat() / it.second * 100
                binding.seekBar.progress = currentProgress.toInt()
                binding.currentTimeText.text =
                    DateTimeUtils.formatClock(if (it.first < 0) 0L else it.first, false)
                binding.durationText.text =
                    DateTimeUtils.formatClock(it.second, false)
            }, {}).disposedBy(disposeBag)

        state.enabled()
            .subscribe({
                // The cast layout is shown exactly when the enabled flag is false.
                UiHelper.setVisibilityState(binding.castLayout, !it)
            }, {}).disposedBy(disposeBag)

        // The following command streams each call one inherited root-player method, mapped name
        // for name. Note that the castButton stream calls requestRootPlayerPause.
        state.playPressed()
            .subscribe({ resumeRootPlayer() }, {}).disposedBy(disposeBag)

        state.pausePressed()
            .subscribe({ pauseRootPlayer() }, {}).disposedBy(disposeBag)

        state.skipForward()
            .subscribe({ fastForwardRootPlayer() }, {}).disposedBy(disposeBag)

        state.replay()
            .subscribe({ skipRootPlayerToPrevious() }, {}).disposedBy(disposeBag)

        state.skipBack()
            .subscribe({ requestRootPlayerRewind() }, {}).disposedBy(disposeBag)

        state.castButton()
            .subscribe({ requestRootPlayerPause() }, {}).disposedBy(disposeBag)

        state.sliderPosition()
            .subscribe({
                requestRootPlayerSeek(it)
            }, {}).disposedBy(disposeBag)

        // The notifications flag drives the binding's loading state.
        state.notifications()
            .subscribe({ getBindingOrNull()?.setLoading(it) }, {}).disposedBy(disposeBag)
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // Each method supplies one input stream. Most wrap binding views, so the binding must
        // exist by the time onStartSetup runs.
        val events = object : PodcastPlayerViewModel.ViewEvent {
            override fun progressUpdated(): Observable<Pair<Long, Long>> = observeProgressPair()

            override fun pressPlay(): Observable<Unit> =
                ViewClicks.clicks(binding.playButton)

            override fun pressPause(): Observable<Unit> =
                ViewClicks.clicks(binding.ibPauseButton)

            override fun pressSkipBack(): Observable<Unit> =
                ViewClicks.clicks(binding.ibRewind10Button)

            override fun pressSkipForward(): Observable<Unit> =
                ViewClicks.clicks(binding.ibForward10Button)

            override fun pressClose(): Observable<Unit> =
                ViewClicks.clicks(binding.ibCloseButton)

            override fun pressReplay(): Observable<Unit> =
                ViewClicks.clicks(binding.ibPreviousButton)

            override fun pressCastDevice(): Observable<Unit> =
                ViewClicks.clicks(binding.castContainer)

            override fun pressCastButton(): Observable<Unit> =
                ViewClicks.clicks(binding.ivPodcastPlayerCastButton)

            override fun pressShare(): Observable<Unit> =
                ViewClicks.clicks(binding.ivPodcastPlayerShare)

            override fun pressMoreEpisodes(): Observable<Unit> =
                ViewClicks.clicks(binding.ivPodcastPlayerPlaylistButton)

            override fun pressComments(): Observable<Unit> =
                ViewClicks.clicks(binding.ivPodcastPlayerCommentsButton)

            override fun pressOverflow(): Observable<Unit> =
                ViewClicks.clicks(binding.ivPodcastPlayerOverflowButton)

            override fun playlistUpdated(): Observable<List<PlayableMedia>> {
                return observeMediaList()
            }

            override fun mediaChanged(): Observable<PlayableMedia> {
                return observeCurrentMedia()
            }

            override fun toggleEnabled(): Observable<Boolean> {
                return observeNetworkConnected()
            }

            override fun playerStateChanged(): Observable<String> {
                // State strings from the media-with-state pairs and from the playback-state stream
                // are merged, so either source can change the displayed controls.
                return Observable.merge(observeMediaWithState().map { it.second }, observePlaybackState())
            }

            override fun pressClosePlayer(): Observable<Long> {
                return observeBackPressed()
            }

            override fun viewAppears(): Observable<Unit> {
                return observeAppears()
            }

            override fun toggleNotifications(): Observable<Boolean> {
                return observePlaying()
            }

            override fun sliderChanged(): Observable<Int> {
                // The same subject is returned on each call, so every subscriber shares the seek
                // events from the listener in onViewInit.
                return seekSubject
            }

        }

        // The result of set is added to disposeBag with the other subscriptions. Nothing is wired
        // if there is no view model.
        viewModel?.set(events)?.disposedBy(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and builds a new listener, balanced by the removal in onPause.
        if (PlayServicesChecker.isGooglePlayAvailable(requireContext())) {
            connectCastSession()
        }

        // If the root activity has an audio player, the loading state is switched on.
        rootActivity?.audioPlayer?.let {
            getBindingOrNull()?.setLoading(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // If no listener was created, because Play services were missing or getting the cast
        // context failed, there is nothing to remove.
        val listener = sessionListener ?: return
        sessionManager?.removeSessionManagerListener(listener)
    }

    private fun connectCastSession() {
        // Any failure while getting the shared cast context returns early, leaving the previous
        // sessionManager and sessionListener unchanged.
        try {
            sessionManager = CastContext.getSharedInstance(requireContext()).sessionManager
            // A cast session that already exists at resume time switches the loading state on
            // right away.
            if (sessionManager?.currentCastSession != null) {
                getBindingOrNull()?.setLoading(true)
            }
        } catch (e: Throwable) {
            return
        }

        sessionManager?.apply {
            // Started and resumed sessions switch loading on. Start failure, ending, ended and
            // suspended switch it off. Starting, resuming and resume failure leave it unchanged.
            sessionListener = object : SessionManagerListener<Session> {
                override fun onSessionStarting(session: Session) {}
                override fun onSessionStarted(session: Session, sessionId: String) {
                    // The id is read from the session object rather than the callback parameter,
                    // and a null id becomes an empty string.
                    castSessionId = session.sessionId.orEmpty()
                    getBindingOrNull()?.setLoading(true)
                }
                override fun onSessionStartFailed(session: Session, error: Int) {
                    getBindingOrNull()?.setLoading(false)
                }
                override fun onSessionEnding(session: Session) { getBindingOrNull()?.setLoading(false) }
                override fun onSessionEnded(session: Session, error: Int) { getBindingOrNull()?.setLoading(false) }
                override fun onSessionResuming(session: Session, sessionId: String) {}
                override fun onSessionResumed(session: Session, wasSuspended: Boolean) { getBindingOrNull()?.setLoading(true) }
                override fun onSessionResumeFailed(session: Session, error: Int) {}
                override fun onSessionSuspended(session: Session, reason: Int) { getBindingOrNull()?.setLoading(false) }
            }
            // The new listener replaces the field's previous one, which the preceding onPause has
            // already removed, so only the latest listener stays registered.
            addSessionManagerListener(sessionListener!!)
        }
    }
}
