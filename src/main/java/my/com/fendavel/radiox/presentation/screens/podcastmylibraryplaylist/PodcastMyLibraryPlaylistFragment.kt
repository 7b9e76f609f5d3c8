/*
 * Shows the podcasts of one library folder, connecting view model state streams to the views and
 * passing user input back to the view model as observables. onViewInit creates the adapter and
 * attaches the drag helper, and both bindViewData and setViewModelViewEvent use that adapter, so
 * it must be assigned before either runs. A drag starts when the adapter's view holder subject
 * emits. Each step of the drag goes out through moveSubject, and the reordered list comes back
 * through reorderedPodcasts for the adapter to apply. Edit mode turns the adapter's add and drag
 * options on or off.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentPodcastMyLibraryPlaylistBinding as ToggleScreenBinding
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.EditTextAlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryPodcastAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class PodcastMyLibraryPlaylistFragment: BaseFragment<PodcastMyLibraryPlaylistViewModel, ToggleScreenBinding>() {
    private lateinit var adapter: PodcastMyLibraryPodcastAdapter
    /**
     * Emits once on every onStart. Being a PublishSubject, it only reaches subscribers that were
     * attached before the emission, so pageStarted sees a start only after bindEvents has
     * subscribed.
     */
    private val startSubject = PublishSubject.create<Unit>()
    /**
     * Carries one SwapIndices for each onMove step of a drag. The view model receives it through
     * moveEvents.
     */
    private val moveSubject = PublishSubject.create<SwapIndices>()

    private val itemTouchHelper: ItemTouchHelper by lazy {
        // Dragging is allowed in all four directions. The swipe flags are 0, so onSwiped is never
        // triggered and can stay empty.
        ItemTouchHelper(object: ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
            // Drags are started from the adapter's view holder events instead
            override fun isLongPressDragEnabled(): Boolean = false

            // Called once each time the dragged row passes over another row, so a single drag can
            // emit several moves.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // The target position comes first and the source second, so dragging the row at 2
                // onto 3 emits SwapIndices(3, 2). Returning true accepts the move, but the
                // adapter's list only changes when reorderedPodcasts emits.
                moveSubject.onNext(SwapIndices(toPosition, fromPosition))
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Dims the row while it is being dragged. clearView sets the alpha back to 1 when
                // the interaction ends.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater): ToggleScreenBinding = ToggleScreenBinding
            .inflate(inflater)

    /**
     * Wraps the flag in EditModeState so the adapter reads its add, drag and rearrange options
     * from it.
     */
    private fun setEditMode(state: Boolean) {
        adapter.applyBindingOptions(
            EditModeState(
                state
            )
        )
    }

    override fun bindViewData() {
        super.bindViewData()
        // If there is no view model, nothing is bound. The `!!` throws if the root view has no
        // data binding.
        viewModel?.state?.let { state ->
            DataBindingUtil.bind<ToggleScreenBinding>(requireView())!!.apply {
                state.folderTitle
                        .subscribe { folderName: String -> this.folderName = folderName }.disposedBy(disposeBag)

                state.isEditMode
                        .subscribe { isEditMode: Boolean -> setEditMode(isEditMode); enabled = isEditMode }.disposedBy(disposeBag)

                state.podcasts.subscribe { podcasts ->
                    adapter.updateItems(podcasts)
                }.disposedBy(disposeBag)

                state.alertDialog.subscribe { model: AlertDialogModel ->
                    showAlertDialog(model)
                }.disposedBy(disposeBag)

                // Each emission is destructured into the new list and the swap that produced it,
                // and both are passed to the adapter.
                state.reorderedPodcasts
                        .subscribe { (podcasts, swapIndices) ->
                            adapter.moveItem(podcasts, swapIndices)
                        }.disposedBy(disposeBag)

                state.editTextDialog.subscribe { model: EditTextAlertDialogModel ->
                    showEditTextDialog(model)
                }.disposedBy(disposeBag)

                // Shows or hides the navbar's new-notification badge.
                state.hasNewNotifications.subscribe { visible: Boolean ->
                    UiHelper.setVisible(layoutNavbar.newBadgeView, visible)
                }.disposedBy(disposeBag)
                state.showPrayerTimes.subscribe { visible: Boolean ->
                    UiHelper.setVisible(layoutNavbar.ivPrayerTimesIcon, visible)
                }.disposedBy(disposeBag)
            }
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        // bindEvents may return null. The let adds a returned disposable to disposeBag so it is
        // released with the other subscriptions.
        viewModel?.bindEvents(object : PodcastMyLibraryPlaylistViewModel.PodcastMyLibraryPlaylistViewEvents {
            // Takes the adapter's event stream and keeps only events whose name matches exactly,
            // passing on their podcast.
            override fun pressPodcast(): Observable<PodcastModel> = adapter
                .getViewEvents()
                .filter { event -> event.event == "CLICK_ITEM" }
                .map { event -> event.data }

            override fun pressRemoveFromFolderButton(): Observable<PodcastModel> = adapter
                .getViewEvents()
                .filter { event -> event.event == "CLICK_REMOVE_FROM_FOLDER" }
                .map { event -> event.data }

            override fun pressDelete(): Observable<Unit> = requireBinding().mcvPodcastMyLibraryPlaylistDelete.clicks()

            override fun moveEvents(): Observable<SwapIndices> = moveSubject

            // Back presses are mapped to the constant 1L.
            override fun pressBackButton(): Observable<Long> = requireBinding()
                .layoutNavbar
                .ivIncludedNavbarBack
                .clicks()
                .map { 1L }

            override fun pressEditTitle(): Observable<Unit> = requireBinding().tvPodcastMyLibraryPlaylistEditTitle.clicks()

            override fun pageStarted(): Observable<Unit> = startSubject

            // Confirmations from dialogs shown by showAlertDialog reach the view model here.
            override fun alertDialogEvents(): Observable<AlertDialogModel> = getPositiveSubject()

            override fun pressSearch(): Observable<Unit> = requireBinding().layoutNavbar.ivSearchIcon.clicks()

            override fun pressPrayerTimes(): Observable<Unit> = requireBinding().layoutNavbar.ivPrayerTimesIcon.clicks()

            override fun pressNotifications(): Observable<Unit> = requireBinding()
                .layoutNavbar
                .ivNotificationsButton
                .clicks()

            override fun pressDone(): Observable<Unit> = requireBinding().mcvPodcastMyLibraryPlaylistDone.clicks()

            override fun editTextDialogEvents(): Observable<EditTextAlertDialogEvent> = getEditDoneSubject()

            override fun pressEdit(): Observable<Unit> = requireBinding().ibEditPodcastMyLibraryPlaylist.clicks()
        })?.let {
            it.disposedBy(disposeBag)
        }

        // Starts a drag when the adapter reports a view holder. This is needed because long-press
        // drag is disabled.
        adapter.getViewHolderSubject()
                .subscribe { viewHolder ->
                    itemTouchHelper.startDrag(viewHolder)
                }.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Starts with an empty list. Items arrive later through the podcasts stream.
        adapter = PodcastMyLibraryPodcastAdapter(emptyList(), requireContext())
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding().recyclerView.adapter = adapter
        // Adds space below every row, including the last, sized from R.dimen.spacing_xhuge.
        requireBinding().recyclerView.addItemDecoration(SpaceItemDecoration(requireContext().resources
                                                                                    .getDimensionPixelSize(R.dimen.spacing_xhuge)))

        // Attaching here makes the lazy helper instance exist before any drag is started.
        itemTouchHelper.attachToRecyclerView(requireBinding().recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Emitting on every start lets the view model reload whenever the screen becomes visible
        // again.
        startSubject.onNext(Unit)
    }

    private inner class SpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the bottom offset is set, and the other sides keep the values already in
            // outRect.
            outRect.bottom = spaceHeight
        }
    }

    /**
     * Add and drag follow editMode, remove is always false, and rearrange is always true.
     */
    class EditModeState(private val editMode: Boolean) : PodcastMyLibraryPodcastAdapter.BindingOptions {

        override val isAddEnabled: Boolean
            get() = editMode

        override val isRemoveEnabled: Boolean
            get() = false

        override val isDragEnabled: Boolean
            get() = editMode

        override val isRearrangeEnabled: Boolean
            get() = true

    }
}
