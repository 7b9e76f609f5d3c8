/*
 * Returns the RadioStreamGroup carried by an adapter event and plays a haptic tick on the
 * fragment's view each time it is called.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import app.adapters.UiHelper

internal class PressRadioStationCategoryMapper(private val fragment: HomeFragment) : (BaseAdapter.ViewEvent<RadioStreamGroup>) -> RadioStreamGroup {
    override fun invoke(event: BaseAdapter.ViewEvent<RadioStreamGroup>): RadioStreamGroup {
        UiHelper.performHapticTick(fragment.view)
        return event.data
    }
}
