/*
 * Shows a bottom sheet listing coupons to select from. It pushes view-model state (loading,
 * coupons, errors, selection, status text, info-dialog requests) into the adapter and views, and
 * sends user events back through one events object. Clicks come from views, load-more from the
 * scroll listener, and dialog dismissals from subjects. The adapter is lateinit, so
 * setupRecyclerView must run before bindViewData or bindViewEvents touch it.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ButtonListLayoutBinding
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.CouponModel
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponSelectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import scroll.EndlessScrollListener
import app.adapters.UiHelper

class CouponRedemptionFragment :
    BaseBottomSheetDialogFragment<CouponRedemptionViewModel, ButtonListLayoutBinding>() {

    /**
     * Emitted by CouponLoadMoreListener and returned from loadMore(). A PublishSubject keeps no
     * past values, so signals sent before the view model subscribes are lost.
     */
    private val loadMoreSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emitted each time the info dialog closes, and returned from infoDialogDismissed().
     */
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()

    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var couponAdapter: CouponSelectionAdapter

    override fun createBinding(inflater: LayoutInflater): ButtonListLayoutBinding{
        return ButtonListLayoutBinding.inflate(inflater)
    }

    override fun setupRecyclerView() {
        couponAdapter = CouponSelectionAdapter()
        binding.recyclerList.adapter = couponAdapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerList.layoutManager = layoutManager
        // The listener holds this fragment so it can reach the private loadMoreSubject and
        // runDelayed.
        endlessScrollListener = CouponLoadMoreListener(layoutManager, this)
        // With no item animator, list updates, including the full rebind after each selection
        // change, are drawn without animation.
        binding.recyclerList.itemAnimator = null
        binding.recyclerList.addOnScrollListener(endlessScrollListener)
    }

    private fun showInfoDialog(){
        // The layout is inflated with a null parent because the AlertDialog supplies the
        // container.
        val dialogView: View = layoutInflater.inflate(R.layout.info_dialog_coupon_selection, null)
        val dialogBuilder = AlertDialog.Builder(context)
            .setView(dialogView)
        val gotItButton = dialogView.findViewById<Button>(R.id.got_it_button)

        val alertDialog = dialogBuilder.create()
        // This is called before show(), since window features have to be requested before the
        // dialog's content is created.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        gotItButton.setOnClickListener {
            alertDialog.dismiss()
        }

        // This listener covers every way the dialog can close: the got-it button, a touch outside
        // and the back key. Each close sends one Unit to the view model.
        alertDialog.setOnDismissListener {
            retrySubject.onNext(Unit)
        }

        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    override fun bindViewData() {
        super.bindViewData()

        // If there is no view model, no state is bound and the sheet stays unchanged.
        viewModel?.let { viewModel ->
            val r = viewModel.state

            r.isLoading
                .subscribe({ isLoading ->
                    couponAdapter.setLoading(
                        isLoading
                    )
                }, { }).disposedBy(disposeBag)

            r.coupons
                .subscribe({ coupons ->
                    couponAdapter.submitList(coupons)
                    // The list is hidden whenever the coupon list is empty.
                    UiHelper.setVisible(binding.recyclerList, coupons.isNotEmpty())
                }, { }).disposedBy(disposeBag)

            r.error
                .subscribe({ error ->
                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                }, { }).disposedBy(disposeBag)

            r.selectedIndices
                .subscribe({ selectedIndices ->
                    couponAdapter.setSelectedIds(selectedIndices)
                    // Submit is enabled only while at least one coupon is selected. The full
                    // rebind on the next line redraws the selection state in every row.
                    binding.btnSubmitECoupon.isEnabled = selectedIndices.isNotEmpty()
                    couponAdapter.notifyDataSetChanged()
                }, { })?.disposedBy(disposeBag)

            r.statusMessage
                .subscribe({ statusMessage ->
                    binding.secondaryText.text = "RM $statusMessage" }, { })?.disposedBy(disposeBag)

            r.dismissClicks
                .subscribe({
                    // A dismiss click opens the info dialog. Closing the dialog then feeds back
                    // through retrySubject.
                    showInfoDialog() }, { })?.disposedBy(disposeBag)
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()

        // handleViewEvent subscribes to each of these streams, and the disposable it returns is
        // added to disposeBag below.
        val events = object : CouponRedemptionViewModel.CouponRedemptionViewEvents {
            override fun viewCreated(): Observable<Unit> {
                // Emits a single Unit as soon as it is subscribed to.
                return Observable.just(Unit)
            }

            override fun clickSubmit(): Observable<Unit> {
                return binding.btnSubmitECoupon.clicks()
            }

            override fun backButtonPresses(): Observable<Long> {
                return backButtonPressed
            }

            override fun infoDialogDismissed(): Observable<Unit> {
                return retrySubject
            }

            override fun loadMore(): Observable<Unit> {
                return loadMoreSubject
            }

            override fun pressCoupon(): Observable<CouponModel> {
                // Keeps only adapter events named "LIST_ITEM_CLICK" and passes on their
                // CouponModel payload. All other adapter events are dropped.
                return couponAdapter.getViewEvents()
                    .filter { it.event == "LIST_ITEM_CLICK" }
                    .map { it.data }
            }

            override fun viewResumed(): Observable<Unit> {
                return resumeEvents()
            }

            override fun clickBack(): Observable<Unit> {
                return binding.bottomBackSelect.clicks()
            }
        }

        viewModel?.handleViewEvent(events)?.disposedBy(disposeBag)
    }

    override fun setupViews() {
        super.setupViews()
    }

    override fun getPeekHeight(): Int {
        // The peek height is read at call time, so the collapsed sheet shows just the header. It
        // returns 0 if the header has not been laid out yet.
        return binding.headerLayout.height
    }

    override fun isFullHeight(): Boolean {
        return false
    }


    // Requests the next page when the list is scrolled near its end.
    class CouponLoadMoreListener(
        layoutManager: LinearLayoutManager,
        private val couponFragment: CouponRedemptionFragment
    ) :
        EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // The page and count arguments are ignored. The load-more signal goes through
            // runDelayed instead of being emitted straight away.
            couponFragment.runDelayed(Consumer<Long> { couponFragment.loadMoreSubject.onNext(Unit) })
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }
}
