/*
 * Gson model of a radio programme: its name, text fields, logos and images, plus weekly showtimes
 * that pair UTC start and end strings with an ISO weekday.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

class ProgrammesForStation(
    val name: String,
    val showtimes: List<Showtime>,
    val description: String,
    val subtitle: String,
    @SerializedName("extra_info") val extraInfo: String,
    @SerializedName("logos") val programmeLogos: ProgrammeLogos,
    val images: List<Image>,
    val id: String
) {
    class Showtime(
        @SerializedName("end_time_utc") val endTimeInUTC: String,
        @SerializedName("start_time_utc") val startTimeInUTC: String,
        @SerializedName("weekday_iso") val weekdayInISO: Int
    )

    class ProgrammeLogos(val android: String, val iphone: String)
}
