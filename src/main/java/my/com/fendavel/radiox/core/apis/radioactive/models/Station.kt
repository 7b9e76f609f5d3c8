/*
 * Holds one radio station's metadata, stream lists, logos and now-playing track text, and exposes
 * them through the PlayableMedia properties. Stream URLs come from the streams map: the "android"
 * entry is used for playback and the "iphone" entry for casting. In each, the first stream whose
 * format equals streamFormat is chosen, or else the first stream. Display names fall back to the
 * station name or description when the track fields are blank or hold RAStart. appendMediaUrl
 * rewrites the Stream urls in place, so mediaURL reads made after it include the suffix.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import java.io.Serializable
import java.util.Collections
import my.com.fendavel.radiox.core.models.PlayableMedia

class Station : PlayableMedia, Serializable {

    /**
     * Fills every other field with an empty value. streamFormat is set to "" rather than the "AAC"
     * default, so a format match only hits streams whose format is also empty, and otherwise the
     * first stream is used.
     */
    constructor(id: String, stationName: String = "") : this(
        id, stationName, "", Collections.emptyMap(), "", Collections.emptyList(), Collections.emptyList(),
        null, null, null, Collections.emptyList(), false, 0, "", "", Collections.emptyList(), "", "", "", "", "",
        0L, 0L, true, true, true, true, "", false, null, ""
    )

    val id: String
    var name: String

    var description: String

    /**
     * Keyed by platform name. Only the "android" and "iphone" keys are read here.
     */
    var streams: Map<String, Array<Stream>>

    var website: String

    var backgroundImages: List<Image>

    var logos: List<Logo>

    var twitter: String?

    var twitterId: String?

    var facebook: String?

    var languages: List<String>

    var selected: Boolean

    var logoResourceId: Int

    var logoSourceUrl: String

    var key: String

    var colors: List<String>

    var logoCircleSourceUrl: String

    var ageSensitiveContent: Boolean

    var additionalAttributes: AdditionalAttributes?

    var groupId: String


    constructor(
        id: String,
        name: String,
        description: String,
        streams: Map<String, Array<Stream>>,
        website: String,
        backgroundImages: List<Image>,
        logos: List<Logo>,
        twitter: String?,
        twitterId: String?,
        facebook: String?,
        languages: List<String>,
        selected: Boolean,
        logoResourceId: Int = 0,
        logoSourceUrl: String = "",
        key: String = "",
        colors: List<String> = listOf(),
        logoCircleSourceUrl: String = "",
        coverImageURL: String = "",
        songName: String = "",
        artistName: String = "",
        programmeName: String = "",
        persistentTimeStamp: Long = 0,
        mediaDuration: Long = 0,
        enableProfile: Boolean = true,
        enableHighlight: Boolean = true,
        enablePlaylist: Boolean = true,
        isRadioActive: Boolean = true,
        streamFormat: String = "AAC",
        ageSensitiveContent: Boolean,
        additionalAttributes: AdditionalAttributes?,
        groupId: String
    ) {
        this.id = id
        this.name = name
        this.description = description
        this.streams = streams
        this.website = website
        this.backgroundImages = backgroundImages
        this.logos = logos
        this.twitter = twitter
        this.twitterId = twitterId
        this.facebook = facebook
        this.languages = languages
        this.selected = selected
        this.logoResourceId = logoResourceId
        this.logoSourceUrl = logoSourceUrl
        this.key = key
        this.colors = colors
        this.logoCircleSourceUrl = logoCircleSourceUrl
        this.coverImageURL = coverImageURL
        this.songName = songName
        this.artistName = artistName
        this.programmeName = programmeName
        this.persistentTimeStamp = persistentTimeStamp
        this.mediaDuration = mediaDuration
        this.enableProfile = enableProfile
        this.enableHighlight = enableHighlight
        this.enablePlaylist = enablePlaylist
        this.isRadioActive = isRadioActive
        this.streamFormat = streamFormat
        this.ageSensitiveContent = ageSensitiveContent
        this.additionalAttributes = additionalAttributes
        this.groupId = groupId
    }


    /**
     * Uses the artist unless it is blank or exactly RAStart, in which case it shows the station
     * description.
     */
    override val displayArtistName: String get() {
        return when {
            artistName.isBlank() -> networkDescription
            artistName == "RAStart" -> networkDescription
            else -> artistName
        }
    }

    /**
     * Works the same way as displayArtistName, but falls back to the station name.
     */
    override val displaySongName: String get() {
        return when {
            songName.isBlank() -> networkName
            songName == "RAStart" -> networkName
            else -> songName
        }
    }

    /**
     * With song "Hello" and artist "Adele" this gives "Hello, Adele". If only one is set, that one
     * is used alone. Unlike the two getters above, the RAStart check here ignores case.
     */
    override val displayTrackName: String get() {

        val trackName = when {
            songName.isNotBlank() && artistName.isNotBlank() -> "$songName, $artistName"
            songName.isNotBlank() -> songName
            artistName.isNotBlank() -> artistName
            else -> networkName
        }
        return if (trackName.equals("RAStart", true)) networkName else trackName
    }

    /**
     * Replaces only streams and shares the other station's map instance. No other field is
     * touched.
     */
    fun copy (station: Station) {
        streams = station.streams
    }
    fun appendMediaUrl (queryParameter: String) {
        streams["android"]?.let { androidStreams ->
            repeat(androidStreams.size) {
                streams["android"]?.get(it)?.url = androidStreams[it].url + queryParameter
            }
        }
        streams["iphone"]?.let { iphoneStreams ->
            repeat(iphoneStreams.size) {
                streams["iphone"]?.get(it)?.url = iphoneStreams[it].url + queryParameter
            }
        }
    }

    /**
     * With formats [MP3, AAC] and streamFormat AAC, index is 1. With no match, index is 0. If
     * there is no "android" entry, the null index falls to 0 and get yields null, so the result is
     * "". An empty array is caught by the size check before get.
     */
    override val mediaURL: String get() {
        val index = streams["android"]?.indexOfFirst {
            it.format == streamFormat
        }.let {
            if (it == -1) 0 else it
        }
        return if (streams["android"]?.size != 0) streams["android"]?.get(index ?: 0)?.url ?: "" else ""
    }

    /**
     * Applies the same selection as mediaURL to the "iphone" streams.
     */
    override val mediaURLForCast: String get() {
        val index = streams["iphone"]?.indexOfFirst {
            it.format == streamFormat
        }.let {
            if (it == -1) 0 else it
        }
        return if (streams["iphone"]?.size != 0) streams["iphone"]?.get(index ?: 0)?.url ?: "" else ""
    }

    /**
     * Prefers the explicit circle URL, then the first logo's url, then "".
     */
    val circleLogoUrl: String get() {
        return if (logoCircleSourceUrl.isNotBlank()) logoCircleSourceUrl else if (logos.isEmpty()) "" else logos[0].url
    }

    /**
     * Prefers logoSourceUrl, then the first logo's url, then "". imageURL repeats the same chain.
     */
    fun getLogoUrl(): String {
        return if (logoSourceUrl.isNotBlank()) logoSourceUrl else if (logos.isEmpty()) "" else logos[0].url
    }

    /**
     * Both branches yield an empty string.
     */
    override val episodeShareUrl: String get() {
        if (isPodcast) {
            return ""
        }
        return ""
    }


    override var coverImageURL: String
    override var songName: String
    override var artistName: String
    override var programmeName: String
    var streamFormat: String
    override val imageURL: String
        get () {
            return if (logoSourceUrl.isNotBlank()) logoSourceUrl else if (logos.isEmpty()) "" else logos[0].url
        }
    override val mediaSourceUrl: String
        get() = mediaURL
    var isRadioActive: Boolean
    override var persistentTimeStamp: Long
    override var mediaDuration: Long
    override val isPodcast: Boolean
        get() = false
    override val isRadio: Boolean
        get() = true
    var enableProfile: Boolean
    var enableHighlight: Boolean
    var enablePlaylist: Boolean
    override val imageResourceId: Int
        get() = logoResourceId
    override val mediaId: String
        get() = id
    override val networkDescription: String
        get() = description
    override val networkName: String
        get() = name
    /**
     * Falls back to the logo chain in imageURL when no cover image is set.
     */
    override val stationCoverImage: String
        get() {
            return if (coverImageURL.isBlank()) imageURL else coverImageURL
        }
    override val stationDescription: String
        get() = description
    override val stationName: String
        get() = name
    override val playerColors: List<String>
        get() = colors


    /**
     * These shared instances have mutable fields, so a change made through one is seen by every
     * holder.
     */
    companion object {
        val EMPTY_MODEL = Station("")

        val ERROR_MODEL = Station("-123456")
    }



    /**
     * Its url is var so appendMediaUrl can rewrite it. This nested type is separate from the
     * top-level Stream data class.
     */
    class Stream(val format: String, var url: String) : Serializable

    class Logo(val url: String, val width: Int, val height: Int, val description: String) : Serializable
    class Contact(val address: String, val email: String, val website: String, val tel: String) : Serializable
    class Webplayer(val url: String, val height: Int, val width: Int) : Serializable

}
