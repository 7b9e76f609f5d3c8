/*
 * Shows a horizontal list of sticker categories and a vertical list of sticker packs, both fed by
 * streams from the view model's viewState. It also sends user actions back to the view model.
 * onViewInit creates both adapters as lateinit fields, and the subscriptions and event getters
 * read those fields. bindViewData pushes state into the adapters and into the loading and empty
 * views. setViewModelViewEvent hands the view model an object whose getters turn adapter events
 * and button clicks into typed streams. Every subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentStickerListingBinding
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.StickerCategoryModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.commons.adapters.stickers.StickerCategoryAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.stickers.StickerListingAdapter
import io.reactivex.Observable
import stickers.StickerPackFragment
import com.jakewharton.rxbinding3.view.clicks

class StickerListingFragment : StickerPackFragment<StickerListingViewModel, FragmentStickerListingBinding>() {
    /**
     * This is lateinit, so reading it before setupStickerSetList has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stickerSetAdapter: StickerListingAdapter
    private lateinit var stickerCategoryAdapter: StickerCategoryAdapter

    private fun setupCategoryList() {
        val categoryManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = categoryManager
        stickerCategoryAdapter = StickerCategoryAdapter()
        binding.recyclerView.adapter = stickerCategoryAdapter
    }

    private fun setupStickerSetList() {
        val stickerSetManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.secondaryRecycler.layoutManager = stickerSetManager
        // Uses the host activity's base context when one exists; otherwise it falls back to
        // requireContext, which throws if the fragment is not attached.
        val appContext = rootActivity?.baseContext ?: requireContext()
        stickerSetAdapter = StickerListingAdapter(appContext)
        binding.secondaryRecycler.adapter = stickerSetAdapter
    }

    /**
     * isEmpty picks between the pack list and the message container, and message is used only in
     * the empty case. For example, (false, true, "x") hides the progress bar and the list, then
     * shows the container titled "x".
     */
    private fun updateLoadingAndError(isLoading: Boolean, isEmpty: Boolean, message: String? = null) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE

        if (isEmpty) {
            binding.secondaryRecycler.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            binding.titleText.text = message
        } else {
            binding.secondaryRecycler.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentStickerListingBinding {
        return FragmentStickerListingBinding.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupCategoryList()
        setupStickerSetList()
    }

    override fun bindViewData() {
        super.bindViewData()
        // Without a view model, no state is subscribed and the screen stays as onViewInit left it.
        val vm = viewModel ?: return

        val state = vm.viewState

        // Category lists and selected ids go to the same adapter through separate streams, so a
        // list update does not by itself change the highlighted category.
        state.categories
            .subscribe { categories -> stickerCategoryAdapter.submitList(categories) }
            .disposedBy(disposeBag)

        state.selectedCategoryIds
            .subscribe { selectedIds -> stickerCategoryAdapter.setSelectedCategoryId(selectedIds) }
            .disposedBy(disposeBag)

        // Each pack emission also hides the progress bar and the empty container. The isLoading,
        // searchText and stickerPacks streams all call updateLoadingAndError, so whichever emits
        // last decides what is visible.
        state.stickerPacks
            .subscribe { stickerSets ->
                stickerSetAdapter.submitList(stickerSets)
                updateLoadingAndError(false, false)
            }
            .disposedBy(disposeBag)

        // Errors of this stream are ignored
        state.isLoading
            .subscribe({ isLoading -> updateLoadingAndError(isLoading, false) }, {})
            .disposedBy(disposeBag)

        // Errors of this stream are ignored
        state.searchText
            .subscribe({ searchText -> updateLoadingAndError(false, true, searchText) }, {})
            .disposedBy(disposeBag)

        // Each selected pack is passed to addStickerPack, which comes from StickerPackFragment.
        state.selectedStickerPack
            .subscribe { addStickerPack(it) }
            ?.disposedBy(disposeBag)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
                // Every property is a getter, so each read builds a new Observable chain over the
                // current adapters and views.
                viewModel?.bindEvents(viewEvent = object: StickerListingViewModel.ViewEvents {
                    override val pullToRefresh: Observable<Unit> get() {
                        // The try-again button in the empty state acts as the refresh trigger.
                        return binding.btnTryAgain.clicks()
                    }

                    override val categorySelections: Observable<StickerCategoryModel> get() {
                        // Adapter events are told apart only by their event string, and only
                        // list-item clicks become category selections.
                        return stickerCategoryAdapter.getViewEvents()
                            .filter { it.getEvent() == "LIST_ITEM_CLICK" }
                            .map { it.getData() }
                    }

                    override val stickerPackDetailClicks: Observable<StickerPackModel> get() {
                        return stickerSetAdapter.getViewEvents()
                            .filter { it.getEvent() == "LIST_ITEM_CLICK" }
                            .map { it.getData() }
                    }

                    override val stickerPackSelections: Observable<StickerPackModel> get() {
                        // Free storage is checked when each download click arrives, not once when
                        // the stream is built.
                        return stickerSetAdapter.getViewEvents()
                            .filter { it.getEvent() == "DOWNLOAD_BTN_CLICK" }
                            .flatMap {
                                // Not enough free storage: warn and drop the click
                                if ((this@StickerListingFragment.getAvailableStorageMb()) < 50L) {
                                    // A click is dropped when available storage is under 50 MB.
                                    // For example, 49 MB shows the dialog and emits nothing, while
                                    // 50 MB passes the pack through.
                                    this@StickerListingFragment.showAlertDialog(alertDialogModel = AlertDialogModel.NOT_ENOUGH_STORAGE_DIALOG)
                                    return@flatMap Observable.empty<StickerPackModel>()
                                }

                                return@flatMap Observable.just(it.getData())
                            }
                    }

                    override val stickerPackShareClicks: Observable<StickerPackModel> get() {
                        return stickerSetAdapter.getViewEvents()
                            .filter { it.getEvent() == "SHARE_BTN_CLICK" }
                            .map { it.getData() }
                    }

                    override val backClicks: Observable<Unit> get() {
                        return binding.ivBack.clicks()
                    }

                    override val backPresses: Observable<Long> get() {
                        // The Long values come straight from observeBackPressed.
                        return observeBackPressed()
                    }

                    override val refreshes: Observable<Unit> get() {
                        // Refreshes follow whatever appears() emits, which is separate from the
                        // try-again clicks above.
                        return appears()
                    }

                    override val shareResults: Observable<StickerPackFragment.Event> get() {
                        // Results of sharing arrive as StickerPackFragment.Event values from
                        // getResults().
                        return getResults()
                    }
                })?.disposedBy(disposeBag)
    }
}
