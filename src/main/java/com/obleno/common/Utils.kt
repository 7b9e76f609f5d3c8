package com.obleno.common

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap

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

    /** The MIME type of the uri: from its content provider, else from its file extension. */
    fun getMimeType(context: Context, uri: Uri): String? =
        context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
}
