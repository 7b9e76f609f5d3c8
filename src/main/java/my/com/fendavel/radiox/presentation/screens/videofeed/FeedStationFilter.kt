/*
 * Predicate that accepts a radio station whose idForAstroRadio equals the feed model's
 * radioStationName.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.RadioStationModel

internal class FeedStationFilter(val feedModel: FeedModel) : (RadioStationModel) -> Boolean {
    override fun invoke(it: RadioStationModel): Boolean {
        // The comparison ignores case, so "Xyz" matches "xYZ".
        return it.idForAstroRadio.equals(feedModel.radioStationName, ignoreCase = true)
    }
}
