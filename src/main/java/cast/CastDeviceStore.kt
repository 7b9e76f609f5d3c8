/*
 * Contract for saving and loading the whole list of cast devices.
 */
package cast

import my.com.fendavel.radiox.core.models.CastDevice

interface CastDeviceStore {
    fun saveCastDevices(castDeviceList: List<CastDevice>)
    fun loadCastDevices(): List<CastDevice>
}
