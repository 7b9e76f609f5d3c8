/*
 * A singleton predicate that returns true for every Int except -1, so 0 or 5 give true and only -1
 * gives false.
 */
package my.com.fendavel.radiox.presentation.screens.video

internal object VideoFragmentBindViewData30 : (Int) -> Boolean {
    override fun invoke(it: Int): Boolean {
        return it != -1
    }
}
