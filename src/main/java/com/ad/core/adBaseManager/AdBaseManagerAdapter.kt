package com.ad.core.adBaseManager

import com.ad.core.adFetcher.model.Tracking
import com.obleno.common.macro.VASTErrorCode

/**
 * Supplies the URLs an ad base manager calls for ad events; every method returns no URLs by default
 */
interface AdBaseManagerAdapter {

    /**
     * Returns the URLs to call when no ad was returned
     */
    fun urlsForNoAd(adBaseManager: AdBaseManager, noAdUrlString: String): List<String> {
        // The default ignores noAdUrlString, so that URL is called only if an override returns it.
        return emptyList()
    }

    /**
     * Returns the URLs to call for the given VAST error
     */
    fun urlsForError(errorCode: VASTErrorCode, adBaseManager: AdBaseManager, adData: AdData): List<String> {
        // Without an override, no URL is called for any error code.
        return emptyList()
    }

    /**
     * Returns the URLs to call for the given tracking event
     */
    fun urlsForTracking(
        event: Tracking.EventType,
        adBaseManager: AdBaseManager,
        adData: AdData
    ): List<String> {
        // Every event type gets the same empty list here. An override can branch on event to give
        // each event its own URLs.
        return emptyList()
    }

    /**
     * Returns the impression URLs
     */
    fun urlsForImpression(adBaseManager: AdBaseManager, adData: AdData): List<String> {
        return emptyList()
    }

    /**
     * Returns the URLs to call on a video click
     */
    fun urlsForVideoClickTracking(adBaseManager: AdBaseManager, adData: AdData): List<String> {
        return emptyList()
    }

    /**
     * Returns the URLs to call on a companion click
     */
    fun urlsForCompanionClickTracking(adBaseManager: AdBaseManager, adData: AdData): List<String> {
        return emptyList()
    }
}
