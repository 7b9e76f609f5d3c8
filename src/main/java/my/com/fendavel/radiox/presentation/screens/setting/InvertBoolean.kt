/*
 * Returns the negation of each boolean, so true maps to false and false to true.
 */
package my.com.fendavel.radiox.presentation.screens.setting

internal object InvertBoolean : Function1<Boolean, Boolean> {
    override fun invoke(it: Boolean): Boolean {
        return !it
    }
}
