/*
 * Shows an event screen with a collapsing header, a three-page tabbed pager and two dialogs, and
 * connects it to EventViewModel in both directions. onViewInit attaches the pager adapter taken
 * from coordinator and restyles tab labels as tabs change. setViewModelViewEvent passes click,
 * back-press and screen-appearance streams to the view model, while bindViewData reacts to its
 * inputs by opening the confirm dialog, moving the pager or showing an error dialog. selectedTab
 * is written by tab selection and read by scan-QR clicks. okSubject is fed by the confirm dialog's
 * yes button and handed back as closeClicks.
 */
package my.com.fendavel.radiox.presentation.screens.event

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import app.databinding.CollapsingHeaderBinding
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.ui.isViewIntersecting
import com.jakewharton.rxbinding3.view.clicks

class EventFragment : BaseFragment<EventViewModel, CollapsingHeaderBinding>() {
    private val logTag = EventFragment::class.java.canonicalName
    /**
     * Supplies the pager adapter in onViewInit; if it is still null there, the pager gets a null
     * adapter.
     */
    var coordinator: EventCoordinator? = null
    /**
     * Holds the label of the selected page and is emitted with every scan-QR click.
     */
    var selectedTab:String = "E-Coupon"

    /**
     * The OK button, back or an outside touch closes this dialog, and unlike the confirm dialog it
     * never calls setDialogShowing.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_error_listing, null)
        dialogBuilder.setView(dialogView)
        val btnOk = dialogView.findViewById<Button>(R.id.okBtn)
        val errorTv = dialogView.findViewById<TextView>(R.id.errorMsg)
        errorTv.text = errorMessage

        val b = dialogBuilder.create()
        // Done before show() so the window drops its title bar, and the transparent background
        // leaves only the inflated layout visible.
        b.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = b.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        btnOk.setOnClickListener {
            b.dismiss()
        }
        b.setCanceledOnTouchOutside(true)
        b.setCancelable(true)
        b.show()
    }



    /**
     * Yes pushes Unit into okSubject, which the view model receives through closeClicks; every
     * exit path then calls setDialogShowing(false).
     */
    private   fun showConfirmDialog() {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_scan_qrcode, null)
        dialogBuilder.setView(dialogView)
        val noBtn = dialogView.findViewById<Button>(R.id.noBtn)
        val yesBtn = dialogView.findViewById<Button>(R.id.yesBtn)

        val b = dialogBuilder.create()
        b.requestWindowFeature(Window.FEATURE_NO_TITLE);
        val window = b.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        yesBtn.setOnClickListener {
            okSubject.onNext(Unit)
            b.dismiss()
            setDialogShowing(false)
        }


        noBtn.setOnClickListener {
            b.dismiss()
            setDialogShowing(false)
        }

        // Back presses and outside touches cancel without reaching either button, so this listener
        // still clears the showing flag.
        b.setOnCancelListener { setDialogShowing(false) }
        b.setCanceledOnTouchOutside(true)
        b.setCancelable(true)
        b.show();
        // Set only after show(); both buttons and cancelling clear it.
        setDialogShowing(true)
    }

    override fun createBinding(inflater: LayoutInflater): CollapsingHeaderBinding =
        CollapsingHeaderBinding.inflate(inflater)

    /**
     * Nothing subscribes if viewModel is null, and each empty error handler ends its stream
     * silently; all subscriptions are tied to disposeBag.
     */
    override fun bindViewData() {
        super.bindViewData()

        viewModel?.inputs()?.let {
            // Every readyEvents emission opens a fresh confirm dialog.
            it.readyEvents().subscribe({scanned ->
                showConfirmDialog()
            }, {

            }).disposedBy(disposeBag)

            it.positions().subscribe({
                // An emitted index moves the pager directly, for example 2 selects the third page.
                requireBinding().layoutCouponListing.viewPager.currentItem = it
            }, {}).disposedBy(disposeBag)

            it.titles().subscribe({
                // Each string from titles becomes the message of a new error dialog.
                showErrorDialog(it)
            }, {                }).disposedBy(disposeBag)
        }


    }

    /**
     * Each stream is built from the current binding; the returned subscription, if any, is
     * disposed with disposeBag.
     */
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        viewModel?.bindViewEvents(object : EventViewModel.EventViewEvents {
            override fun screenAppears(): Observable<Unit> {
                return observeAppears()
            }


            override fun backPresses(): Observable<Long> {
                return observeBackPressed()
            }


            // Clicks only count while the button does not overlap the coupon listing
            override fun navigateBack(): Observable<Unit> {
                // The views are read again on every click, so the overlap check uses their
                // positions at tap time.
                return requireBinding().ivBack.clicks().filter { event ->
                  val intersect =  isViewIntersecting(requireBinding().ivBack,requireBinding().layoutCouponListing.clCouponListingRoot)
                    intersect == false
                }
            }

            override fun closeClicks(): Observable<Unit>  = okSubject

            override fun pressScanQr(): Observable<String> {
                // The label is read when the click happens, for example after moving to page 1 the
                // click emits "History".
                return requireBinding().btnEventScanQr.clicks().map { selectedTab }
            }

            // Uses the same overlap filter as navigateBack, checked against ivInfo.
            override fun pressQrInstruction(): Observable<Unit> = requireBinding().ivInfo.clicks().filter { event ->
                val intersect =  isViewIntersecting(requireBinding().ivInfo,requireBinding().layoutCouponListing.clCouponListingRoot)
                intersect == false
            }

        })?.disposedBy(disposeBag)
    }

    /**
     * Tab labels are reached through TabLayout's children: child 0 is the tab strip, each tab a
     * LinearLayout whose child 1 is its TextView; if that structure differs, the safe casts give
     * null and styling is skipped.
     */
    override fun onViewInit() {
        super.onViewInit()

        // Either font may be null, in which case setTypeface falls back to a default typeface with
        // the requested style.
        val regularFont: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.bariol_regular)
        val lightFont: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.bariol_light)
        val viewPager = requireBinding().layoutCouponListing.viewPager
        val tabLayout = requireBinding().layoutCouponListing.tabLayout
        val eventPagerAdapter=   coordinator?.let { it.EventPagerAdapter(childFragmentManager) }
        viewPager.adapter = eventPagerAdapter


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val vg = requireBinding().layoutCouponListing.tabLayout.getChildAt(0) as? ViewGroup
                // Throws if the listener is ever given a null tab.
                val vgTab = vg?.getChildAt(tab!!.position) as? LinearLayout
                val tabTextView = vgTab?.getChildAt(1) as? TextView
                 tabTextView?.setTypeface(regularFont,Typeface.BOLD)
                tabTextView?.setTextSize(18f)


                // The label follows the pager's current page, not tab.position; page 1 gives
                // "History", and any index beyond 2 falls back to "E-Coupon".
                when(requireBinding().layoutCouponListing.viewPager.currentItem){
                        0 -> {
                            selectedTab = "E-Coupon"
                        }
                        1->{ selectedTab = "History"
                        }
                        2->{    selectedTab = "Vendor List"
                        } else->{  selectedTab = "E-Coupon"
                    }
                    }


            }

            // Reverses the selected styling: light font, normal weight, 14sp.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val vg = requireBinding().layoutCouponListing.tabLayout.getChildAt(0) as? ViewGroup
                val vgTab = vg?.getChildAt(tab!!.position) as LinearLayout?
                val tabTextView = vgTab?.getChildAt(1) as? TextView
                tabTextView?.setTypeface(lightFont,Typeface.NORMAL)
                tabTextView?.setTextSize(14f)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Donothing
            }
        })


        // The first tab starts highlighted, the other tabs use the light font
        val vg = tabLayout.getChildAt(0) as? ViewGroup
        // Only indexes 0 to 2 are styled here, matching the three labels in onTabSelected.
        val vgTab = vg?.getChildAt(0) as? LinearLayout
        val tabTextView = vgTab?.getChildAt(1) as? TextView
        tabTextView?.setTypeface(regularFont,Typeface.BOLD)
        tabTextView?.setTextSize(18f)

        val vgTab1 = vg?.getChildAt(1) as? LinearLayout
        val tabTextView1 = vgTab1?.getChildAt(1) as? TextView
        tabTextView1?.setTypeface(lightFont,Typeface.NORMAL)
        tabTextView1?.setTextSize(14f)

        val vgTab2 = vg?.getChildAt(2) as? LinearLayout
        val tabTextView2 = vgTab2?.getChildAt(1) as? TextView
        tabTextView2?.setTypeface(lightFont,Typeface.NORMAL)
        tabTextView2?.setTextSize(14f)


    }

    /**
     * Runs on every resume, letting content draw behind a transparent status bar while keeping the
     * layout stable.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            val decorView: View = it.window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.setSystemUiVisibility(uiOptions)
            it.window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onPause() {
        super.onPause()

    }

}
