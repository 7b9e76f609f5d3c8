/*
 * Hands event popup errors to HomeContainerCoordinator.handleErrorStatic for the bound
 * coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.jvm.internal.FunctionReferenceImpl

class EventPopupOnError(coordinator: HomeContainerCoordinator) :
        FunctionReferenceImpl(1, coordinator, HomeContainerCoordinator::class.java, "handleOnError", "handleOnError(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = handleOnError(p1)
    /**
     * Reads the coordinator from the reference's bound receiver rather than a field; the cast
     * holds because the constructor binds a coordinator.
     */
    fun handleOnError(t: Throwable) = HomeContainerCoordinator.handleErrorStatic(receiver as HomeContainerCoordinator, t)
}
