/*
 * Declares an empty final class with no fields or methods of its own.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction;

public final class ScannerInstructionDefaults {
}
