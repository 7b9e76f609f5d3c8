/*
 * Empty Routes implementation, created anew on each routes read.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

internal class NoOpRoutes : CouponQrScannerInstructionViewModel.Routes
