package com.ad.core.podcast

/**
 * Conditions under which podcast assets may be downloaded.
 */
enum class DownloadCondition {
    BatteryNotLow,
    OnlyWhenCharging,
    StorageNotLow,
    NotRoaming
}
