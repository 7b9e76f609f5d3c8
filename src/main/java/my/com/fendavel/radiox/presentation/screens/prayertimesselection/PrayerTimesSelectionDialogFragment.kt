/*
 * Bottom sheet dialog that shows a list of prayer-time choices and connects it to its view model
 * in both directions. State flows in from viewState: each prayerTimesData emission replaces the
 * adapter's items and selected id, and showsLocationHint picks one of two title texts. Events flow
 * out as one object built in bindViewEvents: adapter list-item clicks, a signal on every onStart,
 * and clicks on the icon image. The adapter field is assigned only in setupRecyclerView, so it
 * must run before the first prayerTimesData emission or any read of pressListItem. All
 * subscriptions are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerListBinding as RecyclerListBinding2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.presentation.commons.adapters.prayertimes.PrayerTimesSelectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import my.com.fendavel.android.shared.commons.views.ViewClicks

class PrayerTimesSelectionDialogFragment: BaseBottomSheetDialogFragment<PrayerTimesSelectionViewModel, RecyclerListBinding2>() {

    /**
     * lateinit; reading it before setupRecyclerView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter:PrayerTimesSelectionAdapter

    // Emits each time the dialog is started
    private val startSignal = PublishSubject.create<Unit>()

    override fun bindViewData() {
        super.bindViewData()
        // Without a view model nothing is bound and the list stays empty.
        val viewState = viewModel?.viewState ?: return
        viewState.prayerTimesData.subscribe {
            // first is the full item list and second is the id of the selected entry.
            adapter.updateSelection(it.first,it.second)
        }.addTo(disposeBag)

        viewState.showsLocationHint.subscribe {
            if(it){
                binding.titleText.setText(getString(R.string.prayer_times_confirm_description_location))
            }else{
                binding.titleText.setText(getString(R.string.prayer_times_confirm_description))
            }
        }.addTo(disposeBag)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        val viewEvent = object : PrayerTimesSelectionViewModel.PrayerTimesSelectionViewEvent{

            // Only list item clicks, mapped to the clicked model
            override val pressListItem: Observable<PrayerTimesSelectionModel>
                get() = adapter.getViewEvents().filter {
                    it.event == "LIST_ITEM_CLICK"
                }.map {
                    it.data
                }
            override val position: Observable<Long>
                get() = backButtonPressed
            override val startEvents: Observable<Unit>
                get() = startSignal
            override val closeClicks: Observable<Unit>
                get() = ViewClicks.clicks(binding.iconImage)
        }
        // The returned Disposable goes into disposeBag, so the view model stops hearing these
        // events when the bag is cleared.
        viewModel?.subscribeViewEvents(viewEvent)?.addTo(disposeBag)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PrayerTimesSelectionAdapter(listOf(),context).apply {
                // The qualified this is needed because a bare adapter here means the
                // RecyclerView's own property.
                this@PrayerTimesSelectionDialogFragment.adapter = this
                // Runs before the adapter is attached, which matters because setHasStableIds
                // throws once the adapter has registered observers.
                setHasStableIds(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A PublishSubject keeps nothing, so a start emitted before the view model subscribes is
        // lost.
        startSignal.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): RecyclerListBinding2 {
        return RecyclerListBinding2.inflate(inflater)
    }

    override fun getSheetHeight(): Int {
        // Reads the measured height, which is 0 until the content layout has been laid out.
        return binding.contentLayout.height
    }

    override fun isFullHeight(): Boolean {
        return true
    }

}
