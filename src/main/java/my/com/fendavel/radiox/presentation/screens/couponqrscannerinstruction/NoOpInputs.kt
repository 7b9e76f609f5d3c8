/*
 * Empty Inputs implementation; the interface declares nothing to supply.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

internal class NoOpInputs : CouponQrScannerInstructionViewModel.Inputs
