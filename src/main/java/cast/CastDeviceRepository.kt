/*
 * Persists the cast device list as one JSON string in plain storage and reads it back. Each save
 * replaces the whole list under a single key. The encrypted storage, environment, logger and
 * middleware dependencies are only passed to the parent constructor.
 */
package cast

import api.MiddlewareDataProvider
import app.logging.LoggerService
import app.prefs.StorageService
import app.util.GsonHolder
import environment.EnvironmentService
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository

class CastDeviceRepository constructor(
        syokMiddlewareDataProvider: MiddlewareDataProvider,
        loggerService: LoggerService,
        encryptedStorageService: StorageService,
        environmentService: EnvironmentService,
        private val storageService: StorageService,
) : DefaultAuthRepository(
        encryptedStorageService, environmentService, loggerService, syokMiddlewareDataProvider
), CastDeviceStore {

    override fun saveCastDevices(castDeviceList: List<CastDevice>) {
        val jsonDevice = GsonHolder.gson.toJson(castDeviceList)

        storageService.putString(PREF_CAST_DEVICE_LIST, jsonDevice)
    }

    override fun loadCastDevices(): List<CastDevice> {
        storageService.getString(PREF_CAST_DEVICE_LIST)?.let {
            // An empty stored string and a missing key (below) both yield an empty list.
            if (it.isEmpty()) return emptyList()
            // Any saved connection state is dropped: each loaded device gets isConnected = false,
            // so a device saved as connected loads as disconnected.
            return GsonHolder.gson.fromJson(it, Array<CastDevice>::class.java).toList()
                .map { device -> device.copy(isConnected = false) }
        }
        return emptyList()
    }

    companion object {
        private const val PREF_CAST_DEVICE_LIST = "PREF_CAST_DEVICE_LIST"
    }
}
