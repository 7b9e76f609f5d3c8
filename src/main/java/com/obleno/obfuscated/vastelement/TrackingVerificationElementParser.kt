/*
 * Fills a TrackingVerification model from one element carrying an event attribute. The event
 * attribute and start column come from the start tag, and the trimmed text becomes the value. When
 * an element named Tracking ends, its XML between the recorded and current columns is stored.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.TrackingVerification
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class TrackingVerificationElementParser : VastElement<TrackingVerification> {
    val trackingVerification = TrackingVerification()

    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): TrackingVerification {
        return trackingVerification
    }

    override fun onVastParserEvent(
        vastParser: VastParser,
        vastParserEvent: ParserEvent,
        route: String
    ) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            ParserEvent.START_TAG -> {
                columnNumber = parser.columnNumber
                // A missing event attribute leaves event null; otherwise the value is stored as
                // written.
                trackingVerification.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                trackingVerification.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                // TAG_TRACKING_EVENT holds "Tracking", so the capture runs only when an element of
                // that name finishes.
                if (parser.name == TAG_TRACKING_EVENT) {
                    trackingVerification.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_TRACKING_EVENT: String = "Tracking"

        const val ATTRIBUTE_EVENT: String = "event"
    }
}
