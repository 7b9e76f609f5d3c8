/*
 * Returns the tapped RadioStation as the PlayableMedia to play, and plays a haptic tick on the
 * fragment's view on every call, so mapping an event acts as a tap.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.PlayableMedia
import app.adapters.UiHelper

internal class PressRadioStationMapper(private val fragment: HomeFragment) : (BaseAdapter.ViewEvent<RadioStation>) -> PlayableMedia {
    override fun invoke(event: BaseAdapter.ViewEvent<RadioStation>): PlayableMedia {
        UiHelper.performHapticTick(fragment.view)
        return event.data
    }
}
