/*
 * A bottom-sheet dialog that sends its clicks to the view model and hides its control bar while
 * the toggle is on. bindViewEvents wraps the section and close clicks as ViewEvents and binds them
 * to the view model. bindViewData subscribes to toggleState. Both disposables go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer

import android.view.LayoutInflater
import app.adapters.UiHelper
import app.databinding.DialogRadioAlarmTimerBinding
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class RadioAlarmTimerDialogFragment : BaseBottomSheetDialogFragment<RadioAlarmTimerDialogViewModel, DialogRadioAlarmTimerBinding>() {

    /**
     * Uses the overlay panel's measured height, which is 0 until layout has run.
     */
    override fun getSheetHeight(): Int = binding.overlayPanel.height
    override fun isFullHeight(): Boolean = true
    override fun createBinding(inflater: LayoutInflater) = DialogRadioAlarmTimerBinding.inflate(inflater)

    override fun bindViewEvents() {
        super.bindViewEvents()

        val viewEvents = object : RadioAlarmTimerDialogViewModel.ViewEvents {

            override fun pressAlarm(): Observable<Unit> = binding.rlAlarmSection.clicks()
            override fun pressTimer(): Observable<Unit> = binding.rlTimerSection.clicks()

            // never() emits nothing, so closing arrives only through pressCloseButton.
            override fun pressBack(): Observable<Long> = Observable.never()

            // The close icon, a tap on the spacer and the base class's dismissEvents are all
            // reduced to Unit, so the view model treats them as one close action.
            override fun pressCloseButton(): Observable<Unit> {
                return Observable.merge(
                    listOf(
                        binding.ivRadioAlarmTimerClose.clicks(),
                        binding.llRadioAlarmTimerSpacer.clicks(),
                        dismissEvents
                            .map { }
                    )
                )
            }

            // Passes the base class's toggleEvents straight through as the enabled flag.
            override val isEnabled: Observable<Boolean>
                get() = toggleEvents
        }


        viewModel?.bind(viewEvents)?.disposedBy(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()
        // With no view model there is no state to observe.
        if (viewModel == null) return
        val viewState = viewModel?.viewState

        viewState?.toggleState?.subscribe {
            // The value is inverted: a true toggle hides the control bar, and false shows it.
            UiHelper.setViewVisibility(binding.controlBar.container, !it)
        }?.disposedBy(disposeBag)
    }

}
