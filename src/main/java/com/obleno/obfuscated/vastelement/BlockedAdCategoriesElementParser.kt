/*
 * Fills a BlockedAdCategories model from one element of that name. The authority attribute and
 * starting column are read at the start tag, and the trimmed text becomes the value. When the
 * element ends, its XML span is stored using the recorded and current columns.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.BlockedAdCategories
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class BlockedAdCategoriesElementParser : VastElement<BlockedAdCategories> {
    val blockedAdCategories = BlockedAdCategories()

    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): BlockedAdCategories {
        return blockedAdCategories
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
                // Without an authority attribute, getAttributeValue with a null namespace yields
                // null, so authority stays null.
                blockedAdCategories.authority = parser.getAttributeValue(null, ATTRIBUTE_AUTHORITY)
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                blockedAdCategories.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                // The name check limits the capture to the end of a BlockedAdCategories element
                // and ignores finish events under other names.
                if (parser.name == TAG_BLOCKED_AD_CATEGORIES) {
                    blockedAdCategories.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_BLOCKED_AD_CATEGORIES: String = "BlockedAdCategories"

        const val ATTRIBUTE_AUTHORITY: String = "authority"
    }
}
