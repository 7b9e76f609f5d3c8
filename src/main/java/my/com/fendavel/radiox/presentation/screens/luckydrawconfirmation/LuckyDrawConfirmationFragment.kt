/*
 * Shows a bottom sheet where a lucky-draw user's details are confirmed, and passes its button
 * clicks to the view model. bindViewData subscribes to the view model's state. It fills in the
 * name, email, formatted IC number and phone fields, and while loading it shows the overlay and
 * makes both buttons unclickable. bindViewEvents gives the view model an object whose streams come
 * from the confirm and back buttons, a bound signal and back presses. Every subscription is added
 * to disposeBag. When viewModel is null, neither method binds anything.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation

import app.adapters.UiHelper
import android.view.LayoutInflater
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.LuckyDrawConfirmationBinding
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.util.FormValidator

class LuckyDrawConfirmationFragment : BaseBottomSheetDialogFragment<LuckyDrawConfirmationViewModel, LuckyDrawConfirmationBinding>() {

  override fun createBinding(inflater: LayoutInflater): LuckyDrawConfirmationBinding {
    return LuckyDrawConfirmationBinding.inflate(inflater)
  }

  /**
   * The sheet container's height is 0 until it has been laid out, so the peek height is only
   * meaningful after layout.
   */
  override fun getPeekHeight(): Int {
    return binding.sheetContainer.height
  }

  override fun bindViewData() {
    super.bindViewData()
    // With no view model there is no state to read, so no view data is bound.
    val viewModel = viewModel ?: return
    val state = viewModel.state()

    state.userInfo()
        .subscribe {
          binding.nameText.setText(it.name)
          binding.emailText.setText(it.email)
          binding.icNoText.setText(FormValidator.formatIcNumber(it.icNo))
          binding.phoneNoText.setText(it.phoneNo)
        }
        .addTo(disposeBag)

    state.isLoading
        .subscribe {
          UiHelper.setVisibility(binding.loadingOverlay, it)
          UiHelper.setVisibility(binding.loadingIndicator, it)
          // While isLoading emits true, both buttons ignore taps, so confirm or back cannot fire
          // again mid-load.
          binding.btnConfirm.isClickable = !it
          binding.btnBack.isClickable = !it
        }
        .addTo(disposeBag)
  }

  override fun bindViewEvents() {
    super.bindViewEvents()
    // Signals
    val viewEvents = object : LuckyDrawConfirmationViewModel.ConfirmationViewEvents {

      override fun confirmClicks(): Observable<Unit> {
        return binding.btnConfirm.clicks()
      }

      override fun backClicks(): Observable<Unit> {
        return binding.btnBack.clicks()
      }

      override val position: Observable<Long> get() = bindSignal()

      // Close comes from system back presses, which are kept separate from taps on the on-screen
      // back button.
      override fun closeClicks(): Observable<Unit> {
        return backPresses()
      }
    }
    // The returned Disposable goes into disposeBag along with the view-data subscriptions.
    viewModel?.bindViewEvents(viewEvents)?.addTo(disposeBag)
  }

  override fun clearRootState(): Boolean {
    return false
  }

  override fun observeMiniPlayerVisible() {
    super.observeMiniPlayerVisible()
  }

}
