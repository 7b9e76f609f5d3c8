/*
 * Shows a vertical vendor list with swipe-to-refresh and connects it to a VendorListingViewModel
 * through Rx streams. onViewInit builds the adapter and scroll listener. onStartSetup gives the
 * view model three event streams: appearance, next page and refresh. onActiveSetup subscribes to
 * the loading, vendor and error state, which updates the adapter and stops the refresh spinner.
 * Every subscription goes into disposeBag, and the state handlers touch the lateinit
 * vendorAdapter, so setupRecyclerView must have run before any state arrives.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.VendorListingAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingViewModel.VendorListingViewEvents
import scroll.EndlessScrollListener

class VendorListingFragment : BaseFragment<VendorListingViewModel, RefreshListBinding>() {
    private val logTag = VendorListingFragment::class.java.canonicalName

    private lateinit var vendorAdapter: VendorListingAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Turns endless-scroll callbacks into the view model's pageLoad stream; a PublishSubject drops
     * any emission made before bindEvents subscribes to it.
     */
    private val pageLoadSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupRecyclerView()
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        // With a null viewModel nothing is subscribed, and the list never receives data.
        viewModel?.state?.let { vmState ->

            vmState.isLoading
                .subscribe(
                    { vendorAdapter.setLoading(it) },
                    {}
                ).addTo(disposeBag)

            vmState.vendors
                .subscribe(
                    {
                        vendorAdapter.submitList(it)
                        vendorAdapter.notifyDataSetChanged()
                        // Every new list stops the spinner, whether it came from a refresh, a page
                        // load or the first load.
                        requireBinding().swipeRefresh.isRefreshing = false
                    },
                    {}
                ).addTo(disposeBag)

            vmState.error.subscribe({ message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // The error path also stops the spinner, so a failed refresh does not leave it
                // running.
                requireBinding().swipeRefresh.isRefreshing = false
            },
                {}
            ).addTo(disposeBag)

        }
    }

    override fun onStartSetup() {
        super.onStartSetup()

        // The Disposable from bindEvents is added to disposeBag, so clearing the bag ends the view
        // model's hold on these event streams.
        viewModel?.bindEvents(object : VendorListingViewEvents {
            override val viewAppeared: Observable<Unit>
                get() = appears()

            override val pageLoad: Observable<Unit>
                get() = pageLoadSubject

            override val refresh: Observable<Unit>
                get() = getRefreshSubject()

        })?.addTo(disposeBag)
    }

    private fun setupRecyclerView() {
        vendorAdapter = VendorListingAdapter()
        requireBinding().recyclerView.adapter = vendorAdapter
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireBinding().recyclerView.layoutManager = manager
        endlessScrollListener = object : EndlessScrollListener(manager) {
            // Only a bare signal is sent on; page and totalItemsCount are not passed to the view
            // model.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                delayUI {
                    pageLoadSubject.onNext(Unit)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        // Without an item animator, the full rebind after each submitList runs with no change
        // animations.
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.addOnScrollListener(endlessScrollListener)

        requireBinding().swipeRefresh.setOnRefreshListener {
            // This is the same subject handed to bindEvents as refresh, so a pull gesture reaches
            // the view model as a refresh event.
            getRefreshSubject().onNext(Unit)
        }
    }

}
