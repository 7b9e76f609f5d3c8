package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.NonLinearClickTracking
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

/**
 * Reads one <NonLinearClickTracking> element: its id attribute and its URL.
 */
internal class NonLinearClickTrackingParser : VastElement<NonLinearClickTracking> {
    private val nonLinearClickTracking = NonLinearClickTracking()
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): NonLinearClickTracking {
        return nonLinearClickTracking
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                nonLinearClickTracking.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                nonLinearClickTracking.value = parser.text.trim()
            }
            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_NON_LINEAR_CLICK_TRACKING) {
                    nonLinearClickTracking.xmlString =
                        VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"
        const val ATTRIBUTE_ID = "id"
    }
}
