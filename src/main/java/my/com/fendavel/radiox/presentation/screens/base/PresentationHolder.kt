/*
 * Holds the AppComponent that subclasses use when build() creates their PresenterBinding.
 */
package my.com.fendavel.radiox.presentation.screens.base

import app.di.AppComponent

abstract class PresentationHolder<out T: PresenterBinding<*>>
constructor(val presentationComponent: AppComponent) {
    abstract fun build(): T
}
