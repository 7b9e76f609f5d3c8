/*
 * Completion callback for a store operation; its Unit result is ignored.
 */
package my.com.fendavel.radiox.presentation.screens.home

object StoreCompleteHandler : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        //do nothing
    }
}
