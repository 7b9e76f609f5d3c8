package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station

/**
 * Radio station events. Every member has an empty default, so a tracker overrides only what its backend records.
 */
interface AudioAnalytics {
    fun trackRadio(radio: Station) {}
    fun selectRadioStation(station: RadioStation) {}
    fun trackPressItemOnHeadUnit(param: String) {}
}
