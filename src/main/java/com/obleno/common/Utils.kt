package com.obleno.common

import android.content.Context
import android.content.pm.PackageManager

/**
 * Helpers shared by the SDK's modules.
 */
object Utils {
    /** The host app's versionName, or null when the package cannot be read. */
    fun getPackageVersionName(context: Context): String? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
