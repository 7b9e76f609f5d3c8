/*
 * Accepts only strictly positive values, so zero and every negative yield false.
 */
package my.com.fendavel.radiox.presentation.services.player

object PositivePositionFilter : (Long) -> Boolean {
    override fun invoke(it: Long): Boolean = it > 0L
}
