/*
 * Wraps a prayer schedule response: daily Prayer entries plus server time, zone and state, all
 * kept private and exposed through PrayerListModel under renamed properties.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.PrayerListModel
import my.com.fendavel.radiox.core.models.PrayerModel

data class PrayerResponse(
    @SerializedName("prayers") private val _prayers: List<Prayer>,
    private val serverTime: Long,
    private val zon: String,
    private val state: String)
    : PrayerListModel {
    override val prayers: List<PrayerModel> get() {
        return this._prayers as List<PrayerModel>
    }

    override val servertime: Long
        get() = this.serverTime

    override val stateId: String
        get() = this.state

    /**
     * The zon field backs zoneId, just as state backs stateId above.
     */
    override val zoneId: String
        get() = this.zon
}
