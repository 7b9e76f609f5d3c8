/*
 * Builds an Ad model from one Ad element as the shared VastParser reports events for it. The start
 * tag fills the ad's attributes and records the column where the element begins. Each InLine or
 * Wrapper child is handed to its own element parser through vastParser.parseElement, and the value
 * that parser produces is stored on the ad. When the Ad element finishes, the ad is marked invalid
 * if it got neither child, and its XML is captured from the recorded start column to the current
 * one.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class AdElementParser : VastElement<Ad> {
    val ad = Ad()

    /**
     * Starts true and is cleared only when the Ad element ends, so getEncapsulatedValue still
     * returns the ad while parsing is under way.
     */
    var valid: Boolean = true

    /**
     * Column of the start tag, null until START_TAG arrives; it becomes the start bound when the
     * XML is captured.
     */
    var columnNumber: Int? = null

    var inLineParser: InLineElementParser? = null

    var wrapperParser: WrapperElementParser? = null

    override fun getEncapsulatedValue(): Ad? {
        return if (valid) ad else null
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

                ad.id = parser.getAttributeValue(null, ATTRIBUTE_AD_ID)
                ad.adType = parser.getAttributeValue(null, ATTRIBUTE_AD_AD_TYPE)
                // A missing attribute leaves sequence null; a value such as "2" becomes 2, while
                // text that is not an integer makes toInt throw NumberFormatException.
                ad.sequence = parser.getAttributeValue(null, ATTRIBUTE_AD_SEQUENCE)?.toInt()
                ad.conditionalAd = parser.getAttributeValue(null, ATTRIBUTE_AD_CONDITIONAL_AD)?.toBooleanPermissive()
            }

            ParserEvent.START_CHILDREN_TAG -> {
                val childTagName = parser.name

                // Child parsers receive the incoming route extended by the Ad tag rather than the
                // route this parser was given.
                val newRoute = VastParser.addTagToRoute(route, TAG_AD)

                when (childTagName) {
                    "InLine" -> {
                        inLineParser =
                            vastParser.parseElement(InLineElementParser::class.java, newRoute)
                        ad.inLine = inLineParser?.getEncapsulatedValue()
                    }

                    "Wrapper" -> {
                        wrapperParser =
                            vastParser.parseElement(WrapperElementParser::class.java, newRoute)
                        ad.wrapper = wrapperParser?.getEncapsulatedValue()
                    }
                }
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                if (parser.name == TAG_AD) {
                    // An ad with neither an InLine nor a Wrapper is discarded
                    if (ad.inLine == null && ad.wrapper == null) {
                        valid = false
                    }
                    ad.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_AD: String = "Ad"

        const val ATTRIBUTE_AD_ID: String = "id"
        const val ATTRIBUTE_AD_AD_TYPE: String = "adType"
        const val ATTRIBUTE_AD_SEQUENCE: String = "sequence"
        const val ATTRIBUTE_AD_CONDITIONAL_AD: String = "conditionalAd"
    }
}
