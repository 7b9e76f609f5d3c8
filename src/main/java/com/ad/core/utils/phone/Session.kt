/*
 * Keeps one session id in memory and reuses it while calls arrive within 30 minutes of the
 * previous call. Otherwise it starts a new id, and every call moves the window forward.
 */
package com.ad.core.utils.phone

import kotlin.math.abs
import kotlin.random.Random

internal object Session {

    private var currentSessionId: String? = null
    private var lastSessionTime: Long? = null

    fun clearSessionId() {
        lastSessionTime = null
        currentSessionId = null
    }

    fun sessionId(): String {
        val timeStamp = System.currentTimeMillis()
        // The id has the form "<millis>.<n>", where abs of a remainder by 999999 keeps n in
        // 0..999998.
        var newSessionId = "$timeStamp.${abs(Random.nextInt() % 999999)}"
        var diffTime = timeStamp.minus(lastSessionTime ?: 0L)

        currentSessionId?.let {
            // A negative difference, from the clock moving backwards, also starts a new session.
            if (diffTime <= 30 * 60 * 1000 && diffTime >= 0){
                newSessionId = it
            } else {
                currentSessionId = newSessionId
            }
        }
        // Covers the first call and the first call after clearSessionId, when there is no stored
        // id.
        currentSessionId ?: run { currentSessionId = newSessionId }
        lastSessionTime = timeStamp
        return newSessionId
    }
}
