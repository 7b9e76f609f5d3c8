package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import app.time.DateTimeUtils
import kotlin.text.j_2

data class RadioStation(
        val createdAt:String,
        val stationId:String,
        val title:String)
{
    /**
     * createdAt is set to the time of construction. The title is j_2.t applied to the station id.
     */
    constructor(radioStationId:String):this(DateTimeUtils.formatDate(System.currentTimeMillis()), radioStationId, j_2.t(radioStationId))
}
