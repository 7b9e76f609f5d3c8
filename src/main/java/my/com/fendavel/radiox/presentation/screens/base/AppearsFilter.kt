/*
 * A predicate that returns its Boolean input as it stands, keeping only true values.
 */
package my.com.fendavel.radiox.presentation.screens.base

class AppearsFilter: (Boolean) -> Boolean {
    override fun invoke(visible: Boolean): Boolean {
        return visible
    }

}
