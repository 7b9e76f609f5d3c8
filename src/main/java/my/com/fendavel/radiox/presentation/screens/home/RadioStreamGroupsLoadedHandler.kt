/*
 * Applies loaded radio stream groups and a chosen index to the home screen: shows the list,
 * refills the station adapter, animates the layout, then selects the indexed group and drives
 * stations and header from it.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.adapters.UiHelper
import app.databinding.HomeFragmentBinding
import kotlin.Pair
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal class RadioStreamGroupsLoadedHandler(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : (Pair<List<RadioStreamGroup>, Int>) -> Unit {

    override fun invoke(radioStreamGroups: Pair<List<RadioStreamGroup>, Int>) {
        val groups = radioStreamGroups.first
        val index = radioStreamGroups.second

        UiHelper.setViewVisibility(binding.horizontalList, true)
        fragment.radioStationAdapter.updateItems(groups)

        fragment.animateHomeLayout()

        // Select the item at the given index
        val defaultGroup: RadioStreamGroup = fragment.radioStationAdapter.getItemAt(index)
        fragment.radioStationAdapter.setSelectedGroup(defaultGroup)

        fragment.updateRadioStations(defaultGroup)
        fragment.bindRadioStreamHeader(defaultGroup)
    }
}
