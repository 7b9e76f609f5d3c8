/*
 * RadioStation holds one station record whose lists may be null and implements PlayableMedia by
 * deriving URLs, names and colors from those lists, with "" as the fallback. The mutable
 * now-playing fields (songName, artistName, coverImageURL) feed the display getters. Those getters
 * fall back to the station name or description when a field is empty or holds the "RAStart"
 * marker. toStation builds a Station from the derived getters, so it carries whatever now-playing
 * values are set at the moment it is called.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import my.com.fendavel.radiox.core.models.PlayableMedia

data class RadioStation(
    val radioType: RadioType?,
    val streams: List<Stream>?,
    val radioStreamProvider: String?,
    val groupId: String,
    val name: String,
    val language: String?,
    val stationCode: String,
    val images: List<Image>?,
    val socialMedia: List<SocialMedia>?,
    val colorCode: ColorCode,
    val description: String,
    val externalLinks: List<ExternalLink>?,
    val additionalAttributes: AdditionalAttributes?,
    val parentStationCode: String?,
    var selected: Boolean = false,
    var ageSensitiveContent: Boolean,
    override var coverImageURL: String = "",
    override var songName: String = "",
    override var artistName: String = "",
    override var programmeName: String = "",
    override var persistentTimeStamp: Long = 0L,
    override var mediaDuration: Long = 0L,
    val isRadioActive: Boolean = true,
) : PlayableMedia {

    companion object {
        /**
         * With null images, icons and social media and empty stream and link lists, every derived
         * URL getter of this model returns "". Its language is "" rather than null, so toStation
         * still sets a one-entry language list.
         */
        val EMPTY_MODEL = RadioStation(null, listOf(), null, "", "", "", "",
            null, null, ColorCode(""), "", listOf(), null, "", ageSensitiveContent = false)
    }

    override val mediaId: String get() {
        return stationCode
    }

    /**
     * The return inside let leaves the getter directly, turning a missing square image, a null url
     * or a blank url into "".
     */
    override val imageURL: String
        get() = images?.firstOrNull {
            it.name == ImageType.SQUARE_IMAGE
        }?.url.let {
            return if (it.isNullOrBlank()) "" else it
        }

    override val imageResourceId: Int get() {
        return 0
    }

    override val networkName: String get() {
        return name
    }

    override val networkDescription: String get() {
        return description
    }

    override val playerColors: List<String> get() {
        return listOf(
            colorCode.hex
        )
    }

    override val isRadio: Boolean get() {
        return true
    }

    override val isPodcast: Boolean get() {
        return false
    }

    /**
     * Yields at most one image, the first one tagged as background, or an empty list.
     */
    val backgroundImages: List<Image>
        get() {
            return images?.firstOrNull { it.name == ImageType.BACKGROUND_IMAGE }?.let {
                listOf(it)
            } ?: listOf()
        }

    val logoUrl: String
        get() {
            return additionalAttributes?.icons?.firstOrNull {
                it.name == "square_sm"
            }?.url ?: ""
        }

    val website: String
        get() {
            return externalLinks?.firstOrNull {
                it.key == "website"
            }?.url ?: ""
        }

    val facebook: String
        get() {
            return socialMedia?.firstOrNull {
                it.name == "facebook"
            }?.url ?: ""
        }

    val twitter: String
        get() {
            return socialMedia?.firstOrNull {
                it.name == "twitter"
            }?.url ?: ""
        }

    /**
     * Playback uses the first stream whose platform is "android"; the cast URL below uses the
     * first "iphone" stream instead.
     */
    override val mediaURL: String get() {
        return streams?.firstOrNull {
            it.platform == "android"
        }?.endpoint ?: ""
    }

    override val mediaURLForCast: String get() {
        return streams?.firstOrNull {
            it.platform == "iphone"
        }?.endpoint ?: ""
    }

    fun toStation(): Station {
        val station = Station(mediaId, name)
        station.description = description

        // streams grouped by platform, keeping their order
        val streamMap: MutableMap<String, Array<Station.Stream>> = mutableMapOf()
        // Example: streams android/mp3/a, android/aac/b, iphone/hls/c become {"android": [mp3 a,
        // aac b], "iphone": [hls c]}, and each append rebuilds the array so the input order within
        // a platform is kept.
        streams?.forEach { stream ->
            if (!streamMap.containsKey(stream.platform)) {
                streamMap[stream.platform] = arrayOf(
                    Station.Stream(
                        stream.format,
                        stream.endpoint
                    )
                )
            } else {
                val list = streamMap[stream.platform]!!.toMutableList()
                list.add(Station.Stream(
                    stream.format,
                    stream.endpoint
                ))
                streamMap[stream.platform] = list.toList().toTypedArray()
            }
        }
        station.streams = streamMap
        station.website = website
        station.backgroundImages = backgroundImages
        station.logos = listOf()
        station.twitter = twitter
        station.twitterId = null
        station.facebook = facebook
        station.groupId = groupId
        // A null language leaves station.languages untouched instead of setting an empty list.
        language?.let {
            station.languages = listOf(it)
        }
        station.colors = playerColors
        station.logoSourceUrl = logoUrl
        station.coverImageURL = imageURL
        // network name if songName is empty
        station.songName = displaySongName
        // network description if artistName is empty
        station.artistName = displayArtistName
        station.logoCircleSourceUrl = logoUrl

        station.ageSensitiveContent = ageSensitiveContent

        // Any throwable raised while reading these three flags is discarded, and the remaining
        // assignments still run.
        try {
            station.enableProfile = this.isEnableProfile
            station.enableHighlight = this.isEnableHighLight
            station.enablePlaylist = this.isEnablePlayList
        } catch (e: Throwable){}

        station.additionalAttributes = additionalAttributes
        return station
    }

    override val stationName: String get() {
        return name
    }

    override val stationDescription: String get() {
        return description
    }

    /**
     * A now-playing cover set on this object takes priority over the station's square image.
     */
    override val stationCoverImage: String get() {
        return if (coverImageURL.isNotBlank()) coverImageURL else imageURL
    }

    /**
     * Example: songName "RAStart" or "" gives the station name, while "Hello" gives "Hello";
     * displayArtistName applies the same rule with the description.
     */
    override val displaySongName: String get() {
        return if (songName.isEmpty()) networkName else if (songName == "RAStart") networkName else songName
    }

    override val displayArtistName: String get() {
        return if (artistName.isEmpty()) networkDescription else if (artistName == "RAStart") networkDescription else artistName
    }

    /**
     * Example: song "Hello" and artist "Adele" give "Hello, Adele". The marker check below is
     * case-insensitive and only looks at the start of the combined text, so "rastart, X" also
     * falls back to the station name.
     */
    override val displayTrackName: String get() {
        val track = if (songName.isNotEmpty() && artistName.isNotEmpty()) {
            "$songName, $artistName"
        } else if (songName.isNotEmpty()) {
            songName
        } else if (artistName.isNotEmpty()) {
            artistName
        } else {
            networkName
        }
        return if (track.startsWith("RAStart", true)) networkName else track
    }

    override val mediaSourceUrl: String get() {
        return mediaURL
    }

    override val episodeShareUrl: String get() {
        return if (isPodcast) {
            ""
        } else ""
    }

    /**
     * All three flags read only the first radioInfo entry and are false when any link in the chain
     * is null or the list is empty.
     */
    val isEnablePlayList: Boolean
        get() = this.additionalAttributes?.radioInfo?.firstOrNull()?.enablePlaylist ?: false

    val isEnableProfile: Boolean
        get() = this.additionalAttributes?.radioInfo?.firstOrNull()?.enableProfile ?: false

    val isEnableHighLight: Boolean
        get() = this.additionalAttributes?.radioInfo?.firstOrNull()?.enableHighlight ?: false

    /**
     * The pre-roll companion zone for mobile wins, the mid-roll one is used only when the first is
     * null, and "" results when both are missing.
     */
    val obleNoZoneId : String
        get(){
            return this.additionalAttributes?.obleNo?.preRollCompanionAd?.mobile?.zoneId?:
            this.additionalAttributes?.obleNo?.midRollCompanionAd?.mobile?.zoneId?: ""
        }
}
