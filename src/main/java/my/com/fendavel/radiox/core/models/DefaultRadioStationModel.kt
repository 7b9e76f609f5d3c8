/*
 * Defines a station model whose values are all fixed at construction, plus a catalogue of preset
 * stations built from it. Each preset is a constructor call that passes only the ids, title,
 * artwork and gradient it needs. Everything else stays at the constructor defaults, so
 * idForAudioBoom falls back to 0 and the other ids, URLs and description fall back to empty
 * strings. The two computed members work from these values: vastTag is always empty, and
 * isDirectStreamUrl depends only on directStreamUrl. Presets live in the companion object, so each
 * one exists once and is shared by every caller.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.astrocms.models.RadioStation

/**
 * Implements RadioStationModel with plain constructor values, where only title and
 * idForRadioActive are required. The radioInfo default is evaluated on each call, so each instance
 * that omits it gets its own RadioInfo with three true flags and four empty strings. No preset
 * here passes radioInfo, streamFormat, imageSquareUrl or description, so all of them carry those
 * defaults, including the AAC stream format.
 */
class DefaultRadioStationModel(
    override val title: String,
    override val idForRadioActive: String,
    override val idForAudioBoom: Int = 0,
    override val idForAstroRadio: String = "",
    override val imageUrl: String = "",
    override val imageSquareUrl: String = "",
    override val imageResourceId: Int = 0,
    override val gradientColors: List<String> = emptyList(),
    override val description: String = "",
    override val directStreamUrl: String = "",
    override val radioInfo: RadioStation.RadioInfo = RadioStation.RadioInfo(
        true,
        true,
        true,
        "",
        "",
        "",
        "",
    ),
    override val streamFormat: String = "AAC",
) : RadioStationModel {

    /**
     * Recomputed on each read but always an empty string; no constructor argument can change it.
     */
    override val vastTag: String
        get() = ""

    /**
     * Recomputed on each read from directStreamUrl using isNotBlank. Both the empty default and a
     * whitespace-only value such as "  " therefore give false. In this catalogue only AWANI sets
     * directStreamUrl, so it is the only preset for which this is true.
     */
    override val isDirectStreamUrl: Boolean
        get() = directStreamUrl.isNotBlank()

    /**
     * Presets are companion properties, created once when the class is initialised and shared by
     * every reader. All of them set imageResourceId to the same
     * R.drawable.radio_station_header_background, so only imageUrl and the gradient vary the
     * artwork between stations.
     */
    companion object {
        // The main stations set all three ids. The title, idForRadioActive and idForAstroRadio
        // differ in case and form (here ERA, era and Era), so each id is written out rather than
        // derived from the title. The gradient is a list of two hex colour strings.
        val ERA = DefaultRadioStationModel(
            title = "ERA",
            idForRadioActive = "era",
            idForAudioBoom = 3095487,
            idForAstroRadio = "Era",
            imageUrl = "https://assets.example/stations/0bcfbcf4-6c73-482c-b93f-b522805294df.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39998A",
                "#9ACA00",
            )
        )

        // Unlike the other main stations, idForAstroRadio is all lowercase here (hitz), so it
        // follows neither the title's case nor the capitalised form used by its neighbours.
        val Hitz = DefaultRadioStationModel(
            title = "Hitz",
            idForRadioActive = "hitz",
            idForAudioBoom = 3095442,
            idForAstroRadio = "hitz",
            imageUrl = "http://cdn.example/radio/10LiveRadio636506454418255717.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39168D",
                "#6B49AA"
            )
        )
        // The ids do not follow the title: idForRadioActive is myfm and idForAstroRadio is My,
        // while the title is MY.
        val MY = DefaultRadioStationModel(
            title = "MY",
            idForRadioActive = "myfm",
            idForAudioBoom = 3095563,
            idForAstroRadio = "My",
            imageUrl = "http://cdn.example/radio/7LiveRadio636518414486096700.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#E56F00",
                "#EDC000"
            )
        )

        val Mix = DefaultRadioStationModel(
            title = "Mix",
            idForRadioActive = "mix",
            idForAudioBoom = 3245127,
            idForAstroRadio = "Mix",
            imageUrl = "https://assets.example/stations/8b20f77f-6243-45fe-925c-8c4801eea863.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#359E84",
                "#71E4C2"
            )
        )

        // idForAstroRadio adds a suffix (Litefm) that neither the title nor idForRadioActive has.
        val Lite = DefaultRadioStationModel(
            title = "Lite",
            idForRadioActive = "lite",
            idForAudioBoom = 3245107,
            idForAstroRadio = "Litefm",
            imageUrl = "http://cdn.example/radio/12LiveRadio636508193569021126.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#4081F5",
                "#78CCDA"
            )
        )

        val Sinar = DefaultRadioStationModel(
            title = "Sinar",
            idForRadioActive = "sinar",
            idForAudioBoom = 3244669,
            idForAstroRadio = "Sinar",
            imageUrl = "https://assets.example/stations/cc5db24b-164a-4126-ad34-f2a601fd0ad5.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#8239A0",
                "#3F9CBA"
            )
        )

        val Raaga = DefaultRadioStationModel(
            title = "Raaga",
            idForRadioActive = "raaga",
            idForAudioBoom = 3245172,
            idForAstroRadio = "Raaga",
            imageUrl = "https://assets.example/stations/156d183c-0652-47d8-a58f-8eac8f1a6fff.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#E20000",
                "#E96244"
            )
        )

        val Gegar = DefaultRadioStationModel(
            title = "Gegar",
            idForRadioActive = "gegar",
            idForAudioBoom = 3244714,
            idForAstroRadio = "Gegar",
            imageUrl = "https://assets.example/stations/8b6f78be-ec51-4b3f-ba97-461e0b26046b.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#2C52B1",
                "#50B9F4"
            )
        )

        // idForRadioActive carries the amp- prefix that the regional and arena presets also use,
        // while the other main stations use a bare lowercase name.
        val Melody = DefaultRadioStationModel(
            title = "Melody",
            idForRadioActive = "amp-melody",
            idForAudioBoom = 3095517,
            idForAstroRadio = "Melody",
            imageUrl = "http://cdn.example/radio/1LiveRadio636509902897446694.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#E42908",
                "#EC9F13"
            )
        )

        val Zayan = DefaultRadioStationModel(
            title = "Zayan",
            idForRadioActive = "zayan",
            idForAudioBoom = 4930931,
            idForAstroRadio = "Zayan",
            imageUrl = "http://cdn.example/radio/425598LiveRadio636438053586047762.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#22329D",
                "#BB58E7"
            )
        )

        val Goxuan = DefaultRadioStationModel(
            title = "Goxuan",
            idForRadioActive = "goxuan",
            idForAudioBoom = 4932953,
            idForAstroRadio = "Goxuan",
            imageUrl = "http://cdn.example/radio/425599LiveRadio636438057239330889.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#7C1C8F",
                "#F3485B",
            )
        )

        // Sabah region
        val ERA_SABAH = DefaultRadioStationModel(
            title = "ERA FM (Sabah)",
            idForRadioActive = "amp-era-kk",
            idForAstroRadio = "",
            imageUrl = "https://assets.example/stations/70ae245f-0e3b-41d0-8c43-d5f5476ce43f.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39998A",
                "#9ACA00",
            ),
        )

        // The Sabah presets pass no idForAudioBoom, so it stays 0, and they set idForAstroRadio to
        // the same empty string as its default. That leaves idForRadioActive, with an amp- prefix
        // and a -kk suffix, as their only non-empty id. This one reuses the Hitz imageUrl and
        // gradient, and MY_SABAH likewise reuses MY's.
        val HITZ_SABAH = DefaultRadioStationModel(
            title = "Hitz FM (Sabah)",
            idForRadioActive = "amp-hitz-kk",
            idForAstroRadio = "",
            imageUrl = "http://cdn.example/radio/10LiveRadio636506454418255717.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39168D",
                "#6B49AA",
            ),
        )

        val MY_SABAH = DefaultRadioStationModel(
            title = "MY (Sabah)",
            idForRadioActive = "amp-myfm-kk",
            idForAstroRadio = "",
            imageUrl = "http://cdn.example/radio/7LiveRadio636518414486096700.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#E56F00",
                "#EDC000",
            ),
        )

        // Sarawak region
        val ERA_SARAWAK = DefaultRadioStationModel(
            title = "ERA (Sarawak)",
            idForRadioActive = "amp-era-kch",
            idForAstroRadio = "",
            imageUrl = "https://assets.example/stations/0d51af57-f857-4b6a-b174-c7502e38315e.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39998A",
                "#9ACA00",
            ),
        )

        // The Sarawak presets mirror the Sabah ones, with a -kch suffix on idForRadioActive. Hitz
        // and MY again reuse the artwork and gradients of their main stations, while ERA_SARAWAK
        // has its own imageUrl but keeps ERA's gradient.
        val HITZ_SARAWAK = DefaultRadioStationModel(
            title = "Hitz (Sarawak)",
            idForRadioActive = "amp-hitz-kch",
            idForAstroRadio = "",
            imageUrl = "http://cdn.example/radio/10LiveRadio636506454418255717.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#39168D",
                "#6B49AA",
            ),
        )

        val MY_SARAWAK = DefaultRadioStationModel(
            title = "MY (Sarawak)",
            idForRadioActive = "amp-myfm-kch",
            idForAstroRadio = "",
            imageUrl = "http://cdn.example/radio/7LiveRadio636518414486096700.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#E56F00",
                "#EDC000",
            ),
        )

        // DVR stations
        val BAYU = DefaultRadioStationModel(
            title = "Bayu",
            idForRadioActive = "dvr_bayu",
            imageUrl = "http://cdn.example/radio/radio_bayu.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#469B33",
                "#40BAAA",
            ),
        )

        // The DVR presets pass only a title, a dvr_-prefixed idForRadioActive, imageUrl,
        // imageResourceId and a gradient. As a result idForAudioBoom is 0, and idForAstroRadio,
        // directStreamUrl and the other strings keep their empty defaults.
        val GOLD = DefaultRadioStationModel(
            title = "Gold",
            idForRadioActive = "dvr_gold",
            imageUrl = "https://images.example/dvr_gold.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#A57B00",
                "#D39D00",
            ),
        )

        val INDIA = DefaultRadioStationModel(
            title = "India beat",
            idForRadioActive = "dvr_india",
            imageUrl = "https://images.example/dvr_india.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#ED7F00",
                "#EAA661",
            ),
        )

        val JAZZ = DefaultRadioStationModel(
            title = "Jazz",
            idForRadioActive = "dvr_jazz",
            imageUrl = "https://images.example/dvr_jazz.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#2E2F7B",
                "#746DA1",
            ),
        )

        val KENYALANG = DefaultRadioStationModel(
            title = "Kenyalang",
            idForRadioActive = "dvr_kenyalang",
            imageUrl = "http://cdn.example/radio/radio_kenyalang.jpg",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#874A06",
                "#A07B4C",
            ),
        )

        val OPUS = DefaultRadioStationModel(
            title = "Opus",
            idForRadioActive = "dvr_opus",
            imageUrl = "https://images.example/dvr_opus.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#B8A900",
                "#E8DF00",
            ),
        )

        val OSAI = DefaultRadioStationModel(
            title = "Osai",
            idForRadioActive = "dvr_osai",
            imageUrl = "https://images.example/dvr_osai.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#2873B5",
                "#6596C1",
            ),
        )

        val ROCK = DefaultRadioStationModel(
            title = "Classic Rock",
            idForRadioActive = "dvr_rock",
            imageUrl = "https://images.example/dvr_rock.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#B21E00",
                "#EA6F45",
            ),
        )

        // Both gradient entries are the same colour, so the two stops are identical.
        // idForAstroRadio is passed as the empty string that is also its default.
        val ASTRO_ARENA = DefaultRadioStationModel(
            title = "Sports Arena",
            idForRadioActive = "amp-arena",
            idForAstroRadio = "",
            imageUrl = "https://images.example/arena.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#3F5099",
                "#3F5099",
            ),
        )

        // The only preset that sets directStreamUrl, so isDirectStreamUrl is true for it alone.
        // Like ASTRO_ARENA, its two gradient colours are identical. Its other ids stay at their
        // defaults, 0 and empty.
        val AWANI = DefaultRadioStationModel(
            title = "Awani",
            idForRadioActive = "awani",
            imageUrl = "https://staging-assets.example/staging/0c852091e8d4e82a15d94d01228ba0e1.png",
            imageResourceId = R.drawable.radio_station_header_background,
            gradientColors = listOf(
                "#FF5500",
                "#FF5500",
            ),
            directStreamUrl = "http://stream.example",
        )
    }
}
