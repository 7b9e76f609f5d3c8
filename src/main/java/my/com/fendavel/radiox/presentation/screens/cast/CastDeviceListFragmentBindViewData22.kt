/*
 * Receives a Throwable and discards it; nothing is logged, shown or rethrown.
 */
package my.com.fendavel.radiox.presentation.screens.cast

internal object CastDeviceListFragmentBindViewData22 : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
  }
}
