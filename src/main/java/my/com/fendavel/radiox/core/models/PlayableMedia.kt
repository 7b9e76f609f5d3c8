/*
 * Common contract for a playable item, radio or podcast, exposing ids, editable display text,
 * media URLs, network details, colours and saved playback position.
 */
package my.com.fendavel.radiox.core.models

interface PlayableMedia {

    val mediaId: String
    var programmeName: String
    var artistName: String
    var songName: String


    var coverImageURL: String
    val imageURL: String

    val displayTrackName: String
    val displaySongName: String
    val displayArtistName: String


    val mediaURL: String
    /**
     * Defaults to an empty string, so implementers that do not override it report no separate cast
     * URL.
     */
    val mediaURLForCast: String
        get() = ""

    val isRadio: Boolean
    val isPodcast: Boolean

    val networkName: String
    val networkDescription: String

    val mediaSourceUrl: String
    val playerColors: List<String>


    var persistentTimeStamp: Long
    var mediaDuration: Long
    val imageResourceId: Int

    // radio station related fields
    val stationCoverImage: String
        get() = ""
    val stationName: String
        get() = ""
    val stationDescription: String
        get() = ""

    val episodeShareUrl: String
}
