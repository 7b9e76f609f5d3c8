/*
 * Runs the prayer times container screen: it builds the container fragment, listens to its view
 * model output and turns each output into an action. Loaded times and loading states go to two
 * child prayer times fragments, while other outputs open the qibla screen, a selection dialog,
 * settings pages or a share sheet. The child fragments are created lazily by PageAdapter and
 * cached in todayFragment and tomorrowFragment, and each child's output is fed back into the
 * container view model's subjects. Every subscription goes into disposeBag, and start must run
 * before anything reads view.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.android.shared.commons.views.NonSwipeableViewPager
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimes.PrayerTimesCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimes.PrayerTimesFragment
import my.com.fendavel.radiox.presentation.screens.prayertimes.PrayerTimesViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimesselection.PrayerTimesSelectionFragmentFactory
import my.com.fendavel.radiox.presentation.screens.prayertimesselection.PrayerTimesSelectionViewModel
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaCoordinator
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaViewModel
import app.navigation.Navigator

class PrayerTimesContainerCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel : DeeplinkModel
) : BaseCoordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    /**
     * Emits once per dismissal through finished(); as a PublishSubject it reaches only observers
     * already subscribed, so callers must subscribe to finished() before the back output arrives.
     */
    private val signalSubject = PublishSubject.create<Unit>()

    /**
     * Assigned only in start; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: PrayerTimesContainerFragment
    /**
     * Filled by PageAdapter.getItem, so they stay null until the pager requests pages 0 and 1.
     */
    private var todayFragment: PrayerTimesFragment?=null
    private var tomorrowFragment: PrayerTimesFragment?=null

    override fun start(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        // The view is built and shown before the coordinator reference and output subscription are
        // attached.
        view = PrayerTimesContainerSubcomponent(presentationComponent, deeplinkModel).build()
        showView(view)
        view.coordinator = this
        val viewModel = view.viewModel
        viewModel?.output?.subscribe({
            when(it) {
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.BackOutput -> emitDismiss()
                is PrayerTimesContainerViewModel.PrayerTimesContainerOutput.PrayerTimesLoadedOutput -> {
                    // Safe calls mean that if the pager has not created a page yet, that page does
                    // not get these prayer times through this path.
                    val todayViewModel = todayFragment?.viewModel
                    todayViewModel?.subjects?.prayerTimes?.onNext(Pair(it.todayPrayers, it.accentColor))
                    val tomorrowViewModel = tomorrowFragment?.viewModel
                    tomorrowViewModel?.subjects?.prayerTimes?.onNext(Pair(it.tmrwPrayers, it.accentColor))
                }
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.ShowQiblaOutput -> {
                    createQiblaCoordinator()
                }
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.OpenAppSettingsOutput -> {
                    openAppSettings()
                }
                is PrayerTimesContainerViewModel.PrayerTimesContainerOutput.ShowSelectionOutput -> {
                    showDropdownMenu(it.data, it.selectedId)
                }
                is PrayerTimesContainerViewModel.PrayerTimesContainerOutput.OpenUrlOutput -> {
                    // Shares a body made of the URL, a space, then the app name, with an empty
                    // first argument.
                    shareText("", "${it.url} ${it.appName}")
                }
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.LoadingStartedOutput -> {
                    val todayViewModel = todayFragment?.viewModel
                    todayViewModel?.subjects?.toggles?.onNext(true)
                    val tomorrowViewModel = tomorrowFragment?.viewModel
                    tomorrowViewModel?.subjects?.toggles?.onNext(true)
                }
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.LoadingFailedOutput -> {
                    val todayViewModel = todayFragment?.viewModel
                    todayViewModel?.subjects?.refreshes?.onNext(Unit)
                    val tomorrowViewModel = tomorrowFragment?.viewModel
                    tomorrowViewModel?.subjects?.refreshes?.onNext(Unit)
                }
                PrayerTimesContainerViewModel.PrayerTimesContainerOutput.OpenNotificationSettingsOutput -> {
                    navigationManager.openNotificationSettings()
                }
            }
        }, {})?.addTo(disposeBag)
        // Returned to the caller, this object exposes the dismissal signal and the container view
        // model's output.
        val coordinatorOutput = object :
            Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {

            override fun finished(): Observable<Unit> = signalSubject

            // Evaluated on each access, so it throws IllegalArgumentException if the view model is
            // null at that moment.
            override val output: Observable<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> get() = run {
                requireNotNull(view.viewModel).output
            }
        }
        return coordinatorOutput
    }

    private fun openAppSettings() {
        navigationManager.openAppSettings()
    }

    private fun createQiblaCoordinator(): Coordinator<QiblaViewModel.QiblaOutput> {
        val qiblaCoordinator =
            QiblaCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel)
        return coordinate(qiblaCoordinator)
    }

    /**
     * Inner class, so it reads and writes the coordinator's cached fragment fields directly.
     */
    inner class PageAdapter internal constructor(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        /**
         * Starts at -1 so the first setPrimaryItem call always differs and triggers a measurement.
         */
        private var lastPosition = -1

        // Page 0 shows today's prayer times, page 1 tomorrow's.
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    // Caches the fragment so the output handler in start can reach it, and so a
                    // repeated call returns the same instance instead of creating a new child
                    // coordinator.
                    if (todayFragment == null){
                        todayFragment = providePrayerTimesFragment()
                    }
                    todayFragment!!
                }
                1 -> {
                    if (tomorrowFragment == null){
                        tomorrowFragment = providePrayerTimesFragment()
                    }
                    tomorrowFragment!!
                }
                else -> PrayerTimesFragment()
            }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            if (position != lastPosition) {
                val fragment = `object` as Fragment
                val pager = container as NonSwipeableViewPager
                // lastPosition is updated only once the fragment has a view, so a page whose view
                // is not yet created is measured on a later call instead of being skipped.
                if (fragment.view != null) {
                    lastPosition = position
                    pager.measureCurrentView(fragment.view)
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> "Hari ini"
            else -> "Esok"
        }

        /**
         * Fixed at two pages, matching the two cached fragments in getItem.
         */
        override fun getCount(): Int = 2
    }

    /**
     * Each call creates its own child coordinator and adds one more subscription to disposeBag.
     */
    private fun providePrayerTimesFragment() : PrayerTimesFragment {
        val coordinator = PrayerTimesCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager
        )
        // Selected prayer times are forwarded to the container's prayerTimeSubject, and a child
        // dismissal to its unitSubject; view is read only when an output arrives.
        coordinate(coordinator).output.subscribe({
            when(it) {
                is PrayerTimesViewModel.Output.PrayerTimeSelected -> {
                    val containerViewModel = view.viewModel
                    containerViewModel?.subjects?.prayerTimeSubject?.onNext(it.prayerTimeModel)
                }
                PrayerTimesViewModel.Output.Dismissed -> {
                    val containerViewModel = view.viewModel
                    containerViewModel?.subjects?.unitSubject?.onNext(Unit)
                }
            }
        }, {}).addTo(disposeBag)
        // The fragment is taken from the child coordinator after coordinate has been called on it.
        val fragment = coordinator.view
        return fragment
    }

    private fun emitDismiss() {
        signalSubject.onNext(Unit)
        clearNavigation()
    }


    private fun showDropdownMenu(data: List<PrayerTimesSelectionModel>?, selectedId: String?) {
        // A null list becomes empty and a null selected id becomes an empty string, both here and
        // in the data pushed at the end.
        val factory = PrayerTimesSelectionFragmentFactory(presentationComponent, data?: listOf(), selectedId?: "")
        val fragment = factory.build()
        fragment.viewModel?.output?.subscribe {
            when(it){
                PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput.PrayerTimesSelectionDismissed -> {
                    fragment.dismiss()
                }
                is PrayerTimesSelectionViewModel.PrayerTimesSelectionOutput.PrayerTimesSelectionItemSelected -> {
                    // The chosen item reaches the container view model before the dialog is
                    // dismissed.
                    val containerViewModel = view.viewModel
                    containerViewModel?.subjects?.selectionSubject?.onNext(it.item)
                    fragment.dismiss()
                }
            }
        }?.addTo(disposeBag)
        // The output subscription is set up before the dialog is shown, and the list and selected
        // id are pushed into the data provider after it is shown, in addition to being passed to
        // the factory.
        navigationManager.showDialog(fragment)
        fragment.viewModel?.dataProvider?.data?.onNext(Pair(data?: listOf(), selectedId ?: ""))
    }

}
