/*
 * Read-only view of a radio station: its description, title, stream URL and format, images,
 * gradient colours, VAST tag and RadioStation.RadioInfo.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.astrocms.models.RadioStation

interface RadioStationModel {
    val description: String
    val directStreamUrl: String
    val streamFormat: String
    val gradientColors: List<String>
    /**
     * Three separate identifiers follow, one per service; idForAudioBoom is an Int, the other two
     * are strings.
     */
    val idForAstroRadio: String
    val idForRadioActive: String
    val idForAudioBoom: Int
    val imageResourceId: Int
    val imageUrl: String
    val imageSquareUrl: String
    val title: String
    val vastTag: String
    val radioInfo: RadioStation.RadioInfo

    val isDirectStreamUrl: Boolean
}
