/*
 * Function object that ignores its Long argument and always returns false.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

object AlwaysFalse : (Long) -> Boolean {
    override fun invoke(p1: Long): Boolean {
        return false
    }
}
