/*
 * Drives an upcoming-highlights screen for one station: view events arrive through onViewEvent,
 * and results leave through the replayed output stream and the subjects exposed by bindings.
 * Loading the list fetches page 1 of the station's feeds, then the stored notifications, and marks
 * each feed reminded when a notification shares its feedId. Toggling a reminder writes or deletes
 * a notification, flips the feed's flag in place and re-publishes that feed. Every subscription,
 * including those started later by fetchFeedData and updateReminder, goes into whichever
 * CompositeDisposable the latest onViewEvent call created.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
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
   * A ReplaySubject keeps every emitted output, so a view that subscribes late still receives the
   * whole sequence, not just the latest item.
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
    // Only the first load, before feeds has ever held a list, shows the loading indicator; later
    // reloads keep the current list on screen without it.
    if (feeds.hasValue().not()) {
      loading.onNext(true)
    }

    val pageSize = configRepository.getVersionCode()

    compositeDisposable.add(
        radioRepository.getSiteFeeds(stationId, 1, pageSize)
            .flatMap {
              configRepository.getNotifications()
                  .map { notification -> it to notification }
                  .compose(applySchedulers())
            }
            .map { pair ->
              val (feedData, notifications) = pair
              // A feed is reminded when a notification exists for its id
              feedData.map { feed ->
                feed.apply {
                  // setReminded mutates the repository's feed objects in place, so the list sent
                  // to feeds carries the flags. Example: feeds with ids 1 and 2 and one
                  // notification for id 2 end up with reminded false and true.
                  setReminded(notifications.firstOrNull {
                    it.feedId == feed.feedId
                  }?.let { true } ?: false)
                }
              }
            }
            .compose(applySchedulers())
            .doFinally { loading.onNext(false) }
            .subscribe({ result ->
              if (result.isEmpty()) {
                // An empty result leaves feeds unchanged, so a list loaded earlier stays visible
                // alongside the message.
                emptyMessages.onNext(
                    "Fresh highlights are on the way. Watch this space!")
              } else {
                feeds.onNext(result)
              }
            }, {
              // A failure in either request reports the same message as an empty result.
              emptyMessages.onNext(
                  "Fresh highlights are on the way. Watch this space!")
            })
    )
  }

  /**
   * Persists the choice: true adds a notification for the feed, false deletes it. The outcome is
   * ignored, and the caller sets the feed's flag without waiting for this write.
   */
  private fun updateReminder(feedModel: MutableFeedModel, reminded: Boolean) {
    compositeDisposable.add(
        (if (reminded) {
          configRepository.addNotification(feedModel)
        } else {
          configRepository.deleteNotification(feedModel)
        })
            .compose(applySchedulers())
            .subscribe({}, {})
    )
  }

  override fun onViewEvent(
    viewEvent: UpcomingHighlightEvents
  ): Disposable {
    // Each call starts a new container and returns it, so the caller must dispose it to stop these
    // streams; subscriptions held by an earlier container are not disposed here.
    compositeDisposable = CompositeDisposable()

    compositeDisposable.add(
        viewEvent.dismissClicks
            .subscribe {
              // The feed list is loaded only when a dismiss click arrives; nothing in this method
              // fetches it up front.
              fetchFeedData()
            }
    )

    // position is mapped to Unit so it can merge with retryClicks; either one emits Idle.
    compositeDisposable.add(
        Observable.merge(viewEvent.retryClicks, viewEvent.position.map { })
            .map { UpcomingHighlightOutput.Idle }
            .bindTo(output)
    )

    compositeDisposable.add(
        viewEvent.feedShare
            .map { UpcomingHighlightOutput.FeedSelected(it) }
            .bindTo(output)
    )

    compositeDisposable.add(
        viewEvent.feedPlayClicks
            .map { feed: FeedModel ->
              analyticsService.onFeedShared(
                  feed, configRepository.getRadioStationByAstroId(stationId)
              )
              // Play clicks log a share event with the station looked up by stationId, then ask
              // the view to open the feed's share message and link.
              return@map UpcomingHighlightOutput.OpenLink(feed.shareMessage, feed.shareLinkUrl)
            }
            .bindTo(output)
    )

    compositeDisposable.add(
        viewEvent.feedFavouriteToggle
            .subscribe({ pair ->
              val feed = pair.first as MutableFeedModel
              val enabled = pair.second
              // remind is the new state, the opposite of the current flag.
              val remind = feed.isReminded.not()
              if (remind) {
                analyticsService.onFeedPlayed(
                    feed,
                    configRepository.getRadioStationByAstroId(stationId)
                )
                // Example: a feed not yet reminded, with notifications enabled, logs a play event,
                // shows the 10-minute notice, then falls through to save the reminder. Turning a
                // reminder off skips this whole block, so it needs no permission.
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
                  // Returning here leaves the flag and stored notifications untouched; nothing is
                  // reminded until the user toggles again with notifications enabled.
                  return@subscribe
                }
              }

              // The same feed object then goes out on both the selectedFeed and nextFeed streams
              // so the view can redraw it with its new flag.
              updateReminder(feed, remind)
              feed.setReminded(remind)
              shareRequests.onNext(feed)
              reminderChanges.onNext(feed)
            }, {})
    )

    compositeDisposable.add(
        viewEvent.alertDialogShown
            .filter { it == AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG }
            .subscribe({
              // Only the notification-settings dialog produces Dismissed; other dialog types are
              // filtered out.
              output.onNext(UpcomingHighlightOutput.Dismissed)
            }, {})
    )

    return compositeDisposable

  }

  private class EmptyCallbacks : UpcomingHighlightMarker

  /**
   * Each read builds a new wrapper, but all wrappers share the same subjects. feedList and
   * isLoading replay their latest value to new subscribers; the other streams deliver only events
   * emitted after subscribing, and errorMessage carries the empty-feed text.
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

      override val errorMessage: Observable<String>
        get() = emptyMessages
    }
}
