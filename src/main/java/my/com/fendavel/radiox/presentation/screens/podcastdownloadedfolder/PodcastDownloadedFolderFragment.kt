/*
 * Shows the episodes in a folder of downloaded podcast episodes in a RecyclerView and connects the
 * screen to PodcastDownloadedFolderViewModel in both directions. onViewInit creates the adapter
 * and attaches a drag-only ItemTouchHelper. onActiveSetup subscribes to the view model's state
 * streams and pushes each value into the binding or the adapter. onStartSetup gives the view model
 * an object that exposes clicks, adapter events, drag moves and dialog results as observables. A
 * drag reported by TouchCallback leaves through moveEvents, and the reordered list returns on the
 * downloads stream, which moves the row in the adapter.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentPodcastDownloadedFolderBinding as ContentCardBindingBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedEpisodeAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class PodcastDownloadedFolderFragment : BaseFragment<PodcastDownloadedFolderViewModel, ContentCardBindingBase>() {

    /**
     * Assigned in onViewInit; every setup method reads it, so onViewInit must run first, or
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PodcastMyDownloadedEpisodeAdapter
    /**
     * Fired from onStart. A PublishSubject keeps no value, so only subscribers attached when it
     * fires receive it.
     */
    private val startEvents: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Fed by TouchCallback.onMove and handed to the view model through moveEvents().
     */
    private val moveEvents: PublishSubject<SwapIndices> = PublishSubject.create()
    /**
     * Built on first access, which is the attachToRecyclerView call in onViewInit.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(TouchCallback())
    }

    override fun createBinding(inflater: LayoutInflater): ContentCardBindingBase {
        return ContentCardBindingBase.inflate(inflater)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()
        viewModel?.apply {
            state.run {
                // Gets the data binding for the fragment's root view; the !! makes setup fail at
                // once if no binding is returned.
                val binding = DataBindingUtil.bind<ContentCardBindingBase>(requireView())!!

                folderName.subscribe {
                    binding.folderName = it
                }.addTo(disposeBag)

                // The adapter gets its new BindingUtility before the layout's editMode flag
                // changes, so rows and chrome switch together.
                editMode.subscribe {
                    setEditMode(it)
                    binding.editMode = it
                }.addTo(disposeBag)

                clips.subscribe {
                    adapter.updateItems(it)
                }.addTo(disposeBag)

                alert.subscribe {
                    showAlertDialog(it)
                }.addTo(disposeBag)

                // Reordering is applied only here, after the view model answers a SwapIndices from
                // onMove; the drag callback itself does not touch the adapter.
                downloads.subscribe {
                    adapter.moveEpisode(it.episodes, it.swapIndices)
                }.addTo(disposeBag)

                editTextAlert.subscribe {
                    showEditTextDialog(it)
                }.addTo(disposeBag)

                // Redraws every row without new data, for example after an edit-mode switch
                // changes how rows bind.
                refresh.subscribe {
                    adapter.notifyDataSetChanged()
                }.addTo(disposeBag)

                newBadge.subscribe {
                    UiHelper.setVisibilityState(binding.layoutNavbar.notificationBadge, it)
                }.addTo(disposeBag)

                prayerBadge.subscribe {
                    UiHelper.setVisibilityState(binding.layoutNavbar.ivPrayerTimesIcon, it)
                }.addTo(disposeBag)
            }
        }
    }


    override fun onStartSetup() {
        super.onStartSetup()

        viewModel?.apply {
            handleEvent(object : PodcastDownloadedFolderViewModel.PodcastDownloadedFolderEvents {

                // Both this stream and removeFromFolderEvents filter the same adapter event stream
                // by its event string and keep only the clip carried with it.
                override fun episodePressEvents(): Observable<AudioClipModel> {
                    return adapter
                        .getViewEvents()
                        .filter {
                            it.event == "CLICK_ITEM"
                        }
                        .map {
                            it.data
                        }
                }

                override fun removeFromFolderEvents(): Observable<AudioClipModel> {
                    return adapter
                        .getViewEvents()
                        .filter {
                            it.event == "CLICK_REMOVE_FROM_FOLDER"
                        }
                        .map {
                            it.data
                        }
                }

                override fun moveEvents(): Observable<SwapIndices> {
                    return this@PodcastDownloadedFolderFragment.moveEvents
                }

                override fun deleteButtonClicks(): Observable<Unit> {
                    return requireBinding().mcvPodcastMyDownloadedPlaylistDelete.clicks()
                }

                override fun backButtonClicks(): Observable<Long> {
                    // Each back click is mapped to the constant 1L, which is the value the view
                    // model receives.
                    return requireBinding().layoutNavbar.ivIncludedNavbarBack.clicks().map { 1L }
                }

                override fun editButtonClicks(): Observable<Unit> {
                    return requireBinding().ibEditPodcastMyDownloadedPlaylist.clicks()
                }

                override fun editTitleClicks(): Observable<Unit> {
                    return requireBinding().tvPodcastMyDownloadedPlaylistEditTitle.clicks()
                }

                override fun startEvents(): Observable<Unit> {
                    return this@PodcastDownloadedFolderFragment.startEvents
                }

                override fun alertEvents(): Observable<AlertDialogModel> {
                    return getPositiveSubject()
                }

                override fun searchIconClicks(): Observable<Unit> {
                    return requireBinding().layoutNavbar.ivSearchIcon.clicks()
                }

                override fun prayerTimesClicks(): Observable<Unit> {
                    return requireBinding().layoutNavbar.ivPrayerTimesIcon.clicks()
                }

                override fun notificationsClicks(): Observable<Unit> {
                    return requireBinding().layoutNavbar.ivNotificationsButton.clicks()
                }

                override fun doneClicks(): Observable<Unit> {
                    return requireBinding().mcvPodcastMyDownloadedPlaylistDone.clicks()
                }

                override fun playEvents(): Observable<Pair<PlayableMedia, String>> {
                    return observeMediaWithState()
                }

                override fun editTextEvents(): Observable<EditTextAlertDialogEvent> {
                    return getEditDoneSubject()
                }

            }).addTo(disposeBag)
        }

        // Because long-press drag is off, this is the only way a drag starts. The adapter emits a
        // ViewHolder, and startDrag hands it to the touch helper.
        adapter.arrangeEvents.subscribe {
            touchHelper.startDrag(it)
        }.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        // Starts empty; rows arrive through the clips stream in onActiveSetup.
        adapter = PodcastMyDownloadedEpisodeAdapter(emptyList(), requireContext())
        requireBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(this@PodcastDownloadedFolderFragment.context)
            adapter = this@PodcastDownloadedFolderFragment.adapter
        }
        touchHelper.attachToRecyclerView(requireBinding().recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model is notified again each time the screen becomes
        // visible.
        startEvents.onNext(Unit)
    }

    private fun setEditMode(editMode: Boolean) {
        // A new EditModeState is made for each emission because its values are fixed when it is
        // constructed.
        adapter.updateBindingUtility(EditModeState(editMode))
    }

    // Drag is started from the adapter's holder events, not by long press.
    inner class TouchCallback :
        ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {

        /**
         * Dragging the row at position 2 over the row at position 4 emits SwapIndices(4, 2), with
         * the target first. Returning true tells ItemTouchHelper the move was accepted, so it
         * keeps reporting moves as the drag continues.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            moveEvents.onNext(SwapIndices(target.adapterPosition, from))
            return true
        }

        /**
         * Swipe directions are 0 in the constructor, so this callback has nothing to handle.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            super.onSelectedChanged(viewHolder, actionState)
            // Dims the dragged row to half opacity. The viewHolder is null when the state returns
            // to idle, hence the safe calls.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Called when the drag ends, and it restores full opacity after the dimming in
            // onSelectedChanged.
            super.clearView(recyclerView, viewHolder)
            val itemView = viewHolder.itemView
            itemView.alpha = 1.0f
        }

    }

    /**
     * Maps a single edit-mode flag onto the adapter's six BindingUtility flags. Only favourite and
     * playable depend on it, and they are always opposite.
     */
    private class EditModeState(private val editMode: Boolean) : PodcastMyDownloadedEpisodeAdapter.BindingUtility {
        /** Selected (live) is always reported; checked (playing) never. */
        override val live: Boolean = true
        override val playing: Boolean = false
        /** favourite is the edit mode, playable the normal (play) mode. */
        override val favourite: Boolean = editMode
        override val playable: Boolean = !editMode
        /** Remove from folder is offered; add to folder is not, the episode is in one already. */
        override val paused: Boolean = true
        override val muted: Boolean = false
    }
}
