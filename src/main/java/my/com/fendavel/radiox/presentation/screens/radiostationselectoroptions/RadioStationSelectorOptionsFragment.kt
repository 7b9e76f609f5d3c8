/*
 * Shows a draggable bottom sheet that lists option sections in a RecyclerView, driven by its view
 * model. The view model's state streams hide the body while loading and push each new section list
 * into the adapter. The fragment sends start, close and section-click events back through one
 * ViewEvent object. Every subscription goes into disposeBag. Because adapter is lateinit,
 * setupRecyclerView must run before the sections subscription or the sectionClicks getter reads
 * it, or Kotlin throws UninitializedPropertyAccessException.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions

import my.com.fendavel.radiox.R
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioStationSelectorOptionsBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import utils.ViewUtils
import com.jakewharton.rxbinding3.view.clicks

class RadioStationSelectorOptionsFragment :
    BaseBottomSheetDialogFragment<RadioStationSelectorOptionsViewModel, RadioStationSelectorOptionsBinding>() {
    /**
     * A PublishSubject does not replay, so an onStart emission sent before bindViewEvents has
     * subscribed is lost.
     */
    private val onStartSubject: PublishSubject<Unit> = PublishSubject.create()
    private val closeTimer: Observable<Long> = Observable.never()

    private lateinit var adapter: BottomSheetSectionAdapter

    override fun bindViewData() {
        super.bindViewData()
        // With no view model assigned, no state is bound at all.
        val these = viewModel ?: return
        these.state.run {
            loading
                .subscribe {
                    // The body is hidden while loading is true and shown once it emits false.
                    ViewUtils.setVisible(binding.layoutRadioStationSelectorOptionsBody.vBody, !it)
                }
                .addTo(disposeBag)
            sections
                .subscribe {
                    // Each emitted list replaces the adapter's items wholesale.
                    adapter.updateItems(it)
                }
                .addTo(disposeBag)
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        viewModel?.bindViewEvent(object : RadioStationSelectorOptionsViewModel.ViewEvent {
            override val startEvents: Observable<Unit>
                get() = onStartSubject

            // Each read builds a new merge of the close-icon clicks, the spacer clicks and
            // closeTimer, with map converting its Long values to Unit.
            override val closeEvents: Observable<Unit>
                get() = Observable.merge(
                    listOf(
                        binding.ivRadioStationSelectorOptionsClose.clicks(),
                        binding.vRadioStationSelectorOptionsSpacer.clicks(),
                        closeTimer.map { }
                    )
                )
            override val visibilityState: Observable<Boolean>
                get() = Observable.never()
            override val sectionClicks: Observable<BottomSheetSectionAdapter.IndexPair>
                get() = adapter.itemSelections
            override val ticks: Observable<Long>
                get() = Observable.never()
        })?.addTo(disposeBag)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // The list starts empty and stays so until sections first emits.
        val emptyList = listOf<BottomSheetSection>()
        val _this = requireContext()
        adapter = BottomSheetSectionAdapter(
            sections = emptyList,
            context = _this,
            disposeBag = disposeBag
        )
        binding.rvRadioStationSelectorOptions.run {
            // Inside run, a bare adapter would mean RecyclerView.adapter, so the fragment's field
            // is named explicitly.
            adapter = this@RadioStationSelectorOptionsFragment.adapter
            layoutManager = LinearLayoutManager(this@RadioStationSelectorOptionsFragment.context)
        }
        binding.rvRadioStationSelectorOptions.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_medium)))
    }

    override fun onStart() {
        super.onStart()
        // This fires on every start, so a sheet that is stopped and restarted emits again.
        onStartSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): RadioStationSelectorOptionsBinding {
        return RadioStationSelectorOptionsBinding.inflate(inflater)
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun getPeekHeight(): Int {
        // The peek height is the content view's current height, which is 0 before it has been laid
        // out.
        return binding.vRadioStationSelectorOptionsContent.height
    }

    private class SpacingItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // For example, with 3 items positions 0 and 1 get a bottom offset of spacing and
            // position 2 gets none.
            val position = parent.getChildAdapterPosition(view)
            // Last item should have no spacing
            if (position != parent.adapter!!.itemCount - 1) {
                outRect.bottom = spacing
            }
        }
    }
}
