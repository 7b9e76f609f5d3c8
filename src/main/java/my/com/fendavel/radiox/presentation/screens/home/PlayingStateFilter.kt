/*
 * Passes lists whose entry 1 is "PLAYING" and differs from entry 0, e.g. [PAUSED, PLAYING]; needs
 * two entries.
 */
package my.com.fendavel.radiox.presentation.screens.home

object PlayingStateFilter : (List<String>) -> Boolean {

    override fun invoke(it: List<String>): Boolean {
        return it[1] == "PLAYING" && it[0] != it[1]
    }
}
