/*
 * Shows prayer times in a list and drives the visibility of the progress bar, list and right
 * container from the view model's streams. onViewInit creates the adapter that both bindViewData
 * and setViewModelViewEvent use, so it must run before them or the lateinit read throws. Adapter
 * notification clicks and retry clicks are wrapped as view events and passed to handleEvent, whose
 * disposable joins the same dispose bag as the display subscriptions.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import app.databinding.ListFragmentBinding
import my.com.fendavel.radiox.R
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.presentation.commons.adapters.prayertimes.PrayerTimesAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

class PrayerTimesFragment : BaseFragment<PrayerTimesViewModel, ListFragmentBinding>() {
    private lateinit var adapter: PrayerTimesAdapter

    override fun createBinding(inflater: LayoutInflater): ListFragmentBinding {
        // fragment_prayer_times is the layout the binding mapper gives this binding for.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_prayer_times, null, false)
    }

    override fun bindViewData() {
        super.bindViewData()

        viewModel?.let {
            val observables = it.observables
            observables.prayerTimes
                .subscribe { pair ->
                    adapter.updateItems(pair)
                }.disposedBy(disposeBag)

            // true shows the spinner and hides both the list and the right container; false hides
            // the spinner and shows the list, leaving the right container as it was.
            observables.loadingState
                .subscribe { refreshing ->
                    UiHelper.setViewVisibility(binding.progressBar, refreshing)
                    if (refreshing) {
                        UiHelper.setViewVisibility(binding.rightContainer, false)
                    }
                    UiHelper.setViewVisibility(binding.listLayout, !refreshing)

                }.disposedBy(disposeBag)

            // Fires on each retry press, since refreshOutputs shares the view model's retry
            // subject.
            observables.refreshOutputs
                .subscribe {
                    with(binding) {
                        UiHelper.setViewVisibility(rightContainer, true)
                        UiHelper.setViewVisibility(listLayout, false)
                        UiHelper.setViewVisibility(progressBar, false)
                    }
                }.disposedBy(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvent = object : PrayerTimesViewModel.ViewEvents {
            // Keeps only adapter events tagged CLICK_NOTIFICATION and emits their attached
            // PrayerTimeModel.
            override val pressNotificationIcon: Observable<PrayerTimeModel>
                get() =
                    adapter.getViewEvents()
                        .filter { it.event == "CLICK_NOTIFICATION" }
                        .map { it.data }

            override val pressRetryButton: Observable<Unit>
                get() = binding.ivRetryButton.clicks()

        }

        viewModel?.handleEvent(viewEvent)?.disposedBy(disposeBag)

    }

    override fun onViewInit() {
        super.onViewInit()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = PrayerTimesAdapter(emptyList(), requireActivity())
        // Set before the adapter is attached, because RecyclerView rejects a stable-id change once
        // it observes the adapter.
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
        // With no item animator, updateItems changes appear without change animations.
        binding.recyclerView.itemAnimator = null
    }
}
