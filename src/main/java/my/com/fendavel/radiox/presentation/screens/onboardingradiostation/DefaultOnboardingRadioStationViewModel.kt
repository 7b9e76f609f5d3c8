/*
 * Drives an onboarding screen where the user picks a radio station, turning view events into
 * outputs and into observable view state. Each start event records analytics, replays the current
 * view mode, fetches station groups and publishes them filtered by the selected languages.
 * Language selections refilter the last fetched list, and view-mode events update the mode string
 * that later starts and more-clicks read. Station clicks save the selection before emitting a
 * dismiss output. bindViewEvents must run before start events arrive, because it creates the
 * disposable container that the fetch is added to.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.LanguageTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultOnboardingRadioStationViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: LanguageTracker,
    private val radioRepository: RadioRepository
) : BaseViewModel(scheduler), OnboardingRadioStationViewModel {

    /**
     * A ReplaySubject, so a view that subscribes after an output was emitted still receives it.
     */
    override val output: ReplaySubject<OnboardingRadioStationViewModel.OnboardingRadioStationOutput> = ReplaySubject.create(1)

    /**
     * Only "ICON VIEW" or "LIST VIEW" is ever assigned; any other value would make
     * handleStartScreen emit neither view event.
     */
    private var viewMode = "ICON VIEW"

    /**
     * Seeded once from the stored preference at construction, then replaced by every
     * filterStations call, so more-clicks report the latest selection.
     */
    private var languageFilters = configRepository.getLanguagePreference().languageModels

    /**
     * Stays unset until the first successful fetch; before then filterStations only records the
     * selection.
     */
    private lateinit var radioStreams: List<RadioStreamGroup>

    /**
     * Has no initial value, so stationGroups emits nothing until the first fetch succeeds, then
     * replays the latest filtered list to new subscribers.
     */
    private val radioStreamsSubject: BehaviorSubject<List<RadioStreamGroup>> = BehaviorSubject.create()

    /**
     * Starts true and is cleared when a fetch succeeds or fails.
     */
    private val loadingSubject = BehaviorSubject.createDefault(true)
    private val iconViewSubject: PublishSubject<Unit> = PublishSubject.create()
    private val listViewSubject: PublishSubject<Unit> = PublishSubject.create()
    private val languageFiltersSubject: PublishSubject<List<LanguageModel>> = PublishSubject.create()
    private val eventSubject: PublishSubject<OnboardingRadioStationViewModel.OnboardingRadioStationOutput> = PublishSubject.create()

    // Keeps only the stations in the selected languages and drops groups left without stations
    private fun filterStations(languageFilters: List<LanguageModel>) {
        this.languageFilters = languageFilters
        if (!this::radioStreams.isInitialized) return
        // Works on a copy, so radioStreams keeps the full fetched list and a later, wider
        // selection brings dropped stations back. Example: groups A[en, ms] and B[zh] with codes
        // [en] give A[en] and B[]; B is then dropped.
        val stations = radioStreams.toMutableList()
        val languageCodes = languageFilters.map { it.toISOLanguageCode() }
        for (index in stations.indices) {
            val stationInx = stations[index]
            // A group whose stations list is null stays null here and is removed by the
            // isNullOrEmpty check below.
            stations[index] = stations[index].copy(stations = stationInx.stations?.filter { station -> languageCodes.contains(station.language) })
        }
        radioStreamsSubject.onNext(stations.filter { !it.stations.isNullOrEmpty() })
    }

    private fun handleStartScreen() {
        // These subjects are also the ones behind iconViewSelected and listViewSelected, so this
        // emission re-assigns the same viewMode.
        if (viewMode == "ICON VIEW") iconViewSubject.onNext(Unit)
        else if (viewMode == "LIST VIEW") listViewSubject.onNext(Unit)

        // A new fetch runs on every start event and is added to the current bind's container, so
        // disposing that bind cancels it.
        compositeDisposable.add(
            radioRepository.getRadioStreams()
                .compose(applySchedulers())
                .subscribe(
                    {
                        // Loading is cleared before the stations are published, so isLoading emits
                        // false ahead of stationGroups.
                        loadingSubject.onNext(false)
                        radioStreams = it
                        // Applies whatever filters were chosen while the fetch was pending, since
                        // filterStations only stored them until now.
                        filterStations(languageFilters)
                    },
                    { loadingSubject.onNext(false) }
                )
        )
        analyticsService.trackScreenEnter("Pick a Brand")
    }

    override fun bindViewEvents(viewEventOnboarding: OnboardingRadioStationViewModel.ViewEvents): Disposable {
        // A new container per bind replaces the base field; the returned disposable tears down
        // every subscription below.
        compositeDisposable = CompositeDisposable()

        // Any position change or back click resets the output to Idle.
        compositeDisposable.add(
                Observable.merge(
                    viewEventOnboarding.position.map { },
                    viewEventOnboarding.backClicks
                ).map<OnboardingRadioStationViewModel.OnboardingRadioStationOutput> { OnboardingRadioStationViewModel.OnboardingRadioStationOutput.Idle }
                .bind(output)
        )

        compositeDisposable.add(
            viewEventOnboarding.startEvents.subscribe {
                analyticsService.trackScreenEnter("Onboarding - Radio Station")
                analyticsService.trackLanguageClose()
                handleStartScreen()
            }
        )

        // Analytics and the output wait until updateSelectedStation emits, so a failed or empty
        // save emits no dismiss output.
        compositeDisposable.add(
            viewEventOnboarding.stationClicks
                .flatMap { station ->
                    configRepository.updateSelectedStation(station.stationCode, false)
                        .map { station }
                }.subscribe { station ->
                    analyticsService.trackStationSelected(station)
                    val event = OnboardingRadioStationViewModel.OnboardingRadioStationOutput.Dismissed
                    // Age-sensitive stations go through a redirect before the event is handled
                    if (station.ageSensitiveContent) output.onNext(OnboardingRadioStationViewModel.OnboardingRadioStationOutput.Redirect(event)) else output.onNext(
                        event
                    )
                }
        )

        compositeDisposable.add(
            subjects.listViewSelected.subscribe {
                viewMode = "LIST VIEW"
            }
        )

        compositeDisposable.add(
            subjects.iconViewSelected.subscribe {
                viewMode = "ICON VIEW"
            }
        )

        compositeDisposable.add(
            subjects.languageSelections.subscribe { list ->
                filterStations(list)
            }
        )

        compositeDisposable.add(
                viewEventOnboarding.moreClicks.map<OnboardingRadioStationViewModel.OnboardingRadioStationOutput> {
                    // Sends the current view mode and language list.
                    OnboardingRadioStationViewModel.OnboardingRadioStationOutput.LanguagesSelected(viewMode, languageFilters)
                }.bind(output)
        )

        // Outputs pushed into outputSubject reach output only while a bind is active.
        compositeDisposable.add(
            subjects.outputSubject.subscribe { event ->
                output.onNext(event)
            }
        )

        return compositeDisposable
    }

    /**
     * Each access builds a new wrapper, but every wrapper exposes the same underlying subjects.
     */
    override val viewState: OnboardingRadioStationViewModel.ViewState
        get() = object : OnboardingRadioStationViewModel.ViewState {

            override val iconShownEvents: Observable<Unit>
                get() = iconViewSubject

            override val stationGroups: Observable<List<RadioStreamGroup>>
                get() = radioStreamsSubject

            override val iconHiddenEvents: Observable<Unit>
                get() = listViewSubject

            // Emits true until the first fetch finishes, then false.
            override val isLoading: Observable<Boolean>
                get() = loadingSubject
        }

    /**
     * Like viewState, a new wrapper per access over shared subjects, so pushing into any instance
     * reaches the bound subscriptions.
     */
    override val subjects: OnboardingRadioStationViewModel.ViewSubjects
        get() = object : OnboardingRadioStationViewModel.ViewSubjects {

            override val languageSelections: PublishSubject<List<LanguageModel>>
                get() = languageFiltersSubject

            // iconViewSelected and iconViewSubject are the same subject, so an event both shows the
            // icon view and sets viewMode to "ICON VIEW".
            override val iconViewSelected: PublishSubject<Unit>
                get() = iconViewSubject

            // listViewSelected and listViewSubject are the same subject, so an event both hides
            // the icons and sets viewMode to "LIST VIEW".
            override val listViewSelected: PublishSubject<Unit>
                get() = listViewSubject

            override val outputSubject: PublishSubject<OnboardingRadioStationViewModel.OnboardingRadioStationOutput>
                get() = eventSubject

        }
}
