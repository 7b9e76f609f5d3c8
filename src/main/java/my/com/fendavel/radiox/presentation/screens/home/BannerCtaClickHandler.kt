/*
 * Consumer for feed view events whose body is empty, so each call returns without reading the
 * event or changing state.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

object BannerCtaClickHandler : (BaseAdapter.ViewEvent<FeedModel>) -> Unit {

    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>) {
    }
}
