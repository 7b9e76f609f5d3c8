/*
 * Shows a paged, pull-to-refresh list of coupon history and wires its gestures to the view model.
 * onViewInit builds the adapter and scroll listener, onStartSetup passes the view model an Inputs
 * object made of the fragment's event streams, and onActiveSetup renders the view model's loading,
 * history and error outputs. couponAdapter is lateinit, so setupRecyclerView must run before
 * either setup method touches it.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting

import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scroll.EndlessScrollListener
import app.databinding.ListFragmentBinding2
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.CouponHistoryModel
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponHistoryListingAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.adapters.UiHelper

class CouponHistoryListingFragment : BaseFragment<CouponHistoryListingViewModel, ListFragmentBinding2>() {
    private val tag = CouponHistoryListingFragment::class.java.canonicalName
    private lateinit var endlessScrollListener: EndlessScrollListener
    private val loadMoreSubject = PublishSubject.create<Unit>()
    private lateinit var couponAdapter: CouponHistoryListingAdapter

    private fun setupRecyclerView() {
        couponAdapter = CouponHistoryListingAdapter()

        requireBinding().recyclerView.adapter = couponAdapter

        val linearLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        requireBinding().recyclerView.layoutManager = linearLayoutManager
        // Emits one load-more event, after delayUI, each time EndlessScrollListener decides the
        // end of the list is near. The page number and item count are not passed on.
        endlessScrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                delayUI(Consumer<Long> {
                    loadMoreSubject.onNext(Unit)
                })
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.addOnScrollListener(endlessScrollListener)

        // The swipe gesture feeds the same refresh subject that reloadEvents hands to the view
        // model.
        requireBinding().swipeRefreshLayout.setOnRefreshListener {
            getRefreshSubject().onNext(Unit)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ListFragmentBinding2 {
        return ListFragmentBinding2.inflate(inflater)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()
        viewModel?.apply {
            // Loading state drives both the adapter's loading indicator and the swipe spinner, so
            // a reload started by swiping stops spinning when loading ends.
            outputs.isLoading.subscribe(
                Consumer {
                    couponAdapter.setLoading(it)
                    requireBinding().swipeRefreshLayout.isRefreshing = it

                },
                Consumer { })
                .addTo(disposeBag)

            outputs.couponHistory.subscribe(Consumer {
                couponAdapter.submitList(it)
                couponAdapter.notifyDataSetChanged()
                requireBinding().swipeRefreshLayout.isRefreshing = false
                // Placeholder entries do not count as real history
                val couponsFiltered = it.filter { couponHistoryModel ->
                    couponHistoryModel != CouponHistoryModel.EMPTY_MODEL
                }

                // For example, a list holding only EMPTY_MODEL entries counts as empty, so
                // contentLayout is shown and the RecyclerView is hidden. A list with one real
                // coupon does the reverse.
                val isEmpty = couponsFiltered.isEmpty()
                UiHelper.setVisible(requireBinding().contentLayout, isEmpty)
                UiHelper.setVisible(requireBinding().recyclerView, !isEmpty)
            }, Consumer { })
                .addTo(disposeBag)

            // Any error clears the refresh spinner and shows its value as a short toast.
            outputs.error.subscribe(Consumer {
                requireBinding().swipeRefreshLayout.isRefreshing = false
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }, Consumer { })
                .addTo(disposeBag)

        }
    }

    override fun onStartSetup() {
        super.onStartSetup()

        val inputs = object : CouponHistoryListingViewModel.Inputs {
            override fun loadMoreEvents(): Observable<Unit> {
                // Paging reaches the view model as loadMoreEvents, while the swipe gesture is its
                // own reloadEvents stream.
                return loadMoreSubject
            }

            override fun reloadEvents(): Observable<Unit> {
                return getRefreshSubject()
            }

            override fun pressCouponHistory(): Observable<CouponHistoryModel> {
                // Only adapter events tagged LIST_ITEM_CLICK count as presses, and each one is
                // mapped to the coupon model it carries.
                return couponAdapter.getViewEvents().filter {
                    it.getEvent() == "LIST_ITEM_CLICK"
                }
                    .map {
                        it.getData()
                    }
            }

            override fun loadEvents(): Observable<Unit> {
                // The initial load follows each emission of appears(), not a call made here.
                return appears()
            }

        }
        // The disposable returned by bindEvents joins disposeBag, so the input bindings are
        // released along with the fragment's other subscriptions.
        viewModel?.bindEvents(inputs)?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupRecyclerView()
    }

}
