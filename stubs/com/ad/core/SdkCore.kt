// Stand-in for the ad SDK's com.ad.core.SdkCore, which the tree lacks: tells whether the app's
// process is in the foreground.
package com.ad.core

import android.app.ActivityManager

object SdkCore {
    fun isInForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
