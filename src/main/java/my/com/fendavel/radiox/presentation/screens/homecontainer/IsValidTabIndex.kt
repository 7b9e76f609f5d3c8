/*
 * Accepts tab indices 0 through 4, so 4 passes while 5 and -1 fail.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

private object IsValidTabIndex : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean = it in 0 until 5
}
