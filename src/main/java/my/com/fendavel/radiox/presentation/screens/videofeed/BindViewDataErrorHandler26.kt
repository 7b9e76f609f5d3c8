/*
 * Singleton Function1 from Throwable to Unit with an empty body, usable as a no-op error callback.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

object BindViewDataErrorHandler26 : Function1<Throwable, Unit> {
  // Errors are ignored.
  override operator fun invoke(p1: Throwable) {}
}
