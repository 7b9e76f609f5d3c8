/*
 * Negates a Boolean, so true becomes false and false becomes true.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private object NegateBoolean6 : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = !it
}
