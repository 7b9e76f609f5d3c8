// Stand-in for the GetApps store's install-referrer client (com.miui.referrer), which no registry here
// serves; the AppsFlyer SDK links it directly. This machine has no GetApps store to bind to, so a
// connection never comes up: startConnection reports the service as disconnected.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(state: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor(private val context: Context) {
    val isReady: Boolean get() = false

    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsServiceDisconnected()

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("not connected to the GetApps store")

    fun endConnection() {}

    class Builder(private val context: Context) {
        fun build() = GetAppsReferrerClient(context)
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}
