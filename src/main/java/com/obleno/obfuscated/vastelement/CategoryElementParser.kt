/*
 * Fills a Category model from one Category element. The authority attribute and start column are
 * read at the start tag, and the trimmed text is kept as the value. When the element ends, its XML
 * between the recorded and current columns is stored.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Category
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class CategoryElementParser : VastElement<Category> {
    var category = Category()

    var columnNumber: Int? = null

    /**
     * Returns the same Category instance that parsing mutates, so a caller holding it sees later
     * updates.
     */
    override fun getEncapsulatedValue(): Category {
        return category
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
                category.authority = parser.getAttributeValue(null, ATTRIBUTE_CATEGORY_AUTHORITY)
            }

            // Text such as "  News\n" becomes "News"; each TEXT event overwrites the previous
            // value.
            ParserEvent.TEXT -> {
                val text = parser.text
                category.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_CATEGORY) {
                    category.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_CATEGORY: String = "Category"

        const val ATTRIBUTE_CATEGORY_AUTHORITY: String = "authority"
    }
}
