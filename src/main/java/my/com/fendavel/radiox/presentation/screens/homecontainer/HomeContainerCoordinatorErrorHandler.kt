/*
 * Adapts the coordinator's handleOnError to a plain function that takes a Throwable.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

class HomeContainerCoordinatorErrorHandler(private val coordinator: HomeContainerCoordinator) : Function1<Throwable, Unit> {
   override fun invoke(e: Throwable) =
      coordinator.handleOnError(e)

}
