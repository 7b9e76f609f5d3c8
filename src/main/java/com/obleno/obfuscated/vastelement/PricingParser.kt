/*
 * Builds one Pricing model from the events VastParser.parseElement sends for a single Pricing
 * element. The start event stores the tag's column and keeps model and currency as raw strings.
 * Text events parse the price. The element's own end tag stores its raw XML, cut from the
 * newline-free source string.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Pricing
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

/**
 * Parser for retrieving a [Pricing] object (model, currency and value) from a Pull Parser's input stream.
 */
internal class PricingParser : VastElement<Pricing> {

    private val pricing = Pricing()
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): Pricing {
        return pricing
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                pricing.model = parser.getAttributeValue(null, ATTRIBUTE_PRICING_MODEL)
                pricing.currency = parser.getAttributeValue(null, ATTRIBUTE_PRICING_CURRENCY)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                pricing.value = parser.text.trim().toDoubleOrNull()
            }

            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_PRICING) {
                    pricing.xmlString = VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }

            else -> {
                // skip unnecessary event
            }
        }
    }

    companion object {
        const val TAG_PRICING = "Pricing"
        const val ATTRIBUTE_PRICING_MODEL = "model"
        const val ATTRIBUTE_PRICING_CURRENCY = "currency"
    }
}
