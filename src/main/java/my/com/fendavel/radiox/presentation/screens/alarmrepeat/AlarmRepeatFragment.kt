/*
 * Fragment for the repeat-days screen that shows each day in a RecyclerView. onViewInit creates
 * the adapter, and bindViewData pushes each list from the view model into it.
 * setViewModelViewEvent hands the view model four event streams: start, toolbar back, item click
 * and system back. Each onStart emits on the start stream, so the list is rebuilt whenever the
 * fragment becomes visible. Both subscriptions go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.RecyclerContainerBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.AlarmRepeat
import my.com.fendavel.radiox.presentation.commons.adapters.alarm.AlarmRepeatAdapter
import my.com.fendavel.radiox.presentation.screens.alarmrepeat.AlarmRepeatViewModel.AlarmRepeatViewEvents
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class AlarmRepeatFragment :
    BaseFragment<AlarmRepeatViewModel, RecyclerContainerBinding>() {
    /**
     * Set in onViewInit, and bindViewData and setViewModelViewEvent both read it. Reading it
     * before onViewInit runs throws.
     */
    private lateinit var adapter: AlarmRepeatAdapter

    /**
     * Feeds screenStarted(). It fires on every onStart, which makes the view model rebuild the list
     * from the days passed in at creation.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun onViewInit() {
        super.onViewInit()

        adapter = AlarmRepeatAdapter(
            mutableListOf(),
            requireContext())

        requireBinding().recyclerView.adapter = adapter

        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun bindViewData() {
        super.bindViewData()

        // repeatsSubject does not replay, so only lists emitted after this subscription reach the
        // adapter. The onStart emission re-sends the list.
        viewModel?.dataSource?.repeatingDays?.subscribe {
            adapter.updateItems(it)
        }?.disposedBy(disposeBag) ?: return
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        // The view model subscribes to these streams inside bind, and the resulting Disposable is
        // tied to disposeBag.
        viewModel?.bind(object :
            AlarmRepeatViewEvents {
            override fun screenStarted(): Observable<Unit> {
                return startSubject
            }

            override fun pressNavBack(): Observable<Unit> {
                return requireBinding().header.ivIncludedNavbarBack.clicks()
            }

            // Only adapter events tagged "CLICK_ITEM" are forwarded, each as the AlarmRepeat it
            // carries.
            override fun pressRepeatingDayItem(): Observable<AlarmRepeat> {
                return adapter.getViewEvents()
                    .filter { it.event == "CLICK_ITEM" }
                    .map { it.data }
            }

            // The Long value is not used by the view model; any emission counts as leaving the
            // screen.
            override fun pressBackButton(): Observable<Long> {
                return observeBackPressed()
            }
        })?.disposedBy(disposeBag)
    }

    override fun onStart() {
        super.onStart()

        // This emission is lost unless bind() has already subscribed to screenStarted(), because the
        // subject does not replay.
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): RecyclerContainerBinding {
        return RecyclerContainerBinding.inflate(inflater)
    }
}
