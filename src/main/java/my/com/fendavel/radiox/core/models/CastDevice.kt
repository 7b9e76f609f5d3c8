/*
 * Describes a cast target device with its connection status and flags, and offers a shared
 * EMPTY_MODEL placeholder with fixed id and name, connectionStatus 0 and every flag false.
 */
package my.com.fendavel.radiox.core.models

/**
 * Device record; isAvailable, isSamsungTv and isConnected default to false when omitted.
 */
data class CastDevice(
    val id: String,
    val name: String,
    val connectionStatus: Int,
    val isSaved: Boolean,
    val isAvailable: Boolean = false,
    val isSamsungTv: Boolean = false,
    val isConnected: Boolean = false
) {
    companion object {
        /**
         * isConnected is not passed, so it takes its default of false.
         */
        val EMPTY_MODEL = CastDevice(
            id = "empty-id",
            name = "empty",
            connectionStatus = 0,
            isSaved = false,
            isAvailable = false,
            isSamsungTv = false
        )
    }
}
