/*
 * Identity function on Boolean: true maps to true and false maps to false.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private object BooleanPassThrough4 : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
