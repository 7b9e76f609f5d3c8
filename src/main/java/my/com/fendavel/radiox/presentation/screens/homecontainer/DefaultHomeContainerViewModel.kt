/*
 * Home screen container view model that turns view events and pushed events into tab selection,
 * playback, deeplink routing, prayer prompt and config sync results. bind() builds a fresh
 * CompositeDisposable and subscribes to every ViewEvents stream and to the routed subjects.
 * Handlers either push to private subjects, which viewState exposes as read-only streams, or to
 * output, which keeps only the latest Output for the view. Mutable state is shared across
 * handlers: hasSynced gates the first station load, playbackState from tabEvents decides whether a
 * loaded station is played, and navigateToSetting is used once. Values pushed into subjects before
 * bind() runs have no subscriber yet and are lost.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import android.util.Log
import app.ads.AdConfig
import app.logging.AndroidLogger
import app.logging.LoggerService
import app.time.DateTimeUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.PrayerPromptData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.commons.exceptions.AdException
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerTimeWorker
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * refreshContent blocks initialPlay for the whole life of the instance. navigateToSetting is a var
 * because the first toggle event uses it and then clears it.
 */
class DefaultHomeContainerViewModel(
	scheduler: SchedulerProvider,
	private val configRepository: ConfigRepository,
	private val radioRepository: RadioRepository,
	private val deeplinkModel: DeeplinkModel,
	private val loggerService: LoggerService,
	private val refreshContent: Boolean,
	private var navigateToSetting: Boolean,
	private val workerCreator: WorkerCreator,
	private val analyticsService: AnalyticsTracker,
	private val gamificationRepository: GamificationRepository
) : HomeContainerViewModel, BaseViewModel(scheduler) {
	/**
	 * Becomes true once a station fetch from initialPlay succeeds, or when any station arrives
	 * while playback is PAUSED. After that, initialPlay does nothing. It is never reset.
	 */
	private var hasSynced = false
	/**
	 * Only "PAUSED" and "PLAYING" are compared. Any other string, or null, makes playRadioStation
	 * emit no playback output.
	 */
	private var playbackState: String? = null

	/**
	 * Size 1 means a view that subscribes late receives only the most recent Output. Earlier ones
	 * are dropped.
	 */
	override val output: ReplaySubject<HomeContainerViewModel.Output> = ReplaySubject.createWithSize(1)
	/**
	 * A BehaviorSubject seeded with 0, so a new observer of viewState.badgeCount sees 0 or the
	 * last tab index pushed.
	 */
	private val badgeCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
	private val pagePositionSubject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
	private val selectedTabSubject: PublishSubject<Int> = PublishSubject.create()
	private val loadingStateSubject: PublishSubject<Boolean> = PublishSubject.create()
	private val playMediaSubject: PublishSubject<PlayableMedia> = PublishSubject.create()
	private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
	private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
	private val scrollSubject: PublishSubject<Int> = PublishSubject.create()
	private val unreadCountSubject: PublishSubject<Int> = PublishSubject.create()
	private val playQueueSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>> = PublishSubject.create()
	private val playerStateSubject: PublishSubject<AdConfig> = PublishSubject.create()
	/**
	 * A BehaviorSubject with no seed: observers get the last visibility value only after at least
	 * one has arrived.
	 */
	private val visibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
	private val tabsSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
	private val settingsStateSubject: PublishSubject<Boolean> = PublishSubject.create()
	private val prayerTimesSubject: PublishSubject<Triple<PrayerPromptData, PrayerPromptData, PrayerPromptData>> = PublishSubject.create()
	private val refreshCompleteSubject: PublishSubject<Unit> = PublishSubject.create()
	private val backSubject: PublishSubject<Unit> = PublishSubject.create()
	private val openSearchSubject: PublishSubject<Unit> = PublishSubject.create()
	private val errorPromptSubject: PublishSubject<Unit> = PublishSubject.create()
	private val retrySubject: PublishSubject<Unit> = PublishSubject.create()
	private val emptyEventSubject: PublishSubject<Unit> = PublishSubject.create()
	private val notificationsSubject: PublishSubject<List<NotificationModel>> = PublishSubject.create()
	private val tncPromptSubject: PublishSubject<Unit> = PublishSubject.create()
	private val toggleSubject: PublishSubject<Boolean> = PublishSubject.create()
	private val loginPromptSubject: PublishSubject<Unit> = PublishSubject.create()
	private val tncAcceptedSubject: PublishSubject<Unit> = PublishSubject.create()

	/**
	 * Returns whether ads are enabled. As a side effect, it turns off podcast download on Wi-Fi
	 * when they are. initialPlay uses the result to force autoPlay to false.
	 */
	private fun clearDownloadOnWifiIfAdsEnabled(): Boolean {
		val shouldClear = configRepository.isAdsEnabled()
		if (shouldClear) {
			configRepository.setPodcastDownloadOnWifi(false)
		}
		return shouldClear
	}

	/**
	 * Reads entries 0, 1 and 2 of the prayer prompt list. A list with fewer than three entries
	 * throws IndexOutOfBoundsException here.
	 */
	private fun emitPrayerPrompts() {
		val prayerPromptModels: List<PrayerPromptData> = configRepository.getFeature().prayerPrompt.prayerPromptDataList
		prayerTimesSubject.onNext(
			Triple(
				prayerPromptModels[0],
				prayerPromptModels[1],
				prayerPromptModels[2]
			)
		)
	}

	/**
	 * The value from millisUntilHour(5) is turned into whole minutes by truncation. For example,
	 * 90,000,000 ms gives 90,000 s, which gives 1500 minutes.
	 */
	private fun schedulePrayerWorker() {
		val repeatInterval: Double = DateTimeUtils.millisUntilHour(5).toDouble()
		val repeatIntervalInMinutes: Long = (repeatInterval / 1000 / 60).toLong()
		// Both numbers, 1440 and the computed minutes, are read with TimeUnit.MINUTES.
		val periodicWorkerSettings: WorkerCreator.PeriodicWorkerSettings =
			WorkerCreator.PeriodicWorkerSettings(
				PERIODIC_WORK_TAG,
				PERIODIC_WORK_NAME,
				1440,
				repeatIntervalInMinutes,
				TimeUnit.MINUTES
			)

		// The prayer worker is only allowed to run when a network connection is available.
		val workerConstraints: WorkerCreator.WorkerConstraints = WorkerCreator.WorkerConstraints(
			WorkerCreator.WorkerNetworkType.CONNECTED
		)
		// Registers PrayerTimeWorker as periodic work under the tag and name constants from the
		// companion object.
		workerCreator.createPeriodicWorker(
			PrayerTimeWorker::class.java,
			periodicWorkerSettings,
			workerConstraints
		)
	}

	/**
	 * bind pushes deeplinkModel on every toggle event, so clearing shouldNavigate is what stops a
	 * link from being handled again. A link with a blank secondPath is cleared before routing,
	 * except for "authenticated". For example, "video" with a blank second path selects tab 1
	 * once. An unknown firstPath routes nowhere. Tab indexes used here: 1 video, 2 podcast, 3
	 * sticker and contest, 4 authenticated and setting.
	 */
	private fun handleDeeplink(deeplink: DeeplinkModel) {
		if (deeplink.shouldNavigate) {
			if (deeplink.secondPath.isBlank() && deeplink.firstPath != "authenticated") {
				deeplink.shouldNavigate = false
			}
			when (deeplink.firstPath) {
				"video" -> {
					selectTab(1)
				}
				"prayer" -> {
					output.onNext(HomeContainerViewModel.Output.Start)
				}
				"podcast" -> {
					selectTab(2)
				}
				"podcastplayer" -> {
					selectTab(2)
				}
				"sticker" -> {
					selectTab(3)
				}
				"contest" -> {
					selectTab(3)
					if (!deeplink.secondPath.isBlank()) {
						// Example: "contest" with secondPath "12" selects tab 3 and then fetches
						// feed 12. The link stays navigable until that feed arrives.
						showArticle(deeplink.secondPath)
					}
				}
				"gamification" -> {
					// Gamification links are cleared even when secondPath is blank, in which case
					// nothing else happens.
					deeplink.shouldNavigate = false
					if (!deeplink.secondPath.isBlank()) {
						openGamification(deeplink)
					}
				}
				"authenticated" -> {
					selectTab(4)
				}
				"setting" -> {
					selectTab(4)
				}
				"radioplayer" -> {
					playDeeplinkStation(deeplink.secondPath)
					// The secondPath value is passed as both Station constructor arguments, so the
					// view is told to select a station identified only by that id.
					val station = Station(deeplink.secondPath, deeplink.secondPath)
					output.onNext(HomeContainerViewModel.Output.SelectStation(station))
				}
				"article" -> {
					showArticle(deeplink.secondPath)
				}
			}
		}
	}

	/**
	 * Runs once per instance at most while hasSynced is false. If the fetch fails, hasSynced stays
	 * false and a later toggle event can try again.
	 */
	private fun initialPlay() {
		if (!hasSynced) {
			val stationId = configRepository.getSelectedStationId()
			val isPremium = configRepository.isPremiumUser()
			val cleared = clearDownloadOnWifiIfAdsEnabled()
			// When clearDownloadOnWifiIfAdsEnabled() returns true this passes false. Otherwise it passes the premium
			// state, which playRadioStation receives as autoPlay.
			val autoPlay = if (cleared) false else isPremium
			// doOnNext runs before the subscriber's playback logic. So hasSynced is already true
			// when the station is handled.
			playRadioStation(stationId, Consumer {
				hasSynced = true
			}, autoPlay)
		}
	}

	/**
	 * Passes fromDeeplink = true, so a station is also emitted while already PLAYING. autoPlay
	 * follows premium status and ignores the ads setting.
	 */
	private fun playDeeplinkStation(selectedStationId: String) {
		val autoPlay = configRepository.isPremiumUser()
		playRadioStation(selectedStationId, Consumer {
		}, autoPlay, true)
	}

	/**
	 * Fetches the station, pairs it with the switch-confirmation flag, then decides the output
	 * from playbackState. When PAUSED with confirmation required, it only clears the flag. When
	 * PAUSED otherwise, it emits PlayMedia, or QueueMedia for an age-sensitive station the user
	 * has not allowed. When PLAYING, it emits only for deeplinks, with the same age rule. For
	 * example: PLAYING, from a deeplink, age-sensitive, not allowed gives QueueMedia(station,
	 * autoPlay).
	 */
	private fun playRadioStation(selectedRadioStationId: String, doOnNext: Consumer<Any>, autoPlay: Boolean, fromDeeplink: Boolean = false) {
		compositeDisposable.add(
			radioRepository
				.getStation(selectedRadioStationId)
				.compose(applySchedulers())
				.filter { true }
				.map {
					val confirmSwitch = configRepository.isSwitchConfirmationRequired()
					Pair(it, confirmSwitch)
				}
				.doOnNext(doOnNext)
				.subscribe({
					// Logs every fetched station at error level under a fixed tag.
					Log.e("NEW STATION ", it.first.toString())
					val station = it.first
					val confirmSwitch = it.second

					// playbackState stays null until the first tabEvents value arrives. Until then
					// no playback output is sent, and only the switch-confirmation step below runs.
					if (playbackState == "PAUSED") {
						// Marks the sync as done, so initialPlay will not fetch again.
						hasSynced = true
						if (confirmSwitch) {
							configRepository.setSwitchConfirmationRequired(false)
						} else {
							// Age-sensitive stations only start directly when the user has allowed them
							if (station.ageSensitiveContent) {
								if (configRepository.isAgeSensitiveAllowed()) {
									output.onNext(
										HomeContainerViewModel.Output.PlayMedia(
											station,
											autoPlay
										)
									)
								} else {
									output.onNext(
										HomeContainerViewModel.Output.QueueMedia(
											station,
											autoPlay
										)
									)
								}
							} else {
								output.onNext(
									HomeContainerViewModel.Output.PlayMedia(
										station,
										autoPlay
									)
								)
							}
						}
					} else if (playbackState == "PLAYING") {
						if (fromDeeplink) {
							if (station.ageSensitiveContent) {
								if (configRepository.isAgeSensitiveAllowed()) {
									output.onNext(
										HomeContainerViewModel.Output.PlayMedia(
											station,
											autoPlay
										)
									)
								} else {
									output.onNext(
										HomeContainerViewModel.Output.QueueMedia(
											station,
											autoPlay
										)
									)
								}
							} else {
								output.onNext(
									HomeContainerViewModel.Output.PlayMedia(
										station,
										autoPlay
									)
								)
							}

						}
					}

					// Runs whatever the branch, so a required confirmation applies to at most one
					// fetched station.
					if (confirmSwitch) {
						configRepository.setSwitchConfirmationRequired(false)
					}
				}, {
					// A failed station fetch only logs. No output is sent and the confirmation
					// flag is left unchanged.
					loggerService.logException(it)
				})
		)
	}

	/**
	 * Posts the selected languages together with the selected station id. On an error other than
	 * HTTP 400, isOnboardingPreferencesPosted stays false, so the next toggle event posts again.
	 */
	private fun postOnBoardingPreferences() {
		val listAllLang: List<LanguageModel> = configRepository.getLanguagePreference().languageModels
		// Only languages marked as selected are sent. An empty selection is still posted.
		val selectedLangs = listAllLang.filter { lang -> lang.isSelected }
		val stationId = configRepository.getSelectedStationId()

		val disposable =
			configRepository
				.getStationNameForLanguages(stationId, selectedLangs)
				.compose(applySchedulers())
				.doOnComplete {
					// Completion also marks the preferences as posted and turns on
					// notify-on-update, even if no value was emitted.
					configRepository.isOnboardingPreferencesPosted = true
					configRepository.setNotifyOnUpdate(true)
				}
				.subscribe({
					configRepository.isOnboardingPreferencesPosted = true
					tncPromptSubject.onNext(Unit)
					AndroidLogger.logDebug("SyncWorks", "Success Post Config")
				}, {
					// An API error with response code 400 falls back to syncing the cached user
					// config with the same languages. All other errors are only logged.
					if (it is RetrofitException.ApiException && it.responseCode == 400) {
						syncNewConfig(selectedLangs)
					} else {
						loggerService.logException(it)
					}
				})

		compositeDisposable.add(disposable)
	}

	/**
	 * The view receives TncAccepted carrying whether the repository reports this game id as
	 * available.
	 */
	private fun openGamification(deeplink: DeeplinkModel) {
		val gameId = deeplink.secondPath
		val gameIdValid = gamificationRepository.isGameAvailable(gameId)
		output.onNext(HomeContainerViewModel.Output.TncAccepted(gameIdValid))
	}

	/**
	 * Clears the field deeplinkModel, not a deeplink passed to handleDeeplink. These are the same
	 * object only when the link came from bind's toggle handler.
	 */
	private fun showArticle(articleId: String) {
		try {
			// A non-numeric article id throws here. The catch logs it and clears the deeplink, so
			// no request is made.
			val id = Integer.parseInt(articleId)
			compositeDisposable.add(
				radioRepository
					.getFeedById(id)
					.compose(applySchedulers())
					.subscribe({
						val feedModel = it
						output.onNext(
							HomeContainerViewModel.Output.OpenFeed(
								feedModel
							)
						)
						// Clearing only after success means a failed fetch leaves the link
						// navigable. The next toggle event then requests the feed again.
						deeplinkModel.shouldNavigate = false
					}, {
						loggerService.logException(it)
					})
			)
		} catch (exception : NumberFormatException){
			loggerService.logException(exception)
			deeplinkModel.shouldNavigate = false
		}
	}

	/**
	 * Entry 0 of the prayer prompt list must exist. The prompt is shown only before onboarding
	 * completes and while that entry is enabled. It is re-checked on toggle, page position and
	 * onboarding-complete events.
	 */
	private fun showPrayerPromptIfNeeded() {
		val firstPrayerItem = configRepository.getFeature().prayerPrompt.prayerPromptDataList[0]
		val isFeatureEnabled = firstPrayerItem.isEnable
		val isOnboardingCompleted = configRepository.isOnboardingCompleted()
		if (!isOnboardingCompleted && isFeatureEnabled) {
			emitPrayerPrompts()
			configRepository.isPrayerPromptShown = true
			settingsStateSubject.onNext(true)
		}
	}

	/**
	 * The same index goes to both the selected-tab stream and the unread-count stream.
	 */
	private fun selectTab(pagePosition: Int) {
		selectedTabSubject.onNext(pagePosition)
		unreadCountSubject.onNext(pagePosition)
	}

	/**
	 * Reads the cached user config, publishes its reminders as local notifications, updates the
	 * config with the languages, then syncs each config item. take(1) ends the whole chain at the
	 * first result from any item sync and disposes the rest of the upstream.
	 */
	private fun syncNewConfig(languages: List<LanguageModel>) {
		compositeDisposable.add(
			configRepository
				.getUserConfigCached()
				.map {
					// A cached value that is not a UserConfig throws ClassCastException, which
					// reaches the error handler below.
					val config = it as UserConfig
					// The list starts from whatever a new NotificationPersistenceModel holds. Null
					// reminders add nothing to it.
					val localNotificationModels = NotificationPersistenceModel().notifications
					config.reminders?.forEach {
						val localNotificationModel = it.toLocalNotificationModel()
						localNotificationModels.add(localNotificationModel)
					}
					notificationsSubject.onNext(localNotificationModels)
					config
				}
				.flatMap {
					configRepository.updateUserConfig(it, languages)
				}
				.flatMap {
					configRepository.getConfigItems()
						.compose(applySchedulers())
						.flatMapIterable { items -> items }
						.flatMap { item -> configRepository.syncConfigItem(item) }
				}
				.take(1)
				.compose(applySchedulers())
				.subscribe({
					AndroidLogger.logError("SyncWorks", it.toString())
				}, {
					AndroidLogger.logError("SyncWorks", it.toString())
					loggerService.logException(it)
				})
		)
	}

	override fun bind(viewEvent: HomeContainerViewModel.ViewEvents): Disposable {
		// Each call replaces compositeDisposable. The caller owns the returned container and
		// disposes it to tear down every subscription made here.
		compositeDisposable = CompositeDisposable()
		//Initial Play & sync settings when open up the first time
		compositeDisposable.add(
			viewEvent.toggleEvents
				.observeOn(scheduler.mainThread())
				.subscribe({
					if (!deeplinkModel.isEmpty) {
						// The deeplinkSubject subscription further down routes this to
						// handleDeeplink synchronously.
						subjects.deeplinkSubject.onNext(deeplinkModel)
					}
					// Initial play is skipped when the deeplink targets a player screen, when
					// refreshContent was requested, or when the home tab is not on top.
					if ((deeplinkModel.isEmpty || (!deeplinkModel.isEmpty && !deeplinkModel.isRadioPlayer && !deeplinkModel.isPodcastPlayer))
						&& !refreshContent && it) {
						initialPlay()
					}

					// The terms prompt stream fires on every toggle event, whatever the other
					// branches do.
					tncPromptSubject.onNext(Unit)
					// postPending is the negation of isOnboardingPreferencesPosted. The same value drives the
					// loading state and decides which branch runs.
					val postPending = !configRepository.isOnboardingPreferencesPosted
					loadingStateSubject.onNext(postPending)
					if (postPending) {
						postOnBoardingPreferences()
					} else {
						showPrayerPromptIfNeeded()
					}

					// navigateToSetting is used once: the first toggle event selects tab 4, sets
					// the badge to 4 and clears the flag.
					if (navigateToSetting) {
						selectTab(4)
						badgeCountSubject.onNext(4) // Tab Setting
						navigateToSetting = false
					}
				}, {
					loggerService.logException(it)
				})
		)

		//Default Configuration
		compositeDisposable.add(
			viewEvent.toggleEvents
				.map {
					configRepository.isOnboardingPreferencesPosted
				}
				.filter {
					it
				}
				.flatMap {
					configRepository.isInitialized()
				}
				.filter {
					it
				}
				.subscribe({
					AndroidLogger.logDebug("SyncWorks", "Update DeviceId For first time $it")
					// The inner token request is added to the same container, so disposing the
					// bind result cancels it as well.
					compositeDisposable.add(
						configRepository.getDeviceToken()
							.compose(applySchedulers())
							.subscribe({
							}, {
								AndroidLogger.logError("SyncWorks", it.toString())
							})
					)
				}, {
					loggerService.logException(it)
				})
		)

		// zip pairs the nth toggle event with the nth value of each config stream. takeUntil ends
		// each config stream after its first true value. For example, if remote emits false then
		// true, zip fires at most twice.
		compositeDisposable.add(
			Observable.zip(
				viewEvent.toggleEvents,
				configRepository.observeRemoteConfig().takeUntil { it },
				configRepository.observeFeatureConfig().takeUntil { it },
				Function3<Boolean, Boolean, Boolean, Unit> { _, _, _ -> Unit }
			)
				.subscribe({
					val postPending = !configRepository.isOnboardingPreferencesPosted
					val isOnboardingCompleted = configRepository.isOnboardingCompleted()
					if (!postPending && isOnboardingCompleted) {
						configRepository.setPrayerPromptHandled(true)
						// This is the private subject behind viewState.openSearch, not
						// subjects.openSearchSubject, so it does not become Output.OpenSearch.
						openSearchSubject.onNext(Unit)
					}
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.toggleEvents
				.map {
					// Example: interval 3 and counter 3 pass the filter, so the counter is reset
					// to 0 and the ad config goes to viewState.playerState. With counter 2,
					// nothing happens. A null interval never passes.
					configRepository.getAdvertisement().interstitial
				}
				.filter {
					it.isEnabled() && it.interval != null
						&& configRepository.getInterstitialCounter() >= it.interval!!
				}
				.subscribe({
					configRepository.setInterstitialCounter(0)
					playerStateSubject.onNext(it)
				}, {
					loggerService.logException(it)
				})
		)

		// Every toggle event fetches the theme again and publishes only the tab titles, in theme
		// order.
		compositeDisposable.add(
			viewEvent.toggleEvents
				.flatMap {
					configRepository.getTheme()
						.compose(applySchedulers())
				}
				.map {
					it.tabs
				}
				.subscribe({ tabs ->
					tabsSubject.onNext(tabs.map { it.title })
				}, {
					loggerService.logException(it)
				})
		)

		// take(1) makes FirstMediaLoaded fire once per bind, on the first media event.
		compositeDisposable.add(
			viewEvent.mediaEvents
				.take(1)
				.subscribe({
					output.onNext(HomeContainerViewModel.Output.FirstMediaLoaded)
				}, {
					loggerService.logException(it)
				})
		)

		// Routes every deeplink pushed from the toggle handler or from outside through
		// subjects.deeplinkSubject.
		compositeDisposable.add(
			subjects.deeplinkSubject
				.subscribe({
					handleDeeplink(it)
				}, {
					loggerService.logException(it)
				})
		)

		//Hardware Back Pressed
		compositeDisposable.add(
			bindTo(
				dest = output,
				src = Observable.merge(
					viewEvent.pressBackEvents,
					subjects.dismissSubject
				).map<HomeContainerViewModel.Output> {
					HomeContainerViewModel.Output.Back
				}
			)
		)

		compositeDisposable.add(
			viewEvent
				.positionEvents
				.subscribe({
					// The bar already shows the tapped tab: the page follows it. Selecting the tab
					// again from here would run the bar's listener once more, without end.
					badgeCountSubject.onNext(it)
					// A page change re-checks the prayer prompt with the same onboarding and
					// feature conditions.
					showPrayerPromptIfNeeded()
				}, {
					loggerService.logException(it)
				})
		)

		//Scroll Top
		compositeDisposable.add(
			bindTo(
				dest = output,
				src = viewEvent.rePressBottomBar
					.filter {
						true
					}
					.map<HomeContainerViewModel.Output> {
						HomeContainerViewModel.Output.ScrollTo(it)
					}
			)
		)

		// Values pushed to scrollSubject select that tab and update the unread-count stream.
		compositeDisposable.add(
			subjects.scrollSubject
				.subscribe({
					selectTab(it)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			bindTo(
				dest = output,
				src = subjects.playMediaSubject
					.map<HomeContainerViewModel.Output> {
						// Premium status is read each time a media item arrives, not once at bind.
						HomeContainerViewModel.Output.PlayMedia(
							it,
							configRepository.isPremiumUser()
						)
					}
			)
		)

		compositeDisposable.add(
			bindTo(
				dest = output,
				src = subjects.playQueueSubject
					.map<HomeContainerViewModel.Output> {
						// The Boolean in the triple decides whether PlayQueue gets the premium
						// flag or uses its single-argument form.
						if (it.third) {
							HomeContainerViewModel.Output.PlayQueue(
								Pair(it.first, it.second),
								configRepository.isPremiumUser()
							)
						} else {
							HomeContainerViewModel.Output.PlayQueue(Pair(it.first, it.second))
						}
					}
			)
		)

		compositeDisposable.add(
			bindTo(
				dest = output,
				src = subjects.openSearchSubject
					.map<HomeContainerViewModel.Output> {
						HomeContainerViewModel.Output.OpenSearch
					}
			)
		)

		compositeDisposable.add(
			bindTo(
				dest = output,
				src = subjects.refreshSubject
					.map<HomeContainerViewModel.Output> {
						HomeContainerViewModel.Output.Refresh
					}
			)
		)

		// Each end-player-service event becomes Output.Retry.
		compositeDisposable.add(
			bindTo(
				dest = output,
				src = viewEvent.endPlayerService
					.map<HomeContainerViewModel.Output> {
						HomeContainerViewModel.Output.Retry
					}
			)
		)

		compositeDisposable.add(
			viewEvent.onboardingCompleteEvents
				.subscribe({
					// Completing onboarding hides loading and asks the view to select the stored
					// station by id only, before the prayer prompt check.
					configRepository.setFirstLaunchShown(true)
					loadingStateSubject.onNext(false)
					val stationId = configRepository.getSelectedStationId()
					output.onNext(HomeContainerViewModel.Output.SelectStation(Station(stationId)))
					showPrayerPromptIfNeeded()
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.visibilityEvents
				.subscribe({
					// Forwards visibility into a BehaviorSubject, so a later viewState observer
					// sees the latest value.
					visibilitySubject.onNext(it)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.searchEvents
				.subscribe({
					// Each search event value is wrapped as an AdException message and sent to the
					// logger. No output is produced.
					loggerService.logException(AdException("Ad Unit Id: $it"))
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.tabEvents
				.subscribe({
					// Stores the latest playback state string for playRadioStation to compare when
					// a station arrives.
					playbackState = it
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			bindTo(
				dest = output,
				src = subjects.toggleSubject
					.map<HomeContainerViewModel.Output> {
						HomeContainerViewModel.Output.NavigateSettings(it)
					}
			)
		)

		compositeDisposable.add(
			viewEvent.acceptPrayerEvents
				.subscribe({
					// Accepting enables both prayer notification and alert, schedules the periodic
					// worker, and then closes the prompt.
					analyticsService.trackAlertsToggle(true)
					configRepository.setPrayerNotificationEnabled(true)
					configRepository.setPrayerAlertEnabled(true)
					schedulePrayerWorker()
					backSubject.onNext(Unit)
					// Through subjects.toggleSubject this emits Output.NavigateSettings(false).
					toggleSubject.onNext(false)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.declinePrayerEvents
				.filter {
					configRepository.getFeature().prayerPrompt.prayerPromptDataList[1].isEnable
				}
				.subscribe({
					analyticsService.trackAlertsToggle(false)
					configRepository.setPrayerNotificationEnabled(false)
					configRepository.setPrayerPromptHandled(true)
					refreshCompleteSubject.onNext(Unit)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.dismissPrayerEvents
				.subscribe({
					// Dismissing turns off only the alert. The notification setting is left as it
					// was.
					configRepository.setPrayerAlertEnabled(false)
					backSubject.onNext(Unit)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			viewEvent.openPrayerEvents
				.subscribe({
					// Closes the prompt before emitting Start, so both reach their observers in
					// that order.
					backSubject.onNext(Unit)
					output.onNext(HomeContainerViewModel.Output.Start)
				}, {
					loggerService.logException(it)
				})
		)

		compositeDisposable.add(
			subjects.retrySubject
				.filter {
					// Entry 2 of the prayer prompt list must exist. Retries are dropped while it
					// is disabled.
					configRepository.getFeature().prayerPrompt.prayerPromptDataList[2].isEnable
				}
				.subscribe({
					emitPrayerPrompts()
					configRepository.setPrayerAlertEnabled(true)
					configRepository.isPrayerPromptShown = true
					configRepository.setPrayerPromptHandled(true)
					errorPromptSubject.onNext(Unit)
				}, {
					loggerService.logException(it)
				})
		)

		// subjects.rateSubject is backed by emptyEventSubject, so each value also reaches
		// viewState.emptyEvent. The delay is read once, when bind runs.
		compositeDisposable.add(
			subjects.rateSubject
				.delay(configRepository.getSettingNavigationDelay(), TimeUnit.MILLISECONDS)
				.compose(applySchedulers())
				.subscribe {
					selectTab(4)
					badgeCountSubject.onNext(4)
				}
		)

		compositeDisposable.add(
			viewEvent.showPrayerEvents
				.subscribe({
					output.onNext(HomeContainerViewModel.Output.Start)
				}, {
					loggerService.logException(it)
				})
		)

		return compositeDisposable
	}

	/**
	 * Each access builds a new wrapper, but every property returns the same underlying subject.
	 * Observers on different wrappers therefore share events.
	 */
	override val viewState: HomeContainerViewModel.ViewState
		get() = object : HomeContainerViewModel.ViewState {
			override val tabs: Observable<List<String>>
				get() = tabsSubject
			override val badgeCount: Observable<Int>
				get() = badgeCountSubject
			override val loadingState: Observable<Boolean>
				get() = loadingStateSubject
			override val pagePosition: Observable<Pair<Int, Int>>
				get() = pagePositionSubject
			override val selectedTab: Observable<Int>
				get() = selectedTabSubject
			override val visibility: Observable<Boolean>
				get() = visibilitySubject
			override val playerState: Observable<AdConfig>
				get() = playerStateSubject
			override val settingsState: Observable<Boolean>
				get() = settingsStateSubject
			override val prayerTimes: Observable<Triple<PrayerPromptData, PrayerPromptData, PrayerPromptData>>
				get() = prayerTimesSubject
			override val refreshComplete: Observable<Unit>
				get() = refreshCompleteSubject
			override val errorPrompt: Observable<Unit>
				get() = errorPromptSubject
			override val back: Observable<Unit>
				get() = backSubject
			override val notifications: Observable<List<NotificationModel>>
				get() = notificationsSubject
			override val unreadCount: Observable<Int>
				get() = unreadCountSubject
			override val tncPrompt: Observable<Unit>
				get() = tncPromptSubject
			override val openSearch: Observable<Unit>
				get() = openSearchSubject
			override val emptyEvent: Observable<Unit>
				get() = emptyEventSubject
			override val loginPrompt: Observable<Unit>
				get() = loginPromptSubject
		}

	/**
	 * Built once. Writable entries let other screens feed events into this model, and three of
	 * them are backed by differently named private subjects.
	 */
	override val subjects: HomeContainerViewModel.Subjects = object : HomeContainerViewModel.Subjects {
		override val playMediaSubject: PublishSubject<PlayableMedia>
			get() = this@DefaultHomeContainerViewModel.playMediaSubject
		// Anything pushed to toggleSubject, such as by the prayer-accept handler, reaches output
		// as NavigateSettings.
		override val toggleSubject: PublishSubject<Boolean>
			get() = this@DefaultHomeContainerViewModel.toggleSubject
		override val retrySubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.retrySubject
		override val rateSubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.emptyEventSubject
		// refreshSubject is backed by tncAcceptedSubject. Each value pushed here becomes
		// Output.Refresh.
		override val refreshSubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.tncAcceptedSubject
		override val playQueueSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>>
			get() = this@DefaultHomeContainerViewModel.playQueueSubject
		// openSearchSubject is backed by loginPromptSubject. Each value pushed here becomes
		// Output.OpenSearch.
		override val openSearchSubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.loginPromptSubject
		override val deeplinkSubject: PublishSubject<DeeplinkModel>
			get() = this@DefaultHomeContainerViewModel.deeplinkSubject
		override val dismissSubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.dismissSubject
		override val scrollSubject: PublishSubject<Int>
			get() = this@DefaultHomeContainerViewModel.scrollSubject
		override val backSubject: PublishSubject<Unit>
			get() = this@DefaultHomeContainerViewModel.backSubject
	}

	/**
	 * Tag and unique name for the periodic prayer worker registration.
	 */
	companion object {
		private const val PERIODIC_WORK_TAG = "periodic_tag"
		private const val PERIODIC_WORK_NAME = "periodic_worker"
	}
}
