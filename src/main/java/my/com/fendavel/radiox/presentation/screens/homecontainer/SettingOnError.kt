/*
 * Forwards settings screen errors to HomeContainerCoordinator.handleErrorStatic for the held
 * coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import kotlin.jvm.internal.FunctionReferenceImpl

private class SettingOnError(private val coordinator: HomeContainerCoordinator) : FunctionReferenceImpl(1, coordinator, HomeContainerCoordinator::class.java, "handleOnError", "handleOnError(Ljava/lang/Throwable;)V", 0), Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = handleOnError(throwable)
    /**
     * Public here, so it can be called directly as well as through invoke, with the same result.
     */
    fun handleOnError(t: Throwable) = HomeContainerCoordinator.handleErrorStatic(coordinator, t)
}
