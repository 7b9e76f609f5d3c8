/*
 * Fills a StaticResource model from one StaticResource element. The creativeType attribute and
 * start column come from the start tag, and the trimmed text becomes the value. At the element's
 * end, its XML is captured between the recorded and current columns.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.StaticResource
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class StaticResourceElementParser : VastElement<StaticResource> {
    val staticResource = StaticResource()

    /**
     * Null until the start tag is seen; in that case obtainXmlString receives null as the start.
     */
    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): StaticResource {
        return staticResource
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
                staticResource.creativeType =
                    parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_TYPE)
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                // Trimming removes whitespace around the resource text, for example a URL written
                // on its own indented line; a later TEXT event replaces it.
                staticResource.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_STATIC_RESOURCE) {
                    staticResource.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_STATIC_RESOURCE: String = "StaticResource"

        const val ATTRIBUTE_CREATIVE_TYPE: String = "creativeType"
    }
}
