/*
 * Fills a UniversalAdId model from one UniversalAdId element. The idRegistry attribute and start
 * column come from the start tag, and the trimmed text becomes the value. The element's end stores
 * its XML between the recorded and current columns.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.UniversalAdId
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class UniversalAdIdElementParser : VastElement<UniversalAdId> {
    val universalAdId = UniversalAdId()

    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): UniversalAdId {
        return universalAdId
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
                // When idRegistry is absent, the registry becomes the literal "unknown" rather
                // than null, so after the start tag idRegistry always holds a string.
                universalAdId.idRegistry =
                    parser.getAttributeValue(null, ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY)
                        ?: "unknown"
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                // Each TEXT event overwrites value with its trimmed text.
                universalAdId.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_UNIVERSAL_AD_ID) {
                    universalAdId.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_UNIVERSAL_AD_ID: String = "UniversalAdId"

        const val ATTRIBUTE_UNIVERSAL_AD_ID_ID_REGISTRY: String = "idRegistry"
    }
}
