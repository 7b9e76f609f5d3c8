/*
 * Returns its Boolean argument unchanged, so it works as an identity mapper or filter.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private object BooleanPassThrough10 : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
