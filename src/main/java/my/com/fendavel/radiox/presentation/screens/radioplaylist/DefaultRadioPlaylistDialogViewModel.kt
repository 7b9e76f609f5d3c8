/*
 * Loads a station's playout history, marks each track as followed or not, and exposes loading,
 * error, content and playlist streams to a view. Fetches only start from subscriptions made in
 * bindViewEvents, which also creates the composite disposable that each fetch is added to. Start
 * signals, retry clicks and playing-media events all run the same fetch, and a loading flag keeps
 * fetches from overlapping. Like events flip a playout's liked flag at once and revert it if the
 * sync fails; position changes and close clicks emit Dismissed.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultRadioPlaylistDialogViewModel(
  schedulerProvider: SchedulerProvider,
  private val radioRepository: RadioRepository,
  private val configRepository: ConfigRepository,
  private val analyticsService: PlaybackTracker,
  private val stationId: String,
  private val image: String?
) : BaseViewModel(schedulerProvider), RadioPlaylistViewModel {

  /**
   * Each access builds a new object, but every one wraps the same subjects, so all subscribers
   * share one state.
   */
  override val viewState: RadioPlaylistViewModel.RadioPlaylistState
    get() = object : RadioPlaylistViewModel.RadioPlaylistState {
      override val currentPlayout: Observable<Playout> = currentPlayoutSubject
      override val hasContent: Observable<Boolean> = hasContentSubject
      override val errorState: Observable<Boolean> = errorSubject
      override val isLoading: Observable<Boolean> = loadingSubject
      override val playlist: Observable<List<Playout>> = playlistSubject
    }

  private val inputs: RadioPlaylistViewModel.RadioPlaylistAction = EmptyInputs()

  private class EmptyInputs : RadioPlaylistViewModel.RadioPlaylistAction

  /**
   * Holds the last output, so a view that subscribes late still receives Dismissed.
   */
  override val output: ReplaySubject<RadioPlaylistViewModel.RadioPlaylistOutput> =
    ReplaySubject.create(1)

  /**
   * Starts at false so the non-null read in fetchPlayoutHistoryData always has a value.
   */
  private val loadingSubject = BehaviorSubject.createDefault(false)
  private val playlistSubject = BehaviorSubject.create<List<Playout>>()
  /**
   * Not replayed: only observers subscribed at the moment of a like change see it.
   */
  private val currentPlayoutSubject = PublishSubject.create<Playout>()
  private val hasContentSubject = BehaviorSubject.create<Boolean>()
  private val errorSubject = PublishSubject.create<Boolean>()

  private fun fetchPlayoutHistoryData() {
    // A fetch is already running
    if (loadingSubject.value!!) {
      return
    }
    // Cleared in doFinally after both success and error, so a retry can run after a failure.
    loadingSubject.onNext(true)

    errorSubject.onNext(false)

    compositeDisposable.add(
      radioRepository
        .getPlayouts(stationId)
        .flatMapIterable { tracks ->
          tracks
        }
        .flatMap { playout ->
          image?.run {
            // When set, this image replaces the default image on every playout in the list.
            playout.defaultImage = this
          }
          // Each playout waits for its own follow lookup; flatMap merges results as they arrive,
          // so list order can differ from the repository's.
          configRepository
            .isTitleFollowed(playout.song.track)
            .map { isLiked ->
              playout.song.liked = isLiked
              playout
            }
        }
        .toList()
        .toObservable()
        .compose(applySchedulers())
        .doFinally {
          loadingSubject.onNext(false)
        }
        .subscribe({ list ->
          playlistSubject.onNext(list)
        }, {
          errorSubject.onNext(true)
        })
    )
  }

  override fun bindViewEvents(viewEvent: RadioPlaylistViewModel.RadioPlaylistEvents): Disposable {
    // A new container for each bind; the returned disposable owns every subscription below and
    // each fetch they start.
    compositeDisposable = CompositeDisposable()
    compositeDisposable.add(
      viewEvent
        .startSignals
        .subscribe {
          fetchPlayoutHistoryData()
        })
    compositeDisposable.add(
      viewEvent.retryClicks.subscribe({
        fetchPlayoutHistoryData()
      }, { })
    )

    compositeDisposable.add(viewEvent.playingMedia.subscribe { fetchPlayoutHistoryData() })

    compositeDisposable.add(
      viewEvent
        .isEnabled
        .subscribe({ isEnable ->
          hasContentSubject.onNext(isEnable)
        }, { })
    )

    compositeDisposable.add(
      viewEvent.likeSongEvents.subscribe({ playout ->
        // Toggle the like state locally, then sync it
        val isLiked = !playout.song.liked
        playout.song.liked = isLiked

        (if (isLiked) {
          configRepository.followTitle(playout.song.track)
        } else {
          configRepository.unfollowTitle(playout.song.track)
        })
          .compose(applySchedulers())
          .subscribe({ }, {
            // Restore the local state when the sync does not succeed.
            playout.song.liked = !isLiked
            // Republished so the view redraws the reverted flag.
            currentPlayoutSubject.onNext(playout)
          })

        // Emitted before the sync finishes, so the view shows the new state at once.
        currentPlayoutSubject.onNext(playout)
        analyticsService.onSongPlayed(playout.song, stationId)
      }, { })
    )

    compositeDisposable
      .add(
        Observable
          .merge(viewEvent.position.map { }, viewEvent.closeClicks)
          .map { RadioPlaylistViewModel.RadioPlaylistOutput.Dismissed }
          .bindTo(output)
      )

    return compositeDisposable
  }
}
