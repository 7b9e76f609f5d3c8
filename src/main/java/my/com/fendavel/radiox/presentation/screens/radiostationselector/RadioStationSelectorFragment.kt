/*
 * Shows radio stations as a bottom sheet, both through a radio icon view and a list, and passes
 * user input to the view model as Rx streams. setupViews creates the list adapter and starts
 * following player state. bindViewData pushes stream groups, floating icon visibility and the
 * sponsorship image into the views. bindViewEvents gives the view model an object whose methods
 * expose clicks, station presses, start signals and playback ticks. Every subscription is added to
 * disposeBag, and stationAdapter is only usable once setupViews has run.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.HomeLayoutBinding
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.adapters.UiHelper

class RadioStationSelectorFragment : BaseBottomSheetDialogFragment<RadioStationSelectorViewModel, HomeLayoutBinding>() {
    /**
     * Set in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var stationAdapter: RadioStationSelectorListAdapter
    /**
     * A PublishSubject replays nothing, so an onStart emission made before the view model
     * subscribes through startEvents is lost.
     */
    private val startSignal = PublishSubject.create<Unit>()
    private fun setAdapterPlayerStateListeners() {
        // Any state other than "PAUSED" counts as playing, so a state such as "BUFFERING" marks
        // the station active in both the icon and the list.
        playerState.subscribe { (mediaData, playerState) ->
            binding.radioIcon?.setPlayingStation(
                mediaData.mediaId,
                playerState != "PAUSED"
            )
            this.stationAdapter.updateSelection(mediaData.mediaId, playerState != "PAUSED")

        }.addTo(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()
        // Returns before any binding when there is no view model, so none of the view data streams
        // below are subscribed.
        if (viewModel == null) return
        val viewData = viewModel?.viewData
        viewData?.streamGroups?.subscribe { streamGroups ->
            binding.radioIcon.stations = streamGroups
            // The radio icon gets the groups at once, while the list is only submitted inside
            // subscribeStreams.
            subscribeStreams {
                stationAdapter.submitList(RadioStationSelectorListAdapter.createItems(streamGroups))
            }
        }?.addTo(disposeBag)
        viewData?.showFloatingIcon()?.subscribe {
            binding.setVisibleFlag(true)
        }?.addTo(disposeBag)
        viewData?.hideFloatingIcon()?.subscribe {
            binding.setVisibleFlag(false)
        }?.addTo(disposeBag)

        // combineLatest emits only after both sources have emitted once, and again on each later
        // change. The combiner returns Unit and is used only for its side effects. When the
        // sponsorship is disabled, the container's visibility is left as it was. Example:
        // floatingIcon.isEnabled true and enabled true gives true && false, so the container is
        // hidden.
        Observables.combineLatest(
            viewData?.sponsorship ?: Observable.just(ClientDominationSponsorship.EMPTY_MODEL),
            viewData?.isFloatingIconEnabled ?: Observable.just(false)
        ) { sponsorship, enabled ->
            if (sponsorship.isEnabled) {
                GlideImageLoaderProvider.getInstance().displayImage(
                    sponsorship.floatingIcon.imageUrl,
                    binding.imageFirst
                )
                UiHelper.setViewVisible(binding.containerLayout, sponsorship.floatingIcon.isEnabled && !enabled)
            }
        }.subscribe().addTo(disposeBag)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        val viewEvents = object : RadioStationSelectorViewModel.RadioStationSelectorViewEvents {
            override fun startEvents(): Observable<Unit> = startSignal

            override fun pressStations(): Observable<RadioStation> {
                // Station presses come from the radio icon and from adapter events whose event is
                // "CLICK_STATION".
                return Observable.merge(
                    binding.radioIcon.stationClickEvents(),
                    stationAdapter.getViewEvents()
                        .filter {
                            it.event == "CLICK_STATION"
                        }
                        .map { it.data.getStation()!! })
                    .map {
                        // Gives one haptic tick per press; setupViews enables haptic feedback on
                        // the view.
                        UiHelper.performHapticTick(view)
                        it
                    }
            }

            // Any of three separate views counts as a close click.
            override fun closeClicks(): Observable<Unit> {
                return binding.sectionFifth
                    .clicks()
                    .mergeWith(binding.dividerView.clicks())
                    .mergeWith(binding.imageSecond.clicks())
            }

            // map { } turns each back press into Unit.
            override fun backClicks(): Observable<Unit> = backButtonPressed.map { }

            override fun overflowClicks(): Observable<Unit> {
                return binding.imageThird.clicks()
            }

            override fun adsCloseClicks(): Observable<Unit> {
                return binding.backButton.clicks()
            }

            override fun adsClicks(): Observable<Unit> {
                return binding.imageFirst.clicks()
            }

            override val position: Observable<Long> get() {
                return playbackTicks
            }
        }
        viewModel?.bindViewEvents(viewEvents)
            ?.addTo(disposeBag)
        // The hit rect is read once, at bind time, so later layout changes are not reflected in
        // it.
        val rect = Rect()
        binding.scrollContent.getHitRect(rect)
        // Forwards touches on the scroll area to the radio icon; the touch is never consumed.
        binding.scrollContent.setOnTouchListener { _, event ->
            when (event.action) {
                // DOWN and MOVE both feed positions to the icon, and UP clears its overlays. Other
                // actions, such as CANCEL, have no effect here.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    binding.radioIcon.onScroll(event.x, event.y, rect, binding.scrollContent.height)
                }
                MotionEvent.ACTION_UP -> {
                    binding.radioIcon.hideAllOverlays()
                }
            }
            false
        }
    }

    override fun setupViews() {
        super.setupViews()
        view?.isHapticFeedbackEnabled = true
        stationAdapter = RadioStationSelectorListAdapter()
        binding.recyclerList.adapter = stationAdapter
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        setAdapterPlayerStateListeners()
    }

    override fun onStart() {
        super.onStart()
        // Emits each time the fragment starts, so the view model gets one start event per onStart.
        startSignal.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): HomeLayoutBinding {
        return HomeLayoutBinding.inflate(inflater)
    }

    /**
     * Uses the measured height of sectionFirst, which is 0 before layout.
     */
    override fun getPeekHeight(): Int = binding.sectionFirst.height

    override fun isDraggable(): Boolean = true
}
