package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.core.models.StateModel

/**
 * One state of a country with its prayer-time zones, as the countries call returns it.
 */
data class State(
    override val id: String,
    override val name: String,
    @SerializedName("zones") private val _zones: List<Zone>? = null
) : StateModel {
    override val zones: List<PrayerTimesSelectionModel>
        get() = _zones ?: emptyList()
}
