/*
 * Passes only adapter events whose event tag is exactly LIST_ITEM_CLICK, a case-sensitive match,
 * so every other radio category event is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal object PressRadioStationCategoryFilter : (BaseAdapter.ViewEvent<RadioStreamGroup>) -> Boolean {
    override fun invoke(event: BaseAdapter.ViewEvent<RadioStreamGroup>): Boolean {
        return event.event == "LIST_ITEM_CLICK"
    }
}
