/*
 * Hands back the same station list unchanged; only its declared type widens from List to Iterable.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import my.com.fendavel.radiox.core.models.RadioStationModel

internal object StartVideoPlayer1 : (List<RadioStationModel>) -> Iterable<RadioStationModel> {
    override fun invoke(it: List<RadioStationModel>): Iterable<RadioStationModel> {
        return it
    }
}
