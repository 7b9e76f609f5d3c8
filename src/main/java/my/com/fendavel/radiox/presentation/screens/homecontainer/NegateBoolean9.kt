/*
 * Inverts its Boolean input, for use as a mapper or a filter.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private object NegateBoolean9 : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = !it
}
