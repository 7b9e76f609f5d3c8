/*
 * Maps each Unit input to the constant Long 0L, whatever triggered it.
 */
package my.com.fendavel.radiox.presentation.screens.cast

internal object CastDeviceListFragmentPressBackButton1 : (Unit) -> Long {
  override fun invoke(unit: Unit): Long {
    return 0L
  }
}
