package app.info

import app.config.AppConfig

/** The app's store identity. */
object AppInfo {
    val appPackageName: String
        get() = AppConfig.packageName

    fun getPlayStoreUrl(): String = "https://play.google.com/store/apps/details?id=$appPackageName"
}
