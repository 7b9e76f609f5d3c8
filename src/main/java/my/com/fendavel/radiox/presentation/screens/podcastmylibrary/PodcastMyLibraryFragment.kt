/*
 * Shows the user's podcast library as a two-column grid of folders above a vertical list of
 * podcasts. onViewInit creates both adapters and lays out the lists. setViewModelViewEvent hands
 * the view model an object whose streams carry navbar clicks and adapter item events. bindViewData
 * subscribes to the view model's state streams, which refill the adapters and toggle navbar icons.
 * onStart pushes a value into startSubject to signal readiness, and every subscription is added to
 * disposeBag. Both adapters are lateinit, so they must be assigned in onViewInit before any
 * adapter stream or state update reaches them.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentPodcastMyLibraryBinding as ListLayoutBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryFolderAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryPodcastAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class PodcastMyLibraryFragment : BaseFragment<PodcastMyLibraryViewModel, ListLayoutBase>() {

    override fun createBinding(inflater: LayoutInflater) =
        ListLayoutBase.inflate(inflater)

    // Folders
    private lateinit var folderAdapter: PodcastMyLibraryFolderAdapter

    // Podcasts
    private lateinit var unOrganisedPodcastAdapter: PodcastMyLibraryPodcastAdapter

    // Emits each time the fragment starts
    private val startSubject = PublishSubject.create<Unit>()

    override fun onViewInit() {
        super.onViewInit()

        // Both adapters start empty; their rows arrive later through updateItems in bindViewData.
        folderAdapter = PodcastMyLibraryFolderAdapter(mutableListOf(), requireContext())
        unOrganisedPodcastAdapter = PodcastMyLibraryPodcastAdapter(listOf(), requireContext())

        binding.folderList.layoutManager = GridLayoutManager(context, 2)
        binding.folderList.adapter = folderAdapter
        // Horizontal spacing comes from md_grid_padding_max_start and vertical spacing from
        // md_grid_padding_small; GridSpacingItemDecoration splits the horizontal value between the
        // two columns.
        binding.folderList.addItemDecoration(GridSpacingItemDecoration((requireContext().resources.getDimensionPixelSize(R.dimen.md_grid_padding_max_start)), (requireContext().resources.getDimensionPixelSize(R.dimen.md_grid_padding_small))))

        binding.podcastList.layoutManager = LinearLayoutManager(context)
        binding.podcastList.adapter = unOrganisedPodcastAdapter

        // Sets the podcast rows' options from PodcastListState, which turns on removal only.
        unOrganisedPodcastAdapter.applyBindingOptions(PodcastListState())
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvents = object : PodcastMyLibraryViewModel.PodcastMyLibraryViewEvents {
            override val viewReadyEvents: Observable<Unit>
                get() = startSubject
            override val prayerTimesClicks: Observable<Unit>
                get() = binding.layoutNavbar.ivPrayerTimesIcon.clicks()
            override val notificationsClicks: Observable<Unit>
                get() = binding.layoutNavbar.ivNotificationsButton.clicks()
            // Each back-button click becomes the value 1L.
            override fun pressBackButton(): Observable<Long> =
                binding.layoutNavbar.ivIncludedNavbarBack.clicks().map { 1L }
            // Folder and add-folder clicks come from the same adapter event stream and are told
            // apart only by the event string, so a tag that matches neither filter is dropped.
            override fun pressFolder(): Observable<MyLibraryFolder> =
                folderAdapter.getViewEvents().filter { it.event == "CLICK_FOLDER" }.map { it.data }
            override fun pressAddFolder(): Observable<Unit> =
                folderAdapter.getViewEvents().filter { it.event == "CLICK_ADD_FOLDER" }.map { Unit }
            // Podcast taps and add-to-folder taps split the podcast adapter's events by tag in the
            // same way.
            override fun pressPodcast(): Observable<PodcastModel> =
                unOrganisedPodcastAdapter.getViewEvents().filter { it.event == "CLICK_ITEM" }.map { it.data }
            override fun pressAddPodcastToFolder(): Observable<PodcastModel> =
                unOrganisedPodcastAdapter.getViewEvents().filter { it.event == "CLICK_ADD_TO_FOLDER" }.map { it.data }
            override val searchClicks: Observable<Unit>
                get() = binding.layoutNavbar.ivSearchIcon.clicks()

        }

        // With a null viewModel nothing is bound and the view emits to no one.
        viewModel?.bindViewEvents(viewEvents)?.disposedBy(disposeBag)

    }

    override fun bindViewData() {
        super.bindViewData()

        viewModel?.let {
            val viewState = it.state
            // Each new folder or podcast list replaces the adapter contents.
            viewState.folders.subscribe { folderAdapter.updateItems(it) }.disposedBy(disposeBag)
            viewState.podcasts.subscribe { unOrganisedPodcastAdapter.updateItems(it) }.disposedBy(disposeBag)
            // Shows or hides the notification dot and the prayer-times icon from the boolean
            // streams.
            viewState.hasNewNotifications.subscribe { UiHelper.setVisibilityState(binding.layoutNavbar.notificationsDot, it) }.disposedBy(disposeBag)
            viewState.showPrayerTimes.subscribe { UiHelper.setVisibilityState(binding.layoutNavbar.ivPrayerTimesIcon, it) }.disposedBy(disposeBag)
        }

    }

    override fun onStart() {
        super.onStart()
        // A PublishSubject does not replay, so a start that happens before the view model
        // subscribes is not seen by it.
        startSubject.onNext(Unit)
    }

    /**
     * Spacing for the two-column folder grid
     */
    private inner class GridSpacingItemDecoration(
    private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {
        /**
         * Odd positions are right-hand cells and get half the gap on the left, while even
         * positions get half on the right, so the two halves make one full gap between columns.
         * Bottom spacing is skipped on the last row. With 5 items, positions 0 to 3 get it and
         * position 4, alone on the last row, does not. With 4 items, only positions 0 and 1 get
         * it.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val column = parent.getChildAdapterPosition(view) // adapter position of the item
            // Without an adapter, total becomes Int.MAX_VALUE, which is odd, so every item gets
            // bottom spacing.
            val total = parent.adapter?.itemCount ?: Int.MAX_VALUE
            if ((column + 1) % 2 == 0) { // check if it's the second grid item
                outRect.left = horizontalSpace / 2
            } else {
                outRect.right = horizontalSpace / 2
            }

            if (total % 2 == 0) { // check if total is an even number
                if (column < total - 2) { // no bottom spacing below the last list items
                    outRect.bottom = verticalSpace
                }
            } else {
                if (column < total - 1) { // no bottom spacing below the last list items
                    outRect.bottom = verticalSpace
                }
            }
        }
    }

    /**
     * Custom bind options
     */
    private class PodcastListState: PodcastMyLibraryPodcastAdapter.BindingOptions {
        override val isAddEnabled: Boolean
            get() = false

        override val isRearrangeEnabled: Boolean
            get() = false

        override val isDragEnabled: Boolean
            get() = false

        /**
         * Of the four options, only removal returns true; add, rearrange and drag stay off.
         */
        override val isRemoveEnabled: Boolean
            get() = true

    }

}
