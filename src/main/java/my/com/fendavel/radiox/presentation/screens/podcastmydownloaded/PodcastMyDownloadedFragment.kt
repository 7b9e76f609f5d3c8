/*
 * Shows downloaded podcast folders in a two-column grid and unfiled episodes in a vertical list,
 * and connects both to the view model. onViewInit builds both adapters and attaches them.
 * setViewModelViewEvent hands the view model an actions object whose streams come from navbar
 * clicks, adapter view events split by event name, dialog confirmations and a start signal.
 * bindViewData subscribes to the view model's state streams and pushes their values into the
 * adapters and view visibility. Both later steps read the lateinit adapters, so onViewInit must
 * run first, and every subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

import my.com.fendavel.radiox.R
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UiHelper
import app.databinding.FragmentPodcastMyDownloadedBinding as PodcastMyDownloadedBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedEpisodeAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedFolderAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class PodcastMyDownloadedFragment : BaseFragment<PodcastMyDownloadedViewModel,PodcastMyDownloadedBinding>(){


    private lateinit var folderAdapter: PodcastMyDownloadedFolderAdapter
    private lateinit var unorganisedEpisodeAdapter: PodcastMyDownloadedEpisodeAdapter
    /**
     * A PublishSubject only delivers to current subscribers, so a start emitted before the view
     * model subscribes is not replayed.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()


    override fun onViewInit() {
        super.onViewInit()

        // Both adapters start empty; their items arrive through updateItems once the state streams
        // in bindViewData emit.
        folderAdapter = PodcastMyDownloadedFolderAdapter(emptyList(),requireContext())
        unorganisedEpisodeAdapter = PodcastMyDownloadedEpisodeAdapter(emptyList(),requireContext())

        with (binding){
            with(downloadedFolders){
                layoutManager = GridLayoutManager(this@PodcastMyDownloadedFragment.context,2)
                adapter=folderAdapter
                // The corner_radius_small dimension is used as the gap between the two columns,
                // and spacing_list_item as the gap between rows.
                addItemDecoration(GridSpacingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.corner_radius_small),requireContext().resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
            }
            with(downloadedEpisodes){
                layoutManager = LinearLayoutManager(this@PodcastMyDownloadedFragment.context)
                adapter =unorganisedEpisodeAdapter
            }
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // If viewModel is null, no actions are registered and nothing is added to disposeBag.
        viewModel
            ?.processEvent(
                object : PodcastMyDownloadedViewModel.PodcastMyDownloadedActions{


                    override fun searchIconEvents(): Observable<Unit> = binding.layoutNavbar.ivSearchIcon.clicks()

                    override fun mediaEvents(): Observable<Pair<PlayableMedia, String>> {
                        return this@PodcastMyDownloadedFragment.observeMediaWithState()
                    }
                    override fun pressBackButton(): Observable<Long> {
                        // Each back click becomes the constant 1L, because the action declares an
                        // Observable of Long.
                        return binding.layoutNavbar.ivIncludedNavbarBack.clicks().map {
                            1L
                        }
                    }
                    override fun pressAddFolder(): Observable<DownloadedFolder> {
                        // pressAddFolder and pressFolder filter the same folder event stream by
                        // name, so each event reaches only the action whose name it matches.
                        // Events with other names are dropped.
                        return folderAdapter.getViewEvents().filter {
                            it.event == "CLICK_ADD_FOLDER"
                        }.map {
                            it.data
                        }
                    }

                    override fun pressAddEpisodeToFolder(): Observable<AudioClipModel> {
                        // The episode adapter's events are split three ways by name: add to
                        // folder, remove from folder (exposed as delete) and item click.
                        return unorganisedEpisodeAdapter.getViewEvents().filter {
                            it.event == "CLICK_ADD_TO_FOLDER"
                        }.map {
                            it.data
                        }
                    }

                    override fun pressDeleteButton(): Observable<AudioClipModel> {
                        return unorganisedEpisodeAdapter.getViewEvents().filter {
                            it.event == "CLICK_REMOVE_FROM_FOLDER"
                        }.map {
                            it.data
                        }
                    }

                    override fun pressEpisode(): Observable<AudioClipModel> {
                        return unorganisedEpisodeAdapter.getViewEvents().filter {
                            it.event == "CLICK_ITEM"
                        }.map {
                            it.data
                        }
                    }

                    override fun editEvents(): Observable<Unit> = binding.tvMyDownloadedEdit.clicks()

                    override fun pressFolder(): Observable<DownloadedFolder> {
                        return folderAdapter.getViewEvents().filter {
                            it.event == "CLICK_FOLDER"
                        }.map {
                            it.data
                        }
                    }

                    override fun alertDialogEvents(): Observable<AlertDialogModel> {
                        return this@PodcastMyDownloadedFragment.getPositiveSubject()
                    }

                    override fun notificationsButtonEvents(): Observable<Unit> {
                        return binding.layoutNavbar.ivNotificationsButton.clicks()
                    }

                    override fun prayerTimesIconEvents(): Observable<Unit> {
                        return binding.layoutNavbar.ivPrayerTimesIcon.clicks()
                    }

                    override fun playlistDoneEvents(): Observable<Unit> {
                        return binding.mcvPodcastMyDownloadedPlaylistDone.clicks()
                    }

                    // The view model receives the same subject instance that onStart pushes into.
                    override fun getStartSubject(): PublishSubject<Unit> {
                        return startSubject
                    }

                }

            )?.disposedBy(disposeBag)


    }

    override fun onStart() {
        super.onStart()
        // This fires on every start, including when the user returns from another screen, so the
        // view model can react each time the fragment becomes visible.
        startSubject.onNext(Unit)
    }


    override fun bindViewData() {
        super.bindViewData()
        // Without a view model there is no state to bind, so nothing is subscribed.
        viewModel ?: return
        val state = viewModel!!.state
        // The binding is obtained again from the already inflated root view, and inside this
        // method this local name hides the inherited binding.
        val binding = DataBindingUtil.bind<PodcastMyDownloadedBinding>(requireView())!!
        state.apply {

            folders().subscribe {
                folderAdapter.updateItems(it)
            }.disposedBy(disposeBag)

            unorganisedEpisodes().subscribe{
                unorganisedEpisodeAdapter.updateItems(it)
                // The Edit label is shown only while there is at least one unorganised episode.
                binding.tvMyDownloadedEdit.isVisible = it.isNotEmpty()
            }.disposedBy(disposeBag)

            editMode().subscribe{
                // In edit mode the Edit label is hidden and the Done card is shown. When edit mode
                // ends, the label returns only if the adapter still holds items.
                binding.tvMyDownloadedEdit.isVisible = !it && unorganisedEpisodeAdapter.itemCount > 0
                binding.mcvPodcastMyDownloadedPlaylistDone.isVisible = it

                updateEditMode(it)
            }.disposedBy(disposeBag)

            alertDialog().subscribe {
                showAlertDialog(it)
            }.disposedBy(disposeBag)

            mediaChanged().subscribe{
                // A media change refreshes every episode row, so each row can redraw its playback
                // state.
                unorganisedEpisodeAdapter.notifyDataSetChanged()
            }.disposedBy(disposeBag)
            showNotificationBadge().subscribe{
                UiHelper.setVisibilityState(binding.layoutNavbar.notificationsDot, it)
            }.disposedBy(disposeBag)
            showPrayerTimesIcon().subscribe{
                UiHelper.setVisibilityState(binding.layoutNavbar.ivPrayerTimesIcon, it)
            }.disposedBy(disposeBag)
        }

    }


    private fun updateEditMode(editMode: Boolean){
        // A new flags object is passed on each toggle. For example, true gives favourite = true
        // and playable = false, which switches the rows to their edit layout.
        unorganisedEpisodeAdapter.updateBindingUtility(EditModeFlags(editMode))
    }

    override fun createBinding(inflater: LayoutInflater): PodcastMyDownloadedBinding {
        return PodcastMyDownloadedBinding.inflate(inflater)
    }




    // Two-column grid: splits the horizontal space between columns and adds bottom space to every row but the last.
    private class GridSpacingItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * Offsets are computed per item from its adapter position and the adapter's total item
         * count.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // With no adapter, the count becomes Int.MAX_VALUE, which is odd. Every item then
            // falls into the odd-count branch below and gets bottom spacing.
            val totalItemCount = parent.adapter?.itemCount ?: Int.MAX_VALUE

            // Positions are zero-based, so odd positions (1, 3, …) form the right column and take
            // half the gap on their left. Even positions take half on their right. For example, a
            // spacing of 8 gives 4 on each side, which makes a gap of 8.
            if ((position + 1) % 2 == 0) {
                outRect.left = horizontalSpacing / 2
            } else {
                outRect.right = horizontalSpacing / 2
            }

            // With an even count such as 6, positions 4 and 5 form the last row and get no bottom
            // space. With an odd count such as 5, only position 4 sits alone in the last row.
            if (totalItemCount % 2 == 0) {
                if (position < totalItemCount - 2) {
                    outRect.bottom = verticalSpacing
                }
            } else {
                if (position < totalItemCount - 1) {
                    outRect.bottom = verticalSpacing
                }
            }
        }
    }
}
