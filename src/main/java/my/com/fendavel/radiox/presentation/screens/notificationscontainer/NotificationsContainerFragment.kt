/*
 * Shows a screen with a titled nav bar, a tab layout and a view pager, and wires them to the view
 * model. onStartSetup gives the view model event streams for system back presses, back-icon clicks
 * and a start signal. onViewInit fills the pager from the coordinator's tab adapter and puts a
 * custom text view on each tab. TabFontListener then keeps the pager page and the bold or regular
 * font in step with tab selection.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import android.content.res.AssetManager
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.TabPagerBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class NotificationsContainerFragment : BaseFragment<NotificationsContainerViewModel, TabPagerBinding>() {

    /**
     * Feeds startEvents. A PublishSubject keeps no past values, so a signal sent from onStart
     * before the view model has subscribed is lost.
     */
    private val startSubject = PublishSubject.create<Unit>()

    /**
     * Set from outside through setCoordinator. onViewInit reads it to build the pager adapter, so
     * it must be set before the view is initialised or the pager gets no adapter.
     */
    private var coordinator: NotificationContainterCoordinator? = null

    override fun onActiveSetup() {
        super.onActiveSetup()
        viewModel?.router
    }

    override fun onStartSetup() {
        super.onStartSetup()
        viewModel?.subscribeToViewEvents(object : NotificationsContainerViewModel.NotificationsContainerViewEvents {
            override val backPresses: Observable<Long>
                get() = observeBackPressed()
            override val startEvents: Observable<Unit> = startSubject
            override val backClicks: Observable<Unit>
                get() = requireBinding().layoutNavBack.ivIncludedNavbarBack.clicks()
        })?.addTo(disposeBag)

    }

    override fun onViewInit() {
        super.onViewInit()

        requireBinding().layoutNavBack.title.text = getString(R.string.notifications_title)

        requireBinding().viewPager.adapter = coordinator?.TabAdapter(childFragmentManager)
        val assetManager: AssetManager = requireContext().assets
        val unselectedFont = Typeface.createFromAsset(assetManager, "fonts/Lato-Regular.ttf")
        val selectedFont = Typeface.createFromAsset(assetManager, "fonts/Lato-Black.ttf")
        // Replaces each tab's label with an inflated text view. The tab at the pager's current
        // item starts in the black weight and the others in regular. For example, with three tabs
        // and current item 0, tab 0 is bold and tabs 1 and 2 are normal.
        for (index in 0 until requireBinding().tabLayout.tabCount) {
            val tabTextView = LayoutInflater.from(context).inflate(R.layout.tab_view, null) as TextView

            if (index == requireBinding().viewPager.currentItem) {
                tabTextView.setTypeface(selectedFont, Typeface.BOLD)
            } else tabTextView.setTypeface(unselectedFont, Typeface.NORMAL)

            requireBinding().tabLayout.getTabAt(index)!!.customView = tabTextView
        }

        requireBinding().tabLayout.addOnTabSelectedListener(
            TabFontListener(
                unselectedFont,
                this,
                selectedFont
            )
        )
    }

    private class TabFontListener(
        private val unselectedFont: Typeface,
        private val notificationsContainerFragment: NotificationsContainerFragment,
        private val selectedFont: Typeface) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // override due to kotlin specific
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val selectedTab = tab?.customView as TextView
            selectedTab.setTypeface(unselectedFont, Typeface.NORMAL)
        }
        /**
         * Moves the pager to the tapped tab's position before bolding the tab, so tapping a tab
         * changes the page shown.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            notificationsContainerFragment.requireBinding().viewPager.currentItem = tab!!.position
            val viewPager = tab.customView as TextView
            viewPager.setTypeface(selectedFont, Typeface.BOLD)
        }
    }

    /**
     * Emits after super.onStart() each time the fragment is started, so the view model gets one
     * start event per start.
     */
    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): TabPagerBinding {
        return TabPagerBinding.inflate(inflater)
    }

    fun setCoordinator(coordinator: NotificationContainterCoordinator?) {
        this.coordinator = coordinator
    }
}
