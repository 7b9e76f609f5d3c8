/*
 * Takes a result string and discards it, because onSeenUpdated has an empty body.
 */
package my.com.fendavel.radiox.presentation.services.car

internal object UpdateSeenCallback : (String) -> Unit {
    override fun invoke(result: String) = onSeenUpdated(result)

    private fun onSeenUpdated(result: String) {
        //Do nothing
    }
}
