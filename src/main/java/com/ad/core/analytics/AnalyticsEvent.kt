/*
 * Models one analytics record that Moshi can serialise, and stamps the creation time on it. The
 * companion builds the standard parameter map from the current ad break, ad item and macro
 * context. Any of these may be null, and each key appears only when its source value exists.
 */
package com.ad.core.analytics

import com.ad.core.SdkCore
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.MacroContext
import com.obleno.obfuscated.adManager.AdItem
import com.ad.core.adManager.AdManager
import com.obleno.obfuscated.adManager.utils.formatDate
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The annotation pairs this class with AnalyticsEventJsonAdapter, which reads and writes only the
 * constructor properties.
 */
@JsonClass(generateAdapter = true)
data class AnalyticsEvent(
    val id: String,
    val category: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any?>,
    val customParams: Map<String, Any?>? = null
) {
    /**
     * Set once when the object is created rather than passed in, so the JSON adapter neither reads
     * nor writes it. A null result from formatDate becomes an empty string.
     */
    val timestamp: String = formatDate(Date()) ?: ""

    companion object {
        fun buildParams(
            adBreak: AdManager?,
            adItem: AdItem?,
            macroData: MacroContext?
        ): Map<String, Any?> {
            val out = mutableMapOf<String, Any?>()
            // appState is the only key always present, so even an all-null call returns a
            // one-entry map.
            out["appState"] = if (SdkCore.isInForeground()) "fg" else "bg"
            adBreak?.adsLifecycle()?.let {
                out["adsLifecycleId"] = it.lifecycleId()
            }
            adBreak?.ads?.let {
                out["adCount"] = it.size
            }
            adBreak?.player()?.let {
                out["volume"] = it.volume
            }
            // The transaction id from the ad break's own macro context wins. macroData is used
            // only when the break, its context or that id is null.
            val txId = adBreak?.macroContext()?.let {
                it.transactionId()
            } ?: macroData?.transactionId()
            txId?.let {
                out["transactionId"] = it
            }
            adItem?.let {
                it.id?.let { id ->
                    out["adId"] = id
                }
                // skipOffset is widened to Double so the value type does not depend on the source
                // field's type.
                it.skipOffset?.let { so ->
                    out["skipOffset"] = so.toDouble()
                }
                out["adType"] = it.adType().rawValue
                it.ad()?.inLine?.adSystem?.value?.let { sys ->
                    out["adSystem"] = sys
                }
                val seq = it.ad()?.sequence?.toInt()
                seq?.let { s ->
                    out["adSequence"] = s
                }
                it.creative()?.creativeId?.let { cid ->
                    out["creativeId"] = cid
                }
                // Audio ads take their size from the companion, and all other types from the media
                // file. Either pair is skipped when its source is null.
                if (it.adType() == Ad.AdType.AUDIO) {
                    it.companionVast()?.width?.let { w ->
                        out["width"] = w.toInt()
                    }
                    it.companionVast()?.height?.let { h ->
                        out["height"] = h.toInt()
                    }
                } else {
                    it.mediaFile()?.width?.let { w ->
                        out["width"] = w.toInt()
                    }
                    it.mediaFile()?.height?.let { h ->
                        out["height"] = h.toInt()
                    }
                }
            }
            return out
        }
    }
}
