/*
 * Converts each RadioStationModel into a Station, one for one and in the same order, keyed by
 * idForRadioActive. Social links, feature flags, the description, image URLs and the stream format
 * are copied from the model and its radioInfo. A station flagged with a direct stream URL also
 * gets a fixed stream map and is marked as not radio-active.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.radioactive.models.Image
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.RadioStationModel

internal object StationMapper: (List<RadioStationModel>) -> List<Station> {
    override fun invoke(it: List<RadioStationModel>): List<Station> {
        return it.map { radioStationModel ->
            Station(radioStationModel.idForRadioActive).apply {
                facebook = radioStationModel.radioInfo.facebook
                website = radioStationModel.radioInfo.website
                twitter = radioStationModel.radioInfo.twitter
                // The only known background image is its URL, so the list holds a single Image
                // with a null first argument and zeros for both numeric arguments.
                backgroundImages = listOf(Image(null, radioStationModel.radioInfo.backgroundImage, 0, 0))
                enableHighlight = radioStationModel.radioInfo.enableHighlight
                enablePlaylist = radioStationModel.radioInfo.enablePlaylist
                enableProfile = radioStationModel.radioInfo.enableProfile
                description = radioStationModel.description
                logoCircleSourceUrl = radioStationModel.imageUrl
                logoSourceUrl = radioStationModel.imageSquareUrl
                streamFormat = radioStationModel.streamFormat

                // Create another stream source if the url always the same
                if (radioStationModel.isDirectStreamUrl) {
                    // The map has one key, "android", holding a single AAC stream that points at
                    // directStreamUrl.
                    streams = mapOf(
                        "android" to arrayOf(Station.Stream("AAC", radioStationModel.directStreamUrl))
                    )
                    isRadioActive = false
                }
            }
        }
    }

}
