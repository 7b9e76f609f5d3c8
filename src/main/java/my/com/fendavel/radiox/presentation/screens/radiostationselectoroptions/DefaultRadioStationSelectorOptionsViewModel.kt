/*
 * Drives a bottom sheet with a sort section (icon or list view) and a language filter section. A
 * start event loads the language preference, builds both sections from the sort option and
 * languages passed in, and publishes them. Each section click rewrites bottomSheetSections in
 * place and republishes it. Sort changes emit IconViewSelected or ListViewSelected, filter changes
 * emit LanguagesSelected, and ticks or close events emit Dismissed, all on output. A start event
 * must arrive before any click, since the click handlers read languagePreferenceModel and the
 * built sections.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.core.models.BottomSheetSectionItem
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultRadioStationSelectorOptionsViewModel(
    private val selectedSortOption: String,
    private val selectedLanguages: List<LanguageModel>,
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository
) : BaseViewModel(schedulerProvider),
    RadioStationSelectorOptionsViewModel {

    companion object {
        private const val ALL_LANGUAGES = "ALL LANGUAGES"
        private const val ICON_VIEW = "ICON VIEW"
        private const val LIST_VIEW = "LIST VIEW"
    }

    private val allSelectedSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Created without a value, so the loading stream emits nothing until the view reports its
     * first visibility state.
     */
    private val toggleSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * A publish subject does not replay, so a subscriber added after a start event only sees
     * sections from the next rebuild or click.
     */
    private val sectionsSubject = PublishSubject.create<List<BottomSheetSection>>()
    private var bottomSheetSections = arrayListOf<BottomSheetSection>()

    private lateinit var languagePreferenceModel: LanguagePreferenceModel

    /**
     * Holds only the latest output, so a subscriber that arrives after an emission still receives
     * that last event.
     */
    override val output: ReplaySubject<RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput> =
        ReplaySubject.createWithSize(1)

    private val listeners: RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsInput =
        object : RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsInput {}

    /**
     * Every read creates a new state object, but each one wraps the same two subjects, so all
     * readers observe the same streams.
     */
    override val state: RadioStationSelectorOptionsViewModel.ViewModelState
        get() = object : RadioStationSelectorOptionsViewModel.ViewModelState {
            override val loading: Observable<Boolean>
                get() = toggleSubject

            override val sections: Observable<List<BottomSheetSection>>
                get() = sectionsSubject
        }

    // Builds the sort section and the language filter section; all languages selected collapses to "ALL LANGUAGES"
    private fun buildFilterSections(): ArrayList<BottomSheetSection> {
        val filterItems = ArrayList<BottomSheetSectionItem>()
        // Only the counts are compared. With three configured languages and three selected, ALL
        // LANGUAGES is on and every language row is off. With two of the three selected, ALL
        // LANGUAGES is off and each row mirrors selectedLanguages.
        val allLanguagesSelected = selectedLanguages.size == languagePreferenceModel.languageModels.size
        filterItems.add(BottomSheetSectionItem(ALL_LANGUAGES, allLanguagesSelected))
        filterItems.addAll(
            languagePreferenceModel.languageModels.map {
                BottomSheetSectionItem(it.title, if (allLanguagesSelected) false else selectedLanguages.contains(it))
            }
        )
        return arrayListOf(
            BottomSheetSection(
                "SORT BY",
                listOf(
                    BottomSheetSectionItem(ICON_VIEW, selectedSortOption == ICON_VIEW),
                    BottomSheetSectionItem(LIST_VIEW, selectedSortOption == LIST_VIEW)
                )
            ),
            BottomSheetSection("FILTER", filterItems)
        )
    }

    /**
     * Row i of the filter section maps to languageModels[i - 1] because row 0 is ALL LANGUAGES. If
     * row 0 is on, every language is emitted. For example, rows [ALL off, A on, B off] emit [A].
     */
    private fun emitSelectedLanguages() {
        val selectedLanguageModels = ArrayList<LanguageModel>()
        val languageSection = bottomSheetSections[1]
        val sectionCount = languageSection.sections.size
        for (i in 1 until sectionCount) {
            if (languageSection.sections[0].isSelected) {
                selectedLanguageModels += languagePreferenceModel.languageModels[i - 1]
            } else {
                if (languageSection.sections[i].isSelected) {
                    selectedLanguageModels += languagePreferenceModel.languageModels[i - 1]
                }
            }
        }
        output.onNext(
            RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.LanguagesSelected(
                selectedLanguageModels.toList()
            )
        )
    }

    private fun handleSectionClick(event: BottomSheetSectionAdapter.IndexPair) {
        // sectionIndex picks the section (0 is sort, 1 is filter) and itemIndex picks the row
        // inside it.
        when (event.sectionIndex) {
            0 -> {
                // Tapping the sort row that is already selected is ignored, so no duplicate view
                // mode output is sent.
                if (bottomSheetSections[0].sections[event.itemIndex].isSelected) {
                    return
                }
                updateSortSelection(event.itemIndex)
                emitViewModeChange(event.itemIndex)
            }
            1 -> {
                updateFilterSelection(event.itemIndex)
                emitSelectedLanguages()
            }
        }
    }

    private fun emitViewModeChange(itemIndex: Int) {
        // The view mode is reported through these outputs: ICON VIEW emits IconViewSelected and
        // LIST VIEW emits ListViewSelected.
        when (bottomSheetSections[0].sections[itemIndex].title) {
            ICON_VIEW -> {
                output.onNext(
                    RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.IconViewSelected
                )
            }
            LIST_VIEW -> {
                output.onNext(
                    RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.ListViewSelected
                )
            }
        }
    }

    /**
     * The argument is ignored. Both ticks and close events turn into Dismissed.
     */
    private fun backEvent(it: Any): RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput =
        RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.Dismissed

    /**
     * Picking row 0 selects only ALL LANGUAGES. Picking a language first clears ALL LANGUAGES and
     * then toggles the row under the rules below, so the filter never ends with no row selected.
     */
    private fun updateFilterSelection(itemIndex: Int) {
        val section = bottomSheetSections[1]
        val items = section.sections.toMutableList()
        if (itemIndex == 0) {
            items.forEachIndexed { index, item ->
                items[index] =
                    if (index == 0) {
                        item.copy(isSelected = true)
                    } else {
                        item.copy(isSelected = false)
                    }
            }
        } else {
            items[0] = items[0].copy(isSelected = false)
            val selectedLanguageSection = items.filter { it.isSelected }
            val selectedIndices = ArrayList<Int>()
            selectedLanguageSection.forEach {
                selectedIndices.add(items.indexOf(it))
            }
            if (selectedLanguageSection.isNotEmpty()) {
                // A selected row is only cleared while another language stays selected, so the
                // last remaining language cannot be switched off this way.
                if (selectedIndices.contains(itemIndex) && selectedLanguageSection.size > 1) {
                    items[itemIndex] = items[itemIndex].copy(isSelected = false)
                } else {
                    items[itemIndex] = items[itemIndex].copy(isSelected = true)
                    // This collapses to ALL LANGUAGES once every language would be selected. With
                    // rows [ALL, A, B, C] and A and B on, tapping C gives 2 + 1 == 4 - 1, so only
                    // ALL LANGUAGES stays on.
                    if (selectedIndices.size + 1 == section.sections.size - 1) {
                        items.forEachIndexed { index, item ->
                            items[index] =
                                if (index == 0) {
                                    item.copy(isSelected = true)
                                } else {
                                    item.copy(isSelected = false)
                                }
                        }
                    }
                }
            } else {
                // This branch is reached when ALL LANGUAGES was the selection, since row 0 was
                // just cleared. The tapped language becomes the only one selected.
                items[itemIndex] = items[itemIndex].copy(isSelected = true)
            }
        }
        // The updated section replaces the old one in the same list, and that same list instance
        // is published again.
        bottomSheetSections[1] = section.copy(sections = items)
        sectionsSubject.onNext(bottomSheetSections)
    }

    /**
     * Exactly one sort row ends up selected: the tapped one.
     */
    private fun updateSortSelection(itemIndex: Int) {
        val section = bottomSheetSections[0]
        val items = section.sections.toMutableList()
        items.forEachIndexed { index, item ->
            items[index] =
                if (index == itemIndex) {
                    item.copy(isSelected = true)
                } else {
                    item.copy(isSelected = false)
                }
        }
        val updatedSection = section.copy(sections = items)
        bottomSheetSections[0] = updatedSection
        sectionsSubject.onNext(bottomSheetSections)
    }

    /**
     * A fresh CompositeDisposable is assigned on each call and returned, so disposing of these
     * four subscriptions is up to the caller.
     */
    override fun bindViewEvent(viewEvent: RadioStationSelectorOptionsViewModel.ViewEvent): Disposable {
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEvent.startEvents.subscribe {
                // The preference is loaded before the sections are built, because
                // buildFilterSections and the click handlers index into its languageModels.
                languagePreferenceModel = configRepository.getLanguagePreference()
                bottomSheetSections = buildFilterSections()
                sectionsSubject.onNext(bottomSheetSections)
            }
        )

        compositeDisposable.add(viewEvent.visibilityState.subscribe { toggleSubject.onNext(it) })

        // Ticks are mapped to Unit so they can merge with close events. Either one becomes
        // Dismissed and is fed to output.
        compositeDisposable.add(
            Observable.merge(
                viewEvent.ticks.map { },
                viewEvent.closeEvents
            )
                .map(::backEvent)
                .bindTo(output)
        )

        compositeDisposable.add(viewEvent.sectionClicks.subscribe { handleSectionClick(it) })

        return compositeDisposable
    }
}
