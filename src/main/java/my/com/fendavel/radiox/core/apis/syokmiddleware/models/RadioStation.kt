package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import app.time.DateTimeUtils

data class RadioStation(
        val createdAt:String,
        val stationId:String,
        val title:String)
{
    /**
     * createdAt is set to the time of construction. The title is the station id with its first letter in title case.
     */
    constructor(radioStationId:String):this(DateTimeUtils.formatIsoDateTime(System.currentTimeMillis()), radioStationId, radioStationId.replaceFirstChar(Char::titlecase))
}
