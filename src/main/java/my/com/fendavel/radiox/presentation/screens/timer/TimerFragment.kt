/*
 * Shows the sleep-timer screen: a list of duration options plus a custom minute picker, whose
 * card, button and background are shown or hidden together. bindViewData pushes the presenter's
 * state streams into data-binding variables and view visibility. setViewModelViewEvent gives the
 * presenter one object of input streams built from clicks, adapter events and onStart.
 * adapterSleep is lateinit, so onViewInit must have run before either of those methods reaches it.
 * Each subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.timer

import my.com.fendavel.radiox.R
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SleepTimerBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.SleepTimerDuration
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem
import my.com.fendavel.radiox.presentation.commons.adapters.timer.SleepTimerOptionsAdapter
import my.com.fendavel.radiox.presentation.commons.view.DividerDecoration
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.timer.SleepTimerPresenter.SleepTimerViewEvents
import com.jakewharton.rxbinding3.view.clicks

class TimerFragment : BaseFragment<SleepTimerPresenter, SleepTimerBinding>() {

    @Suppress("LateinitUsage")
    private lateinit var adapterSleep: SleepTimerOptionsAdapter
    /**
     * Emits on every onStart, so the presenter sees a start each time the screen returns to the
     * foreground; being a PublishSubject, an onStart before bind subscribes is lost.
     */
    private val startSubject = PublishSubject.create<Unit>()
    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): SleepTimerBinding = SleepTimerBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()

        // The !! throws if the root view carries no data binding, and requireView throws when no
        // view exists yet.
        val sleepBinding = DataBindingUtil.bind<SleepTimerBinding>(requireView())!!

        (viewModel ?: return).state.run {
            durationItems.subscribe {
                adapterSleep.updateItems(it)
            }.disposedBy(disposeBag)

            progress.subscribe {
                sleepBinding.minutes = it
            }.disposedBy(disposeBag)

            durationMinutes.subscribe {
                sleepBinding.label = formatDuration(it)
            }.disposedBy(disposeBag)

            isPlaying.subscribe {
                sleepBinding.on = it
            }.disposedBy(disposeBag)

            // first decides whether the custom picker is shown and second gives its minutes; 0
            // scrolls the picker back to its start, any other value selects it. On hide the card
            // is INVISIBLE, so it keeps its layout space, while the button and background are
            // GONE, and timerView visibility is left as it was.
            timerStatus.subscribe {
                if (it.first) {
                    if (it.second == 0) {
                        sleepBinding.timerView.scrollToStart()
                    } else {
                        sleepBinding.timerView.setSelectedMinutes(it.second)
                    }
                    sleepBinding.cardView.visibility = View.VISIBLE
                    sleepBinding.timerView.visibility = View.VISIBLE
                    sleepBinding.btnSetCustomTime.visibility = View.VISIBLE
                    sleepBinding.viewBackground.visibility = View.VISIBLE
                } else {
                    sleepBinding.cardView.visibility = View.INVISIBLE
                    sleepBinding.btnSetCustomTime.visibility = View.GONE
                    sleepBinding.viewBackground.visibility = View.GONE
                }
            }.disposedBy(disposeBag)
        }
    }

    /**
     * Treats s as seconds: 3725 gives 1 hour, 125 seconds left, so 2 minutes and 5 seconds,
     * "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    private fun formatDuration(s: Int): String {
        val HH = s / 3600
        val MM = s % 3600 / 60
        val SS = s % 3600 % 60
        return String.format("%02d:%02d:%02d", HH, MM, SS)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent = object : SleepTimerViewEvents {
            override fun itemSelections(): Observable<SleepTimerDurationItem> {
                // Only adapter events whose event string equals "CLICK" pass, each reduced to its
                // data item.
                return adapterSleep.getViewEvents().filter {
                    it.event == "CLICK"
                }.map {
                    it.data
                }
            }

            override fun durationSelections(): Observable<Pair<SleepTimerDuration, Int>> {
                return observeSleepTimer()
            }

            override fun startClicks(): PublishSubject<Unit> {
                return startSubject
            }

            override fun cancelClicks(): Observable<Unit> {
                return binding.viewBackground.clicks()
            }

            override fun timerTicks(): Observable<Long> {
                return observeBackPressed()
            }

            override fun sliderChanges(): Observable<Int> {
                // The picker is read only when btnSetCustomTime is clicked, so moving the picker
                // alone emits nothing.
                return binding.btnSetCustomTime.clicks().map {
                    binding.timerView.getSelectedMinutes()
                }
            }

            override fun stopClicks(): Observable<Unit> {
                return binding.layoutNavBack.ivIncludedNavbarBack.clicks()
            }

            override fun closeClicks(): Observable<Unit> {
                return binding.btnCustomTimerCancel.clicks()
            }
        }
        // With no view model, no input stream is wired; otherwise the bind result is disposed with
        // disposeBag.
        viewModel?.bind(viewEvent)
            ?.disposedBy(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        binding.optionList.layoutManager = LinearLayoutManager(context)
        binding.optionList.itemAnimator = null
        // Starts empty; durationItems fills it later through updateItems.
        adapterSleep = SleepTimerOptionsAdapter(Collections.emptyList(), context) // lateinit
        binding.optionList.adapter = adapterSleep
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_timer)!!
        binding.optionList.addItemDecoration(
            DividerDecoration(
                drawable
            )
        )
        binding.optionList.adapter = adapterSleep
    }
}
