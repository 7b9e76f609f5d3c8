/*
 * Error callback with an empty body, so any Throwable passed in is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.home

object SetIgnoreErrorHandler : Function1<Throwable, Unit> {

  override fun invoke(it: Throwable) {
  }
}
