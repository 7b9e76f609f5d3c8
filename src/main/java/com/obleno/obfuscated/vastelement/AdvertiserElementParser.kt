/*
 * Fills an Advertiser model from one Advertiser element. Its id attribute and start column are
 * read at the start tag, and the trimmed text becomes the value. When the element ends, the XML
 * between the start and end columns is stored through VastElement.obtainXmlString.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Advertiser
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class AdvertiserElementParser : VastElement<Advertiser> {
    val advertiser = Advertiser()

    /**
     * Null until START_TAG; passed as the start bound when the XML is captured.
     */
    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): Advertiser {
        return advertiser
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
                advertiser.advertiserId = parser.getAttributeValue(null, ATTRIBUTE_ADVERTISER_ID)
            }

            // A later TEXT event replaces the earlier value; trim removes surrounding whitespace
            // such as newlines and indentation.
            ParserEvent.TEXT -> {
                val text = parser.text
                advertiser.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_ADVERTISER) {
                    advertiser.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_ADVERTISER: String = "Advertiser"

        const val ATTRIBUTE_ADVERTISER_ID: String = "id"
    }
}
