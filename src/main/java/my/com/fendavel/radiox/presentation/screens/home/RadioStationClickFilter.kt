/*
 * Predicate on radio station view events that passes only those whose event string is exactly
 * "LIST_ITEM_CLICK", rejecting every other name.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation

object RadioStationClickFilter : (BaseAdapter.ViewEvent<RadioStation>) -> Boolean {

    override fun invoke(it: BaseAdapter.ViewEvent<RadioStation>): Boolean {
        return it.event == "LIST_ITEM_CLICK"
    }
}
