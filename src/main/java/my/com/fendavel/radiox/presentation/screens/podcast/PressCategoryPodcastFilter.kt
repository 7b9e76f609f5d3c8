/*
 * Predicate over category view events that returns true only when the event string equals
 * PODCAST_CATEGORY_CLICK; the comparison is exact and case-sensitive.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastCategoryModel

internal object PressCategoryPodcastFilter : (BaseAdapter.ViewEvent<PodcastCategoryModel>) -> Boolean {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastCategoryModel>): Boolean = it.event == "PODCAST_CATEGORY_CLICK"
}
