/*
 * Bottom sheet dialog that lists option sections from its view model and feeds user clicks back to
 * it. setupRecyclerView creates the adapter. bindViewData pushes section lists into that adapter
 * and toggles the header. bindViewEvents hands the view model click streams and a start signal.
 * All subscriptions are tied to the fragment's disposable.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions

import my.com.fendavel.radiox.R
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UiHelper
import app.databinding.HomeBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class PodcastDetailsOptionsDialogFragment : BaseBottomSheetDialogFragment<PodcastDetailsOptionsViewModel, HomeBinding>() {

    /**
     * lateinit and set in setupRecyclerView, so a sections emission before that would throw.
     */
    private lateinit var adapter: BottomSheetSectionAdapter

    override fun bindViewData() {
        super.bindViewData()
        viewModel ?: return
        viewModel?.viewData.also { viewData ->
            viewData?.sections?.subscribe {
                adapter.updateItems(it)
            }?.addTo(disposable)
            viewData?.emptyState?.subscribe {
                // The header content is hidden while the view model reports an empty state and
                // shown otherwise.
                UiHelper.setVisible(binding.includedHeader.headerContent, it.not())
            }?.addTo(disposable)
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        viewModel?.subscribeViewEvents(object : PodcastDetailsOptionsViewModel.ViewEvents {
            // emits each time the dialog is started
            override val closeClicks: PublishSubject<Unit>
                get() = startSubject
            // A click on either the close button or the top view counts as a dismiss.
            override val dismissClicks: Observable<Unit>
                get() = Observable.merge(binding.closeButton.clicks(), binding.topView.clicks())
            override val sectionClicks: Observable<BottomSheetSectionAdapter.IndexPair>
                get() = adapter.itemSelections
            override val isEnabled: Observable<Boolean>
                get() = Observable.just(true)
        })?.addTo(disposable)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Starts empty; its contents arrive later through the sections stream in bindViewData.
        adapter = BottomSheetSectionAdapter(emptyList(), requireContext(), disposable)
        binding.viewCarousel.adapter = adapter
        binding.viewCarousel.layoutManager = LinearLayoutManager(requireContext())
        // item spacing dimension
        binding.viewCarousel.addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.spacing_medium)))
    }

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    /**
     * A PublishSubject keeps no past value, so an onStart emission reaches the view model only if
     * bindViewEvents has already subscribed.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater) = HomeBinding.inflate(inflater)

    override fun isFullHeight() = true

    /**
     * Reports the height of view1, which is zero until that view has been laid out.
     */
    override fun getContentHeight(): Int {
        return binding.view1.height
    }

    /**
     * Adds bottom spacing under every item except the last. With three items, positions 0 and 1
     * get the gap and position 2 does not. Throws if the list has no adapter attached.
     */
    private class SpacingDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos != parent.adapter!!.itemCount - 1) {
                outRect.bottom = spacing
            }
        }
    }
}
