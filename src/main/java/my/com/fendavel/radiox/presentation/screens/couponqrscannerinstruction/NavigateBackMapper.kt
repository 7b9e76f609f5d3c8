/*
 * Maps each close click, a Unit, to the single NavigateBack output.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

internal object NavigateBackMapper : (Unit) -> CouponQrScannerInstructionViewModel.Output {
  override fun invoke(unit: Unit): CouponQrScannerInstructionViewModel.Output {
    return CouponQrScannerInstructionViewModel.Output.NavigateBack
  }
}
