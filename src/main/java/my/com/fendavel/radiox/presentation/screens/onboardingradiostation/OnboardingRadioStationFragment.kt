/*
 * Runs the onboarding screen where a radio station is picked from an icon view or a list, linking
 * the binding to an OnboardingRadioStationViewModel. The view model's ViewState streams drive the
 * screen: station groups go to both the icon view and the list adapter, show and hide events
 * expand or collapse the layout, and a loading flag is passed on. User actions flow the other way,
 * wrapped in a ViewEvents object handed to bindViewEvents. Every subscription is added to
 * disposeBag. The lateinit stationListAdapter is set in onViewInit, and reading it before then
 * throws.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RadioDetailBinding
import app.adapters.UiHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class OnboardingRadioStationFragment :
    BaseFragment<OnboardingRadioStationViewModel, RadioDetailBinding>() {

    /**
     * Emits on each onStart and becomes startEvents; as a PublishSubject it does not replay a
     * start that fires before the view model subscribes.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): RadioDetailBinding {
        return RadioDetailBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()
        // With no injected view model, nothing is bound and none of the state streams are
        // observed.
        val viewModel = this.viewModel ?: return
        val viewState = viewModel.viewState
        // Gets the data binding for the already inflated root view; the non-null assertion throws
        // if the view has no binding.
        val binding = DataBindingUtil.bind<RadioDetailBinding>(requireView())!!

        viewState.stationGroups
            .subscribe {
                binding.radioIcon.stations = it

                // The icon view gets the stations at once, while the list update is queued on the
                // list view and runs on a later pass.
                binding.listView.post {
                    stationListAdapter.submitList(
                        RadioStationSelectorListAdapter.createItems(it)
                    )
                }
            }
            .disposedBy(disposeBag)

        viewState.iconShownEvents
            .subscribe {
                binding.setExpanded(true)
            }
            .disposedBy(disposeBag)

        viewState.iconHiddenEvents
            .subscribe {
                binding.setExpanded(false)
            }
            .disposedBy(disposeBag)

        viewState.isLoading
            .subscribe {
                binding.setLoading(it)
            }
            .disposedBy(disposeBag)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvents = object : OnboardingRadioStationViewModel.ViewEvents {
            // Back presses reach the view model through this position stream.
            override val position: Observable<Long> get() = observeBackPressed()
            override val startEvents: Observable<Unit> get() = startSubject
            // These are getters, so each read calls requireBinding and clicks() again and returns
            // a new observable.
            override val backClicks: Observable<Unit> get() = requireBinding().ivOnboardingRadioStationNavbarBack.clicks()
            override val moreClicks: Observable<Unit> get() = requireBinding().ivOnboardingRadioStationMore.clicks()
            // Station taps from the icon view and from list rows are merged into one stream. Only
            // list events named "CLICK_STATION" pass, and their station is force-unwrapped. Every
            // tap plays a haptic tick before the station is passed on.
            override val stationClicks: Observable<RadioStation>
                get() = Observable
                    .merge(
                        requireBinding().radioIcon.stationClickEvents(),
                        stationListAdapter.getViewEvents()
                            .filter { it.getEvent() == "CLICK_STATION" }
                            .map { it.getData().getStation()!! }
                    )
                    .map {
                        UiHelper.performHapticTick(view)
                        it
                    }
        }

        viewModel?.bindViewEvents(viewEvents)?.disposedBy(disposeBag)

        // The scroll view's hit rect is measured once here and reused for every later touch.
        val scrollRect = Rect()
        requireBinding().scrollView.getHitRect(scrollRect)
        // Forward the scroll view's touches to the icon view so it can follow the finger
        requireBinding().scrollView.setOnTouchListener { _, event ->
            val binding = requireBinding()
            val iconView = binding.radioIcon
            // Down and move pass the touch point, the rect and the scroll view height to the icon
            // view. Up hides its overlays, and other actions are ignored.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    iconView.onScroll(event.x, event.y, scrollRect, requireBinding().scrollView.height)
                }
                MotionEvent.ACTION_MOVE -> {
                    iconView.onScroll(event.x, event.y, scrollRect, requireBinding().scrollView.height)
                }
                MotionEvent.ACTION_UP -> {
                    iconView.hideAllOverlays()
                }
            }
            // The event is left unconsumed, so the scroll view still scrolls as usual.
            return@setOnTouchListener false
        }
    }

    private lateinit var stationListAdapter: RadioStationSelectorListAdapter

    override fun onViewInit() {
        super.onViewInit()

        // Turns on haptic feedback for the root view, which is the view given to
        // performHapticTick.
        view?.isHapticFeedbackEnabled = true

        this.stationListAdapter = RadioStationSelectorListAdapter()
        this.requireBinding().listView.adapter = stationListAdapter
        this.requireBinding().listView.layoutManager = LinearLayoutManager(this.context)
    }

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity's top safe inset is added to the bottom layout's current top padding, so 16
        // px of padding with a 24 px inset becomes 40 px. With no activity or no inset value, the
        // padding stays as it is.
        val insetTop = rootActivity?.safeInsetTopSubject?.value
        if (insetTop != null) {
            val toolbarView: View? = requireBinding().bottomLayout
            if (toolbarView != null) {
                toolbarView.updatePadding(top = toolbarView.paddingTop + insetTop)
            }
        }
    }
}
