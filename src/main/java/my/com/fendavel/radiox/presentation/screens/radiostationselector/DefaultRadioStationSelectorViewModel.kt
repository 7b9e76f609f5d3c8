/*
 * Turns a radio station picker's view events into state streams and one-shot outputs. The view
 * reads viewData and pushes its choices into subjects, but those choices only take effect once
 * bindViewEvents has wired them to the private subjects and to output. The icon and list subjects
 * serve both as inputs that set viewMode and as the streams that show or hide the floating icon.
 * Language filtering rebuilds the list from the constructor's stations, while each start event
 * republishes the full list and fetches sponsorship data from the config repository.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultRadioStationSelectorViewModel(
        scheduler: SchedulerProvider,
        private val analyticsService: AnalyticsTracker,
        private val configRepository: ConfigRepository,
        private val stations: List<RadioStreamGroup>) : BaseViewModel(scheduler),
        RadioStationSelectorViewModel {

    /**
     * A BehaviorSubject, so a view that subscribes after an emission still receives the latest
     * list at once.
     */
    private val filteredStations = BehaviorSubject.create<List<RadioStreamGroup>>()
    private val isLoading = BehaviorSubject.createDefault(false)
    private val iconViewSubject = PublishSubject.create<Unit>()
    private val listViewSubject = PublishSubject.create<Unit>()
    private val languageFiltersSubject = PublishSubject.create<List<LanguageModel>>()
    private val actionSubject = PublishSubject.create<RadioStationSelectorViewModel.RadioStationSelectorOutput>()
    /**
     * Holds either "ICON VIEW" or "LIST VIEW". Icon and list selections set it; refreshStations
     * and ApplyFilterOutput read it.
     */
    private var viewMode = "ICON VIEW"
    /**
     * Read once at construction, so an overflow click before any filter change reports the stored
     * preference.
     */
    private var languageFilters = configRepository.getLanguagePreference().languageModels
    private val sponsorshipSubject = BehaviorSubject.create<ClientDominationSponsorship>()
    private val sponsorshipEnabledSubject = BehaviorSubject.create<Boolean>()

    /**
     * Replays only the most recent output to a new subscriber.
     */
    override val output = ReplaySubject.create<RadioStationSelectorViewModel.RadioStationSelectorOutput>(1)

    override val viewData: RadioStationSelectorViewModel.RadioStationSelectorViewData
        get() = object : RadioStationSelectorViewModel.RadioStationSelectorViewData {
        override fun showFloatingIcon() = iconViewSubject

        override val sponsorship: Observable<ClientDominationSponsorship>
            get() = sponsorshipSubject

        override val streamGroups: Observable<List<RadioStreamGroup>>
            get() = filteredStations

        override fun hideFloatingIcon() = listViewSubject

        override val isFloatingIconEnabled: Observable<Boolean>
            get() = sponsorshipEnabledSubject

    }

    /**
     * These are the same subject instances that viewData exposes, so pushing into iconViewSelected
     * both sets viewMode and emits on showFloatingIcon.
     */
    private val input = object : RadioStationSelectorViewModel.RadioStationSelectorSubjects {


        override val languagesSubject: PublishSubject<List<LanguageModel>>
            get() = languageFiltersSubject

        override val iconViewSelected: PublishSubject<Unit>
            get() = iconViewSubject

        override val listViewSelected: PublishSubject<Unit>
            get() = listViewSubject

        override val outputSubject: PublishSubject<RadioStationSelectorViewModel.RadioStationSelectorOutput>
            get() = actionSubject
    }

    override val subjects: RadioStationSelectorViewModel.RadioStationSelectorSubjects
        get() = input

    // Keeps only the stations whose language is among the selected filters and drops groups left empty.
    private fun applyLanguageFilters(filters: List<LanguageModel>) {
        languageFilters = filters
        // Works on a copy so that the constructor's stations stay whole for later filters and
        // refreshes.
        val copy = stations.toMutableList()
        val filterList = languageFilters.map { languageModel ->
            languageModel.toISOLanguageCode()
        }
        // Example: filters mapping to [en] turn a group with en and ms stations into one holding
        // only the en station. A group with only zh stations becomes empty, and one with null
        // stations stays null; both are dropped at the next step.
        copy.forEachIndexed { index, item ->
            val filter = item.stations?.filter { filterList.contains(it.language) }
            copy[index] = item.copy(stations = filter?.let { ArrayList(it) })
        }
        val groups = copy.filterNot { it.stations.isNullOrEmpty() }
        filteredStations.onNext(groups)
    }

    private fun refreshStations() {
        // Re-emitting the current mode also reaches the subscription in bindViewEvents, which sets
        // viewMode to the same value again.
        if (viewMode == "ICON VIEW") {
            iconViewSubject.onNext(Unit)
        } else if (viewMode == "LIST VIEW") {
            listViewSubject.onNext(Unit)
        }
        // Publishes the unfiltered constructor list, not the result of the last
        // applyLanguageFilters call.
        this.filteredStations.onNext(stations)
        analyticsService.trackScreenView("Pick a Brand")
    }

    override fun bindViewEvents(viewEvent: RadioStationSelectorViewModel.RadioStationSelectorViewEvents): Disposable {
        // Creates a new container on each call. The caller disposes of the returned value to drop
        // every subscription made here.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.startEvents().subscribe({ refreshStations() }, {}))
        compositeDisposable.add(subjects.listViewSelected.subscribe { viewMode = "LIST VIEW" })
        compositeDisposable.add(subjects.iconViewSelected.subscribe { viewMode = "ICON VIEW" })
        compositeDisposable.add(subjects.languagesSubject.subscribe { newLanguageFilters ->
            applyLanguageFilters(newLanguageFilters)
        })
        compositeDisposable.add(
                Observable.merge(viewEvent.closeClicks(), viewEvent.backClicks())
                        .map {
                            RadioStationSelectorViewModel.RadioStationSelectorOutput.DismissOutput
                        }.bindTo(output)
        )
        compositeDisposable.add(viewEvent.overflowClicks().map {
            // Mode and filters are read at click time, so the output carries the last applied
            // filters.
            RadioStationSelectorViewModel.RadioStationSelectorOutput.ApplyFilterOutput(viewMode, languageFilters)
        }.bindTo(output))
        compositeDisposable.add(viewEvent.pressStations().subscribe {
            val playOutput = RadioStationSelectorViewModel.RadioStationSelectorOutput.PlayStationOutput(it)
            // Age-sensitive stations are wrapped in RedirectOutput together with the play request
            // instead of being played directly.
            if (it.ageSensitiveContent){
                output.onNext(RadioStationSelectorViewModel.RadioStationSelectorOutput.RedirectOutput(playOutput))
            }else {
                output.onNext(playOutput)
            }
        })
        compositeDisposable.add(subjects.outputSubject.subscribe {
            // Each forwarded action is followed by ResetOutput, so the replayed last value is
            // ResetOutput and a resubscribing view does not receive the action again.
            output.onNext(it)
            output.onNext(RadioStationSelectorViewModel.RadioStationSelectorOutput.ResetOutput)
        })
        // flatMap runs once per start event, and isAdsEnabled() is read at that moment. Each start
        // therefore queries the config repository afresh.
        compositeDisposable.add(viewEvent.startEvents().flatMap {
            // Emits only after both sponsorship and the ads flag have produced a value; the
            // ads flag is what drives isFloatingIconEnabled.
            Observable.combineLatest(
                    configRepository.getClientDominationSponsorship(),
                    Observable.just(configRepository.isAdsEnabled()),
                    BiFunction<ClientDominationSponsorship, Boolean, Pair<ClientDominationSponsorship, Boolean>> { sponsorship, isSponsorshipEnabled ->
                Pair(sponsorship, isSponsorshipEnabled)
            })
        }.subscribe {
            sponsorshipSubject.onNext(it.first)
            sponsorshipEnabledSubject.onNext(it.second)
        })
        // Closing the sponsor icon hides its container.
        compositeDisposable.add(viewEvent.adsCloseClicks().subscribe {
            sponsorshipEnabledSubject.onNext(true)
        })

        compositeDisposable.add(viewEvent.adsClicks().map {
            // If no sponsorship has arrived yet, value is null and the output carries a null link.
            RadioStationSelectorViewModel.RadioStationSelectorOutput.OpenUrlOutput(sponsorshipSubject.value?.link)
        }.bindTo(output))
        return compositeDisposable
    }

}
