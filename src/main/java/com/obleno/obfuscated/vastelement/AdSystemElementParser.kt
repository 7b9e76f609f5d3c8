/*
 * Fills an AdSystem model from one AdSystem element. The start tag supplies the version attribute
 * and the starting column, and text events supply the trimmed value. When the element ends, the
 * XML between the recorded start column and the end column is stored.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.AdSystem
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class AdSystemElementParser : VastElement<AdSystem> {
    val adSystem = AdSystem()

    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): AdSystem {
        return adSystem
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
                adSystem.version = parser.getAttributeValue(null, ATTRIBUTE_AD_SYSTEM_VERSION)
            }

            // Each TEXT event overwrites value, so if text arrives in several events only the last
            // trimmed piece is kept.
            ParserEvent.TEXT -> {
                val text = parser.text
                adSystem.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                // Only the end of an element named AdSystem triggers the capture.
                if (parser.name == TAG_AD_SYSTEM) {
                    adSystem.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_AD_SYSTEM: String = "AdSystem"

        const val ATTRIBUTE_AD_SYSTEM_VERSION: String = "version"
    }
}
