/*
 * Predicate that passes only adapter view events whose event string is exactly "CLICK_ADS_BANNER";
 * every other event yields false.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object BannerCtaClickFilter : (BaseAdapter.ViewEvent<FeedModel>) -> Boolean {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): Boolean {
        return it.event == "CLICK_ADS_BANNER"
    }
}
