/*
 * Returns true when the input is at least remaining; equal values pass.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

class RemainingCountdownCheck(val remaining: Long) : Function1<Long, Boolean> {
    override fun invoke(data: Long): Boolean {
        return data >= remaining
    }
}
