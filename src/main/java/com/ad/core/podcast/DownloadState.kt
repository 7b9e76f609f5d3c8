package com.ad.core.podcast

/**
 * State of a downloadable podcast asset.
 */
enum class DownloadState {
    downloading,
    ready,
    failed
}
