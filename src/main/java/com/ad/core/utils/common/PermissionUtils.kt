package com.ad.core.utils.common

import android.content.Context
import android.content.pm.PackageManager

/**
 * Permission checks that never throw: a failing check counts as denied.
 */
object PermissionUtils {
    fun checkSelfPermission(context: Context, permission: String): Int =
        try {
            context.checkSelfPermission(permission)
        } catch (e: Exception) {
            PackageManager.PERMISSION_DENIED
        }
}
