/*
 * Reduces a category view event to its PodcastCategoryModel data, dropping the event string
 * without checking which event it was.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.PodcastCategoryModel

internal object PressCategoryPodcastMapper : (BaseAdapter.ViewEvent<PodcastCategoryModel>) -> PodcastCategoryModel {
    override fun invoke(it: BaseAdapter.ViewEvent<PodcastCategoryModel>) = it.data
}
