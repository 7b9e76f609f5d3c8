/*
 * Forwards each lucky draw popup error to HomeContainerCoordinator.handleErrorStatic with the
 * coordinator it was built with.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reports itself as a bound one-argument reference to handleOnError on this coordinator.
 */
private class LuckyDrawPopupOnError(private val coordinator: HomeContainerCoordinator) :
        FunctionReferenceImpl(1, coordinator, HomeContainerCoordinator::class.java, "handleOnError", "handleOnError(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = handleOnError(throwable)
    private fun handleOnError(throwable: Throwable) = HomeContainerCoordinator.handleErrorStatic(coordinator, throwable)
}
