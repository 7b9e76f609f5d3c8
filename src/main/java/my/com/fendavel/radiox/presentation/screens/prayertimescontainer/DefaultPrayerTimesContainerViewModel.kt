package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import android.location.Location
import app.ads.AdConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.location.model.ResolvableApiException
import my.com.fendavel.location.service.LocationService
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Country
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PrayerListModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.core.models.SponsorBrandAlignment
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel
import my.com.fendavel.radiox.core.models.StateModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.locations.BaseDefaultLocationViewModel
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerTimeWorker
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel.PrayerTimesContainerOutput as Output
import schedulers.SchedulerProvider

/**
 * Loads the prayer schedule for the device location (or, without one, for the saved zone), lets the
 * user pick a state and zone, keeps the per-prayer reminders and styles the header from the sponsor.
 * Today's prayers are day 1 and tomorrow's day 2 for the alarms, as in PrayerTimeWorker.
 */
class DefaultPrayerTimesContainerViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    analyticsService: AnalyticsTracker,
    private val deeplinkModel: DeeplinkModel,
    private val prayerTimesRepository: PrayerTimesRepository,
    private val workerCreator: WorkerCreator,
    locationService: LocationService
) : BaseDefaultLocationViewModel(scheduler, analyticsService, locationService), PrayerTimesContainerViewModel {

    /** Whether the prayer notification channel is on, as the view last reported it. */
    var isNotificationEnabled = true
    private var isTablet = false
    private var loaded = false

    private var country: Country? = null
    private var selectedState: StateModel? = null
    private var zoneId = ""
    private var sponsor: SponsorPrayerTimesModel? = null
    private var todayPrayers: List<PrayerTimeModel> = listOf()
    private var tmrwPrayers: List<PrayerTimeModel> = listOf()
    private var nextPrayer: PrayerTimeModel? = null

    private val outputSubject: PublishSubject<Output> = PublishSubject.create()
    private val prayerLoadingSubject = BehaviorSubject.createDefault(false)
    private val errorVisibleSubject = BehaviorSubject.createDefault(false)
    private val qiblaEnabledSubject = BehaviorSubject.createDefault(true)
    private val nextPrayerSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val nextTimeSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val hijriSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val dateSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val zoneNameSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val headerBgSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val sponsorSubject: BehaviorSubject<SponsorPrayerTimesModel> = BehaviorSubject.create()
    private val adSubject: BehaviorSubject<AdConfig> = BehaviorSubject.create()
    private val alertSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private val scheduleSubject: PublishSubject<Pair<PrayerTimeModel, Int>> = PublishSubject.create()
    private val cancelSubject: PublishSubject<Pair<PrayerTimeModel, Int>> = PublishSubject.create()
    private val cancelAllSubject: PublishSubject<Unit> = PublishSubject.create()

    override val output: Observable<Output> get() = outputSubject

    override val subjects = object : PrayerTimesContainerViewModel.PrayerTimesContainerSubjects {
        override val unitSubject: PublishSubject<Unit> = PublishSubject.create()
        override val prayerTimeSubject: PublishSubject<PrayerTimeModel> = PublishSubject.create()
        override val selectionSubject: PublishSubject<PrayerTimesSelectionModel> = PublishSubject.create()
    }

    override val bindings = object : PrayerTimesContainerViewModel.PrayerTimesContainerBindings {
        override val brandAlignment: Observable<SponsorBrandAlignment?> get() = sponsorSubject.map { it.brandAlignment }
        override val navigateBack: Observable<Unit> get() = cancelAllSubject
        override val prayerTimeClick: Observable<Pair<PrayerTimeModel, Int>> get() = cancelSubject
        override val isVisible: Observable<Boolean> get() = errorVisibleSubject
        override val timeText: Observable<String> get() = nextTimeSubject
        override val label: Observable<String> get() = nextPrayerSubject
        override val dateText: Observable<String> get() = dateSubject
        override val countryName: Observable<String> get() = headerBgSubject
        override val accentColor: Observable<Int> get() = sponsorSubject.map { it.accentColor }
        override val shareData: Observable<AdConfig> get() = adSubject
        override val selectedIndex: Observable<Int> get() = sponsorSubject.map { it.textColor }
        override val isLoading: Observable<Boolean>
            get() = Observables.combineLatest(loadingSubject, prayerLoadingSubject) { a, b -> a || b }
        override val prayerTimeSelection: Observable<Pair<PrayerTimeModel, Int>> get() = scheduleSubject
        override val header: Observable<String> get() = sponsorSubject.map { it.brandImage }
        override val title: Observable<String> get() = hijriSubject
        override val subtitle: Observable<String> get() = zoneNameSubject
        override val alert: Observable<AlertDialogModel> get() = alertSubject
        override val locationStream: Observable<Location> get() = locationSubject
        override val errorMessageStream: Observable<String> get() = errorMessageSubject
        override val alertDialogStream: Observable<AlertDialogModel> get() = alertDialogSubject
        override val permissionDeniedStream: Observable<Unit> get() = permissionDeniedSubject
        override val resolvableExceptionStream: Observable<ResolvableApiException> get() = settingsResolutionSubject
        override val locationEnabledStream: Observable<Boolean> get() = qiblaEnabledSubject
    }

    override fun bindViewEvents(viewEvent: PrayerTimesContainerViewModel.PrayerTimesContainerEvents): Disposable {
        val disposable = super.bindInputs(viewEvent)
        compositeDisposable = CompositeDisposable()
        disposable.addTo(compositeDisposable)

        // Each appear reports (notification channel on, tablet). The first one loads the schedule.
        viewEvent.startScreen()
            .subscribe({ (channelEnabled, tablet) ->
                isNotificationEnabled = channelEnabled
                isTablet = tablet
                // With the channel off no prayer alarm may stay set.
                if (!channelEnabled) cancelAllSubject.onNext(Unit)
                if (!loaded) start()
            }, {}).addTo(compositeDisposable)

        viewEvent.startScreen()
            .flatMap({ configRepository.getSponsorPrayerTimes() }, SponsorStatePairCombiner)
            .filter(SponsorEnabledSelector)
            .compose(applySchedulers())
            .subscribe({ (state, model) -> onSponsor(model, state.second) }, IgnoredError5)
            .addTo(compositeDisposable)

        viewEvent.onRefresh().subscribe({ start() }, IgnoredError10).addTo(compositeDisposable)

        Observable.merge(viewEvent.onPressBack(), viewEvent.position.map { })
            .map<Output> { Output.BackOutput }.bind(outputSubject).addTo(compositeDisposable)

        viewEvent.onQiblaClick().map<Output> { Output.ShowQiblaOutput }.bind(outputSubject).addTo(compositeDisposable)

        viewEvent.pressShareButton()
            .map<Output> { (appName, url) -> Output.OpenUrlOutput(url, appName) }
            .bind(outputSubject).addTo(compositeDisposable)

        viewEvent.onStatesClick()
            .filter { country != null }
            .map<Output> { Output.ShowSelectionOutput(country?.states, selectedState?.id) }
            .bind(outputSubject).addTo(compositeDisposable)

        viewEvent.onZonesClick()
            .filter { selectedState != null }
            .map<Output> { Output.ShowSelectionOutput(selectedState?.zones, zoneId) }
            .bind(outputSubject).addTo(compositeDisposable)

        // A state opens its zones; a zone is saved and its schedule loaded.
        subjects.selectionSubject
            .subscribe({ item ->
                if (item is StateModel) {
                    selectedState = item
                    outputSubject.onNext(Output.ShowSelectionOutput(item.zones, zoneId))
                } else if (item.id != zoneId) {
                    loadPrayerTimes(null, null, item.id)
                }
            }, IgnoredError15).addTo(compositeDisposable)

        subjects.prayerTimeSubject
            .subscribe({ onPrayerToggled(it) }, IgnoredError20).addTo(compositeDisposable)

        // Accepting the notification dialog opens the system notification settings.
        viewEvent.onAlertAccepted()
            .filter { it == AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG }
            .subscribe({
                settingsRequested = true
                outputSubject.onNext(Output.OpenNotificationSettingsOutput)
            }, IgnoredError24).addTo(compositeDisposable)

        return compositeDisposable
    }

    /** The saved zone wins; without one the device location picks it. */
    private fun start() {
        configRepository.getPrayerZoneId()
            .compose(applySchedulers())
            .subscribe({
                if (it.isNotBlank()) loadPrayerTimes(null, null, it) else fetchLocation()
            }, IgnoredError26).addTo(compositeDisposable)
    }

    private fun loadSavedZone() {
        configRepository.getPrayerZoneId()
            .compose(applySchedulers())
            .subscribe({ loadPrayerTimes(null, null, it.ifBlank { null }) }, IgnoredError30)
            .addTo(compositeDisposable)
    }

    private fun loadPrayerTimes(latitude: Double?, longitude: Double?, zone: String?) {
        prayerLoadingSubject.onNext(true)
        errorVisibleSubject.onNext(false)
        // The pages show their progress until the schedule arrives.
        outputSubject.onNext(Output.LoadingStartedOutput)
        Observables.zip(
            prayerTimesRepository.getPrayerTime(latitude, longitude, zone),
            prayerTimesRepository.getCountry(),
            configRepository.getPrayerZoneId(),
            PrayerListWithCountryAndZoneId
        )
            .map { result ->
                // Each prayer's reminder flag comes from the saved settings.
                result.second.prayers.forEach { day ->
                    day.prayerTimes.forEach { it.notificationStatus = configRepository.isPrayerReminderEnabled(it.id).blockingFirst(false) }
                }
                result
            }
            .compose(applySchedulers())
            .subscribe({ (country, result, lastZoneId) ->
                loaded = true
                prayerLoadingSubject.onNext(false)
                onPrayerListLoaded(country, result, lastZoneId)
            }, {
                prayerLoadingSubject.onNext(false)
                errorVisibleSubject.onNext(true)
                // The pages leave their progress and offer a retry.
                outputSubject.onNext(Output.LoadingFailedOutput)
            }).addTo(compositeDisposable)
    }

    private fun onPrayerListLoaded(country: Country, result: PrayerListModel, lastZoneId: String) {
        this.country = country
        zoneId = result.zoneId
        selectedState = country.states.firstOrNull { it.id == result.stateId }
        val zone = selectedState?.zones?.firstOrNull { it.id == result.zoneId }
        zoneNameSubject.onNext(listOfNotNull(selectedState?.name, zone?.name).joinToString(", "))

        if (result.zoneId.isNotBlank() && result.zoneId != lastZoneId) {
            configRepository.setPrayerZoneId(result.zoneId)
            // The worker sets the week's alarms for the new zone.
            workerCreator.createOneTimeWorker(PrayerTimeWorker::class.java,
                WorkerCreator.OneTimeWorkerSettings("alarm_update_tag", "alarm_update", timeUnit = TimeUnit.MINUTES))
        }

        todayPrayers = result.prayers.getOrNull(0)?.prayerTimes?.sortedWith(PrayerTimeComparator()) ?: listOf()
        tmrwPrayers = result.prayers.getOrNull(1)?.prayerTimes?.sortedWith(PrayerTimeComparator()) ?: listOf()
        hijriSubject.onNext(result.prayers.getOrNull(0)?.hijri ?: "")
        dateSubject.onNext(SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(Date(result.servertime * 1000)))

        val next = todayPrayers.firstOrNull { it.upcomingEpoch }
            ?: todayPrayers.firstOrNull { it.time >= result.servertime } ?: tmrwPrayers.firstOrNull()
        nextPrayer = next
        nextPrayerSubject.onNext(next?.title ?: "")
        nextTimeSubject.onNext(next?.displayTime ?: "")
        headerBgSubject.onNext(next?.let { sponsor?.headerBgs?.bgs?.get(it.id) } ?: "")

        outputSubject.onNext(Output.PrayerTimesLoadedOutput(todayPrayers, tmrwPrayers, sponsor?.accentColor))
    }

    /** Turns a prayer's reminder on or off; turning it on needs the notification channel. */
    private fun onPrayerToggled(prayer: PrayerTimeModel) {
        val enable = NotificationEnabledFilter(prayer, this).invoke(!prayer.notificationStatus)
        if (!prayer.notificationStatus && !enable.second) {
            alertSubject.onNext(AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG)
            return
        }
        prayer.notificationStatus = enable.second
        configRepository.setPrayerReminderEnabled(prayer.id, enable.second)
        listOf(todayPrayers, tmrwPrayers).forEachIndexed { index, day ->
            day.filter { it.id == prayer.id }.forEach {
                it.notificationStatus = enable.second
                (if (enable.second) scheduleSubject else cancelSubject).onNext(Pair(it, index + 1))
            }
        }
        outputSubject.onNext(Output.PrayerTimesLoadedOutput(todayPrayers, tmrwPrayers, sponsor?.accentColor))
    }

    private fun onSponsor(model: SponsorPrayerTimesModel, tablet: Boolean) {
        sponsor = model
        sponsorSubject.onNext(model)
        // A schedule shown before the sponsor arrived takes its header and accent now.
        if (loaded && prayerLoadingSubject.value == false) {
            headerBgSubject.onNext(nextPrayer?.let { model.headerBgs?.bgs?.get(it.id) } ?: "")
            outputSubject.onNext(Output.PrayerTimesLoadedOutput(todayPrayers, tmrwPrayers, model.accentColor))
        }
        adSubject.onNext(Advertisement.AdvertisementItem(
            enable = true,
            adUnitId = model.adUnit,
            interval = model.adInterval,
            0.0,
            if (tablet) 4 else 0,
            adUnitIdHuawei = model.adUnitHuawei))
    }

    override fun onLocationReceived(location: Location) {
        qiblaEnabledSubject.onNext(true)
        loadPrayerTimes(location.latitude, location.longitude, null)
    }

    override fun onLocationPermissionMissing() {
        qiblaEnabledSubject.onNext(false)
    }

    override fun onLocationSettingOff() {
        qiblaEnabledSubject.onNext(false)
    }

    override fun onPermissionDenied() {
        loadSavedZone()
    }

    /** The rationale was accepted: the app settings are where the permission can now be given. */
    override fun onSettingsGranted() {
        permissionRequested = true
        outputSubject.onNext(Output.OpenAppSettingsOutput)
        loadSavedZone()
    }

    override fun onSettingsDenied() {
        loadSavedZone()
    }

    override fun onLocationServiceUnavailable() {
        loadSavedZone()
    }

    override fun onLocationError() {
        loadSavedZone()
    }
}
