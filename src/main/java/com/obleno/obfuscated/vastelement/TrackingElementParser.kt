/*
 * Fills a Tracking model from one Tracking element. The event and offset attributes and the start
 * column come from the start tag, and the trimmed text is kept as the value. The element's end
 * stores its XML between the recorded and current columns.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Tracking
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class TrackingElementParser : VastElement<Tracking> {
    val tracking = Tracking()

    /**
     * Start column, null until START_TAG.
     */
    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): Tracking {
        return tracking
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

                tracking.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
                // offset is kept as the raw attribute string, or null when absent; no time parsing
                // happens here.
                tracking.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                // Each TEXT event replaces value with its trimmed text.
                tracking.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_TRACKING) {
                    tracking.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_TRACKING: String = "Tracking"

        const val ATTRIBUTE_EVENT: String = "event"
        const val ATTRIBUTE_OFFSET: String = "offset"
    }
}
