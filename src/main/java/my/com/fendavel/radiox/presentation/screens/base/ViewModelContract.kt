package my.com.fendavel.radiox.presentation.screens.base

/**
 * A view model that a screen binds to; its nested markers type the view model's routes (state it
 * exposes), the view's events and the outputs its coordinator reacts to.
 */
interface ViewModelContract : ScreenContract {
    interface ViewModelOutput

    interface ViewEventContract

    interface ViewModelRoutes
}
