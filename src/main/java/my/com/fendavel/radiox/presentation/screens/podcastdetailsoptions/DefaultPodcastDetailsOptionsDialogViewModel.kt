/*
 * Drives a bottom-sheet dialog offering sort and filter choices for podcast episodes. Sections are
 * built from the two selections passed to the constructor, cached in bottomSheetSections and
 * pushed through sectionsSubject. A section click rewrites the selection in the cache, pushes the
 * cache again and emits the chosen enum on output. Section clicks depend on a closeClicks event
 * having loaded the sections first, because the click handlers index into the cached list.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.core.models.BottomSheetSectionItem
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPodcastDetailsOptionsDialogViewModel(private val selectedSortOption: Companion.PodcastDetailsOptionsSections,
                                                  private val selectedFilterOption: Companion.PodcastDetailsOptionsSections,
                                                  schedulerProvider: SchedulerProvider): BaseViewModel(schedulerProvider), PodcastDetailsOptionsViewModel  {
    /**
     * Cached copy of what the sheet shows; loadSections replaces it wholesale and the click
     * handlers replace one section at a time.
     */
    private var bottomSheetSections = ArrayList<BottomSheetSection>()
    /**
     * A BehaviorSubject, so a view that subscribes late still receives the most recent isEnabled
     * value.
     */
    private val emptyStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val dismissSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * A PublishSubject, so a view that subscribes after sections are pushed misses them until the
     * next push.
     */
    private val sectionsSubject: PublishSubject<List<BottomSheetSection>> = PublishSubject.create()
    private val emptyStateDefault: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    companion object {
        // title is both the text shown on each item and the key the click handlers match back to
        // an entry, so two entries must not share a title.
        enum class  PodcastDetailsOptionsSections (val title: String){
            SORT_NEWEST_TO_OLDEST ("Newest To Oldest"),
            SORT_OLDEST_TO_NEWEST ("Oldest To Newest"),
            FILTER_ALL_EPISODES ("All Episodes"),
            FILTER_UNPLAYED ("UnPlayed")

        }
    }

    private val input = object : PodcastDetailsOptionsViewModel.Input {}
    /**
     * Holds only the latest result, so a subscriber that attaches late still receives the last
     * dismissal or selection.
     */
    override val output: ReplaySubject<PodcastDetailsOptionsViewModel.Output> = ReplaySubject.createWithSize(1)
    override fun subscribeViewEvents(viewEvent: PodcastDetailsOptionsViewModel.ViewEvents): Disposable {
        // A fresh CompositeDisposable is assigned on each call and returned, so disposing the
        // returned value ends every subscription made here.
        compositeDisposable = CompositeDisposable()
        // Rebuilds the sections from the constructor selections, which discards any selection made
        // by clicks since the last load.
        compositeDisposable.add(viewEvent.closeClicks.subscribe { loadSections() })
        compositeDisposable.add(viewEvent.sectionClicks.subscribe { handleSectionClick(it) })
        compositeDisposable.add(viewEvent.dismissClicks.map { PodcastDetailsOptionsViewModel.Output.Dismissed }.bindTo(output))
        // Forwards each isEnabled value to the stream the view reads as viewData.emptyState.
        compositeDisposable.add(viewEvent.isEnabled.subscribe { emptyStateSubject.onNext(it) })
        return compositeDisposable
    }

    /**
     * The getter builds a new wrapper on each access, but every wrapper exposes the same two
     * subjects.
     */
    override val viewData
        get() = object : PodcastDetailsOptionsViewModel.ViewData{
            override val emptyState = emptyStateSubject
            override val sections = sectionsSubject
        }


    /**
     * Internals
     */

    private fun loadSections() {
        val sections = buildSections()
        bottomSheetSections = sections
        sectionsSubject.onNext(sections)
    }

    private fun handleSectionClick(clickEvent: BottomSheetSectionAdapter.IndexPair) {
        // Section 0 routes to sort and 1 to filter. Any other value is ignored.
        when (clickEvent.sectionIndex) {
            0 -> sortSelected(clickEvent.itemIndex)
            1 -> filterSelected(clickEvent.itemIndex)
        }
    }


    /**
     * Example: with Newest To Oldest selected, clicking item 1 finds it unselected, rewrites the
     * flags to false and true, pushes the list and emits SectionSelected(SORT_OLDEST_TO_NEWEST);
     * clicking item 1 again returns early and emits nothing.
     */
    private fun sortSelected(itemIndex: Int) {
        val section = bottomSheetSections[0]
        if (section.sections[itemIndex].isSelected) {
            return
        }

        // Every item is replaced by a copy whose flag is true only at itemIndex, so exactly one
        // sort item ends up selected.
        val sectionItems = section.sections.toMutableList().also {
            it.forEachIndexed { index, _ ->
                it[index] = it[index].copy(isSelected = index == itemIndex)
            }
        }

        val sectionItem = section.copy(sections = sectionItems)
        bottomSheetSections[0] = sectionItem
        // The same ArrayList instance is pushed every time, so a subscriber that kept an earlier
        // emission sees later changes too.
        sectionsSubject.onNext(bottomSheetSections)

        // Reads the title from the section as it was before the copy; only isSelected changed, so
        // the title still identifies the clicked item.
        when(section.sections[itemIndex].title){
            PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST.title -> {
                output.onNext(PodcastDetailsOptionsViewModel.Output.SectionSelected(Companion.PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST))
            }
            PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST.title -> {
                output.onNext(PodcastDetailsOptionsViewModel.Output.SectionSelected(Companion.PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST))
            }
        }
    }

    /**
     * Mirrors sortSelected for section 1, with the filter entries in place of the sort entries.
     */
    private fun filterSelected(itemIndex: Int) {
        val section = bottomSheetSections[1]
        if (section.sections[itemIndex].isSelected) {
            return
        }

        val sectionItems = section.sections.toMutableList().also {
            it.forEachIndexed { index, _ ->
                it[index] = it[index].copy(isSelected = index == itemIndex)
            }
        }

        val sectionItem = section.copy(sections = sectionItems)
        bottomSheetSections[1] = sectionItem
        sectionsSubject.onNext(bottomSheetSections)

        // A title that matches neither filter entry leaves output untouched, though the flags
        // above were already updated and pushed.
        when(section.sections[itemIndex].title){
            PodcastDetailsOptionsSections.FILTER_ALL_EPISODES.title -> {
                output.onNext(PodcastDetailsOptionsViewModel.Output.SectionSelected(Companion.PodcastDetailsOptionsSections.FILTER_ALL_EPISODES))
            }
            PodcastDetailsOptionsSections.FILTER_UNPLAYED.title -> {
                output.onNext(PodcastDetailsOptionsViewModel.Output.SectionSelected(Companion.PodcastDetailsOptionsSections.FILTER_UNPLAYED))
            }
        }
    }

    /**
     * Order matters: index 0 is sort and index 1 is filter, which handleSectionClick and the two
     * click handlers rely on. Each item is selected when its entry equals the constructor's
     * choice, so selectedSortOption SORT_OLDEST_TO_NEWEST gives sort flags false and true.
     */
    private fun buildSections(): ArrayList<BottomSheetSection>{
        return arrayListOf<BottomSheetSection>(
                BottomSheetSection("Sort By", listOf(
                        BottomSheetSectionItem(Companion.PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST.title, selectedSortOption == Companion.PodcastDetailsOptionsSections.SORT_NEWEST_TO_OLDEST),
                        BottomSheetSectionItem(Companion.PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST.title, selectedSortOption == Companion.PodcastDetailsOptionsSections.SORT_OLDEST_TO_NEWEST)
                )),
                BottomSheetSection("Filter", listOf(
                        BottomSheetSectionItem(Companion.PodcastDetailsOptionsSections.FILTER_ALL_EPISODES.title, selectedFilterOption == Companion.PodcastDetailsOptionsSections.FILTER_ALL_EPISODES),
                        BottomSheetSectionItem(Companion.PodcastDetailsOptionsSections.FILTER_UNPLAYED.title, selectedFilterOption == Companion.PodcastDetailsOptionsSections.FILTER_UNPLAYED)
                ))
        )
    }

}
