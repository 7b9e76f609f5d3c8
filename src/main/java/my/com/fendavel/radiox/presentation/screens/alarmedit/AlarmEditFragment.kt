/*
 * Shows the user's alarms in a list and turns user actions into view-model events. Each list
 * emitted by the view model's alarm source replaces the adapter's items. The ViewEvents object
 * built here maps the back button, the done container and adapter item events onto view-model
 * streams. The adapter is lateinit, so onViewInit must create it before any alarms arrive or item
 * events are requested. Each onStart pushes a signal through startSubject.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentAlarmEditBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.commons.adapters.alarm.AlarmEditAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

public class AlarmEditFragment : BaseFragment<AlarmEditViewModel, FragmentAlarmEditBinding>() {
    private lateinit var adapter: AlarmEditAdapter

    /**
     * A publish subject, so a start signal sent before the view model subscribes to screenStarted
     * is lost.
     */
    private val startSubject: PublishSubject<Unit>

    init {
        startSubject = PublishSubject.create<Unit>()
    }

    override fun bindViewData() {
        super.bindViewData()
        if (viewModel == null) {
            return
        }
        // Throws if the view model's alarmsSource is null.
        val alarmsSource = viewModel?.alarmsSource!!
        // Throws if the root view has no data binding layout
        requireBinding()
        alarmsSource.alarms
            .subscribe {
                // Throws if adapter has not yet been created in onViewInit.
                adapter.updateItems(it)
            }?.addTo(disposeBag)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // If viewModel is null nothing is set; otherwise the disposable returned by set is added
        // to disposeBag.
        viewModel?.set(
            object : AlarmEditViewModel.ViewEvents {
                override fun backClicks(): Observable<Unit> {
                    return binding.layoutNavBar.ivIncludedNavbarBack.clicks()
                }

                override fun doneClicks(): Observable<Unit> {
                    return binding.mcvAlarmEditDoneContainer.clicks()
                }

                override fun pressAlarm(): Observable<Alarm> {
                    // pressAlarm and deleteAlarm share one adapter event stream and split it by
                    // event name, emitting the alarm carried in data.
                    return adapter.getViewEvents()
                        .filter { it.event == "LIST_ITEM_CLICK" }
                        .map { it.data }
                }

                override fun deleteAlarm(): Observable<Alarm> {
                    return adapter.getViewEvents()
                        .filter { it.event == "LIST_ITEM_DELETE" }
                        .map { it.data }
                }

                override fun screenStarted(): Observable<Unit> {
                    return startSubject

                }

                override val position: Observable<Long>
                    get() = observeBackPressed()


            }
        )?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        // Starts with no items; the alarm stream supplies them later.
        adapter = AlarmEditAdapter(emptyList(), requireContext())
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, so returning to the fragment signals screenStarted again.
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentAlarmEditBinding {
        return FragmentAlarmEditBinding.inflate(inflater)
    }
}
