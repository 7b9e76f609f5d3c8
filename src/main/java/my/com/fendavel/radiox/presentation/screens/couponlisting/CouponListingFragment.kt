/*
 * Shows coupons in a vertical RecyclerView with pull-to-refresh and endless scrolling, and links
 * it to CouponListingViewModel in both directions. Refresh, load-more and coupon-press events go
 * to the view model through bind. The view model's streams set the loading state, the coupon list
 * with its empty view, and error toasts. setupRecyclerView creates both the adapter and the scroll
 * listener.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting

import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentCouponListingBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponListingAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class CouponListingFragment : BaseFragment<CouponListingViewModel, FragmentCouponListingBinding>() {
    private val tag = CouponListingFragment::class.java.canonicalName

    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var couponAdapter: CouponListingAdapter

    /**
     * The nested EndlessScrollListener pushes to this subject. Each emission is one request for
     * the next page, and the view model receives it as scrollEnd.
     */
    private val loadMoreSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): FragmentCouponListingBinding {
        return FragmentCouponListingBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()

        viewModel?.streams?.apply {
            isLoading.subscribe({ showLoading ->
                couponAdapter.setLoading(showLoading)
                // The loading state drives both the adapter and the swipe spinner, so the spinner
                // also shows while the next page loads, not only on pull-to-refresh.
                requireBinding().swipeRefreshLayout.isRefreshing = showLoading
                    }, { }).addTo(disposeBag)

            coupons.subscribe({
                couponAdapter.submitList(it)
                couponAdapter.notifyDataSetChanged()

                // A delivered list ends any refresh spinner, even if isLoading has not yet emitted
                // false.
                requireBinding().swipeRefreshLayout.isRefreshing = false

                // The list is shown only when it holds a real coupon, otherwise the empty view is shown
                UiHelper.setVisible(requireBinding().recyclerView, it.filter { it != CouponModel.EMPTY_MODEL }.isNotEmpty())
                UiHelper.setVisible(requireBinding().emptyView, it.filter { it != CouponModel.EMPTY_MODEL }.isEmpty())
                    }, { }).addTo(disposeBag)

            // An error ends the spinner and shows the message as a short toast. The current list
            // is left unchanged.
            error.subscribe({
                requireBinding().swipeRefreshLayout.isRefreshing = false

                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }, { }).addTo(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // bind returns a disposable that is added to disposeBag, so the view model's subscriptions
        // to these events end when that bag is disposed.
        viewModel?.bind(
            object : CouponListingViewModel.ViewEvents {
                override fun refresh(): io.reactivex.Observable<Unit> {
                    return getRefreshSubject()
                }

                override fun viewLoaded(): io.reactivex.Observable<Unit> {
                    return appears()
                }

                override fun scrollEnd(): io.reactivex.Observable<Unit> {
                    return loadMoreSubject
                }

                override fun pressCoupon(): io.reactivex.Observable<CouponModel> {
                    // Only adapter events tagged LIST_ITEM_CLICK count as presses, and each one's
                    // payload is the tapped CouponModel.
                    return couponAdapter.getViewEvents().filter {
                        it.getEvent() == "LIST_ITEM_CLICK"
                    }.map {
                        it.getData()
                    }
                }
            })
            ?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // couponAdapter is lateinit and is set only here. If the stream handlers in bindViewData
        // or pressCoupon run before this point, they throw UninitializedPropertyAccessException.
        couponAdapter = CouponListingAdapter()

        requireBinding().recyclerView.adapter = couponAdapter
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireBinding().recyclerView.layoutManager = manager
        endlessScrollListener = EndlessScrollListener(manager, this)
        // Item animations are turned off, so the full rebinds caused by notifyDataSetChanged do
        // not animate.
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.addOnScrollListener(endlessScrollListener)

        requireBinding().swipeRefreshLayout.setOnRefreshListener {
            // This feeds the same subject that refresh() hands to the view model.
            getRefreshSubject().onNext(Unit)
        }
    }

    class EndlessScrollListener(manager: LinearLayoutManager,
                                private val fragment: CouponListingFragment) : scroll.EndlessScrollListener(manager) {

        /**
         * The page and totalItemsCount values from the base listener are ignored, so the view
         * model alone tracks the paging position.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // Requests the next page after a short delay
            fragment.delayUI { loadNextPage(fragment, it) }
        }

        private fun loadNextPage(fragment: CouponListingFragment, l: Long) {
            fragment.loadMoreSubject.onNext(Unit)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

    }
}
