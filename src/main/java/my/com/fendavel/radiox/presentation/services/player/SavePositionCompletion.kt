/*
 * Accepts Unit and does nothing, since invoke delegates to the empty onComplete.
 */
package my.com.fendavel.radiox.presentation.services.player

object SavePositionCompletion : (Unit) -> Unit {
    fun onComplete(unit: Unit) {
    }

    override fun invoke(p1: Unit) {
        onComplete(p1)
    }
}
