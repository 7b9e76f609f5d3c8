/*
 * Wraps a podcast category in an Item.Category display item, keeping the category model unchanged
 * inside it.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Wraps the category in [PodcastViewModel.Item.Category]
 */
internal object CategoryToItem : (PodcastCategoryModel) -> Item {
    override fun invoke(category: PodcastCategoryModel): Item = Item.Category(category)
}
