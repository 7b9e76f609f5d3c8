/*
 * Stores the incoming flag as the fragment's playbackAllowed and returns it paired with a check
 * for a PLAYING media state.
 */
package my.com.fendavel.radiox.presentation.screens.home

import kotlin.Pair
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

internal class MuteVideoPlayerHandler(private val fragment: HomeFragment) :
    (Boolean) -> Pair<Boolean, Boolean> {

    override fun invoke(mute: Boolean): Pair<Boolean, Boolean> {
        fragment.playbackAllowed = mute

        // Second is false when the activity isn't a RootActivity or the subject holds no value.
        return Pair(mute, (fragment.activity as? RootActivity)?.mediaWithStateSubject?.value?.second == "PLAYING")
    }
}
