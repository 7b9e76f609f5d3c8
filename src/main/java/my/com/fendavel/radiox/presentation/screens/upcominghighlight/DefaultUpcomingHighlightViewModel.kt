package my.com.fendavel.radiox.presentation.screens.upcominghighlight

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind2
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightViewModel.UpcomingHighlightBindings
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightViewModel.UpcomingHighlightEvents
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightViewModel.UpcomingHighlightMarker
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightViewModel.UpcomingHighlightOutput
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultUpcomingHighlightViewModel(
  schedulerProvider: SchedulerProvider,
  private val radioRepository: RadioRepository,
  private val configRepository: ConfigRepository,
  private val analyticsService: AnalyticsTracker,
  private val stationId: String
) : BaseViewModel(schedulerProvider),
    UpcomingHighlightViewModel {

  /**
   * Replays every past output to each new subscriber.
   */
  override val output: ReplaySubject<UpcomingHighlightOutput> = ReplaySubject.create()

  private val callbacks: UpcomingHighlightMarker = EmptyCallbacks()
  private val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
  private val emptyMessages: PublishSubject<String> = PublishSubject.create()
  private val feeds: BehaviorSubject<List<FeedModel>> = BehaviorSubject.create()
  private val reminderChanges: PublishSubject<FeedModel> = PublishSubject.create()
  private val shareRequests: PublishSubject<FeedModel> = PublishSubject.create()
  private val alertDialogs: PublishSubject<AlertDialogModel> = PublishSubject.create()

  private fun fetchFeedData() {
    if (feeds.f1().not()) {
      loading.onNext(true)
    }

    val pageSize = configRepository.versionCode

    compositeDisposable.c(
        radioRepository.getSiteFeeds(stationId, 1, pageSize)
            .N {
              configRepository.notifications
                  .f0 { notification -> it to notification }
                  .r(applySchedulers())
            }
            .f0 { pair ->
              val (feedData, notifications) = pair
              // A feed is reminded when a notification exists for its id
              feedData.map { feed ->
                feed.apply {
                  // Mutates each feed in place: true when any stored notification has the same
                  // feedId, otherwise false. Later toggles act on these same instances.
                  isReminded = notifications.firstOrNull {
                    it.feedId == feed.feedId
                  }?.let { true } ?: false
                }
              }
            }
            .r(applySchedulers())
            .E { loading.onNext(false) }
            .F0({ result ->
              if (result.isEmpty()) {
                // An empty page and a failed load show the same message. Neither pushes to feeds,
                // so the last list shown stays.
                emptyMessages.onNext(
                    "Fresh highlights are on the way. Watch this space!")
              } else {
                // A BehaviorSubject, so a late subscriber still gets the most recent list.
                feeds.onNext(result)
              }
            }, {
              emptyMessages.onNext(
                  "Fresh highlights are on the way. Watch this space!")
            })
    )
  }

  /**
   * Saves when reminded is true and deletes otherwise. Both result and failure are discarded, and
   * the caller updates isReminded without waiting.
   */
  private fun updateReminder(feedModel: MutableFeedModel, reminded: Boolean) {
    compositeDisposable.c(
        (if (reminded) {
          configRepository.saveNotification(feedModel)
        } else {
          configRepository.deleteNotification(feedModel)
        })
            .r(applySchedulers())
            .F0({}, {})
    )
  }

  override fun onViewEvent(
    viewEvent: UpcomingHighlightEvents
  ): Disposable {
    // Each call replaces the container and returns it, so the caller owns disposal. fetchFeedData
    // and updateReminder add to whatever container is current, so their requests are disposed with
    // the view subscriptions.
    compositeDisposable = CompositeDisposable()

    compositeDisposable.c(
        viewEvent.dismissClicks
            .E0 {
              fetchFeedData()
            }
    )

    compositeDisposable.c(
        Observable.h0(viewEvent.retryClicks, viewEvent.backClicks)
            .f0 { UpcomingHighlightOutput.Idle }
            .bind2(output)
    )

    compositeDisposable.c(
        viewEvent.feedShare
            .f0 { UpcomingHighlightOutput.FeedSelected(it) }
            .bind2(output)
    )

    compositeDisposable.c(
        viewEvent.feedPlayClicks
            .f0 { feed: FeedModel ->
              analyticsService.trackShareFeed(
                  feed, configRepository.getRadioStationByAstroId(stationId)
              )
              return@f0 UpcomingHighlightOutput.OpenLink(feed.shareMessage, feed.shareLinkUrl)
            }
            .bind2(output)
    )

    compositeDisposable.c(
        viewEvent.feedFavouriteToggle
            .F0({ pair ->
              val feed = pair.first as MutableFeedModel
              val enabled = pair.second
              val remind = feed.isReminded.not()
              // Only setting a reminder is tracked and depends on enabled. Clearing one goes
              // straight to the update.
              if (remind) {
                analyticsService.trackSetReminder(
                    feed,
                    configRepository.getRadioStationByAstroId(stationId)
                )
                if (enabled) {
                  output.onNext(
                      UpcomingHighlightOutput.ShowError(
                          "You will receive a reminder notification 10 mins before the event start"
                      )
                  )
                } else {
                  // Notifications are off: ask for them instead of setting the reminder
                  alertDialogs.onNext(
                      AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
                  )
                  // Leaves isReminded and the stored notifications unchanged.
                  return@F0
                }
              }

              // The store is written before the local flag flips, and both streams then receive
              // the same mutated instance.
              updateReminder(feed, remind)
              feed.isReminded = remind
              shareRequests.onNext(feed)
              reminderChanges.onNext(feed)
            }, {})
    )

    compositeDisposable.c(
        viewEvent.alertDialogShown
            .M { it == AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG }
            .F0({
              output.onNext(UpcomingHighlightOutput.Dismissed)
            }, {})
    )

    return compositeDisposable

  }

  private class EmptyCallbacks : UpcomingHighlightMarker

  /**
   * Each access builds a new object, but it always exposes the same subjects.
   */
  override val bindings: UpcomingHighlightBindings
    get() = object : UpcomingHighlightBindings {
      override val feedList: Observable<List<FeedModel>>
        get() = feeds

      override val isLoading: Observable<Boolean>
        get() = loading

      override val selectedFeed: Observable<FeedModel>
        get() = shareRequests

      override val nextFeed: Observable<FeedModel>
        get() = reminderChanges

      override val alertDialog: Observable<AlertDialogModel>
        get() = alertDialogs

      // Carries the empty-state message for both empty and failed loads.
      override val errorMessage: Observable<String>
        get() = emptyMessages
    }
}
