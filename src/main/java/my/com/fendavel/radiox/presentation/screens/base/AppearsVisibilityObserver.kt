/*
 * A function object that forwards each visibility Boolean to onVisibilityChanged.
 */
package my.com.fendavel.radiox.presentation.screens.base

class AppearsVisibilityObserver: (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        onVisibilityChanged(visible)
    }

    fun onVisibilityChanged(visible: Boolean) {

    }
}
