/*
 * Lets an event through only while the given fragment is resumed; the Long argument is ignored.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner

import androidx.lifecycle.Lifecycle

class PlayContainerBackFilter(val fragment: PlayContainerFragment) :  (Long) -> Boolean {
    override fun invoke(p1: Long): Boolean =  fragment.lifecycle.currentState == Lifecycle.State.RESUMED
}
