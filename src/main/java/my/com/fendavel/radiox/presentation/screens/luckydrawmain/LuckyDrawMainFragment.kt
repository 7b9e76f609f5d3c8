/*
 * Runs a tabbed lucky-draw screen made of a view pager, a tab strip whose titles are restyled by
 * hand, a bottom sheet and a row of action buttons. User input goes out to the view model through
 * the ViewEvents object bound in onStartSetup: clicks, back presses, appearances, visibility and
 * tab selections. The view state comes back in bindViewData, where it moves the pager, loads the
 * header image and toggles the buttons. The pager adapter comes from the coordinator, so
 * setCoordinator must run before onViewInit, or the adapter is set to null. Every subscription is
 * added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import app.databinding.CoordinatorLayoutBinding
import io.reactivex.subjects.BehaviorSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.SimpleImageLoader
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel
import io.reactivex.Observable
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

class LuckyDrawMainFragment : BaseFragment<LuckyDrawMainViewModel, CoordinatorLayoutBinding>() {
    /**
     * Starts as position 0 with an empty title, so the view model has a selection before any tap.
     * BehaviorSubject replays the latest pair to each new subscriber.
     */
    private val tabSubject = BehaviorSubject.createDefault(Pair(0, ""))
    private val tabIndexSubject = BehaviorSubject.createDefault(0)
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Holds the same instance that is registered on the behavior. BottomSheetListener ignores both
     * events.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var coordinator: LuckyDrawMainCoordinator? = null

    override fun createBinding(inflater: LayoutInflater): CoordinatorLayoutBinding = CoordinatorLayoutBinding.inflate(inflater)

    private fun setUpBottomSheet() {
        // BottomSheetBehavior.from throws unless the view is a CoordinatorLayout child with a
        // BottomSheetBehavior attached.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.layoutLuckyDrawContainer.root)
        bottomSheetCallback = BottomSheetListener()
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback!!)
    }

    private fun setUpTabs() {
        val bold: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.courtview_bold)
        val regular: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.courtview_regular)

        // Keeps one page alive on each side of the current one. With three tabs, selecting the
        // middle tab keeps all three pages built.
        binding.layoutLuckyDrawContainer.viewPager.offscreenPageLimit = 1
        binding.layoutLuckyDrawContainer.viewPager.adapter = coordinator?.LuckyDrawMainPagerAdapter(childFragmentManager)

        // Each tab's title is the second child of the tab's LinearLayout inside the tab strip
        binding.layoutLuckyDrawContainer.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // An unselected title goes back to regular 14sp. If any level of the chain is
                // absent, textView is null and both calls are skipped.
                val textView = ((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(tab!!.position) as LinearLayout?)?.getChildAt(1) as? TextView
                textView?.setTypeface(regular, Typeface.NORMAL)
                textView?.textSize = 14.0f
            }

            // A selected title becomes bold at 18sp, which mirrors the defaults applied to tab 0
            // after the listener is added.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = ((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(tab!!.position) as? LinearLayout)?.getChildAt(1) as? TextView
                textView?.setTypeface(bold, Typeface.BOLD)
                textView?.textSize = 18.0f

                // Sends the position together with the title as displayed. The view model receives
                // this pair through getTabSelections.
                tabSubject.onNext(Pair(tab?.position ?: 0, textView?.text.toString()))
                tabIndexSubject.onNext(tab?.position ?: 0)
            }
        })

        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? LinearLayout)?.getChildAt(1) as? TextView)?.setTypeface(bold, Typeface.BOLD)
        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? LinearLayout)?.getChildAt(1) as? TextView)?.textSize = 18.0f
        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(1) as? LinearLayout)?.getChildAt(1) as? TextView)?.setTypeface(regular, Typeface.NORMAL)
        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(1) as? LinearLayout)?.getChildAt(1) as? TextView)?.textSize = 14.0f
        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(2) as? LinearLayout)?.getChildAt(1) as? TextView)?.setTypeface(regular, Typeface.NORMAL)
        (((binding.layoutLuckyDrawContainer.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(2) as? LinearLayout)?.getChildAt(1) as? TextView)?.textSize = 14.0f
    }

    override fun bindViewData() {
        super.bindViewData()
        // With no view model, no view-state subscription is made and the views keep their layout
        // defaults.
        viewModel?.viewState?.let { viewState ->
            viewState.position
                    .subscribe {
                        // The pager follows the view model's position, so the view model can
                        // change pages, not only the tabs.
                        binding.layoutLuckyDrawContainer.viewPager.currentItem = it
                    }
                    .disposedBy(disposeBag)

            viewState.title
                    .subscribe {
                        // Each value from title is passed to the loader as the header image
                        // source. ImageLoadListener then shows or hides iconLeft depending on the
                        // outcome.
                        GlideImageLoaderProvider.instance
                                .imageLoader
                                .displayImageWithListener(it, binding.ivEventHeader, ImageLoadListener(this))
                    }
                    .disposedBy(disposeBag)

            // The status view is shown only while isEnabled is false. The empty error handler
            // stops an error from reaching RxJava's global handler, but the stream still ends.
            viewState.isEnabled
                    .subscribe({
                        UiHelper.setViewVisible(binding.layoutLuckyDrawContainer.layoutStatus.statusView, !it)
                    }, {
                    })
                    .disposedBy(disposeBag)
            viewState.isSubmitEnabled.subscribe {
                binding.btnSubmitUserInfo?.isEnabled = it
            }.disposedBy(disposeBag)
            // combineLatest emits only after both selectedTab and navigation have emitted once.
            // Until then the four views keep their layout visibility.
            val selectedTab = viewState.selectedTab
            val navigationSubject = viewState.navigation
            // Combines the tab with the navigation state so all four views below are updated
            // together from one pair.
            Observable.combineLatest(selectedTab, navigationSubject) { index: Int, state: LuckyDrawEventViewModel.LuckyDrawState ->
                Pair(index, state)
            }.subscribe {
                val tab: Int? = it.first
                val navigationState: LuckyDrawEventViewModel.LuckyDrawState? = it.second
                // The frame hides only when the tab is 2. Register shows only at 0. At 1, submit
                // shows in IdleState and verify in ReadyState, so at most one of them is visible.
                UiHelper.setViewVisible(binding.frame, tab == null || tab != 2)
                // Example: tab 1 with ReadyState shows the frame and verify and hides register and
                // submit. Tab 2 hides the frame, register, submit and verify, whatever the state.
                UiHelper.setViewVisible(binding.btnRegister, tab != null && tab == 0)
                UiHelper.setViewVisible(binding.btnSubmitUserInfo, navigationState is LuckyDrawEventViewModel.LuckyDrawState.IdleState && tab != null && tab == 1)
                UiHelper.setViewVisible(binding.btnVerify, navigationState is LuckyDrawEventViewModel.LuckyDrawState.ReadyState && tab != null && tab == 1)
            }.disposedBy(disposeBag)
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // Each getter hands over a live stream. The view model subscribes to these, and its
        // returned subscription is added to disposeBag.
        viewModel?.bind(object : LuckyDrawMainViewModel.ViewEvents {
            override fun getVisibleToUser(): Observable<Boolean> = getCurrentUserVisibleHint()

            override fun getBackPresses(): Observable<Long> = observeBackPressed()

            override fun getVerifyClicks(): Observable<Unit> = binding.btnVerify.clicks()

            // Passes the subject itself, so the view model immediately gets the latest pair,
            // starting from (0, "").
            override fun getTabSelections(): Observable<Pair<Int, String>> = tabSubject

            override fun getAppears(): Observable<Unit> = observeAppears()

            override fun getSubmitClicks(): Observable<Unit> = binding.btnSubmitUserInfo.clicks()

            override fun getBackClicks(): Observable<Unit> = binding.ivBack.clicks()

            override fun getRegisterClicks(): Observable<Unit> = binding.btnRegister.clicks()

        })?.disposedBy(disposeBag)
    }

    /**
     * Tabs are set up here, which reads coordinator, so the coordinator must be set before the
     * view initialises.
     */
    override fun onViewInit() {
        super.onViewInit()
        setUpTabs()
        setUpBottomSheet()
    }

    /**
     * Shows iconLeft when the header image fails and hides it once a drawable loads. It keeps a
     * reference to the fragment to reach its binding.
     */
    class ImageLoadListener(private val fragment: LuckyDrawMainFragment) : SimpleImageLoader.GlideLoadCallback {
        override fun onFailure() {
            UiHelper.setViewVisible(fragment.binding.iconLeft, true)
        }

        override fun onLoaded(resource: Drawable) {
            UiHelper.setViewVisible(fragment.binding.iconLeft, false)
        }
    }

    /**
     * Both callbacks are empty, so bottom sheet slides and state changes trigger nothing here.
     */
    class BottomSheetListener : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // Lets content draw behind the status bar with a stable layout. With the transparent
            // colour, the header shows through. This is applied again on every resume.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Accepts null. In that case setUpTabs leaves the pager without an adapter.
     */
    fun setCoordinator(coordinator: LuckyDrawMainCoordinator?) {
        this.coordinator = coordinator
    }
}
