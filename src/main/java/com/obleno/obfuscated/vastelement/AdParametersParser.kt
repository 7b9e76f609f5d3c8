/*
 * Builds one AdParameters model from the events VastParser.parseElement sends for a single
 * AdParameters element. The start event records the tag's column and reads xmlEncoded. Text events
 * fill the trimmed value. The element's own end tag then cuts its raw XML out of the newline-free
 * source string.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

/**
 * Parser for retrieving an [AdParameters] object from a Pull Parser's input stream.
 */
internal class AdParametersParser : VastElement<AdParameters> {

    private val adParameters = AdParameters()
    /**
     * Stays null until the start event; obtainXmlString returns null for a null start column, so
     * xmlString is then set to null.
     */
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): AdParameters {
        return adParameters
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                parser.getAttributeValue(null, ATTRIBUTE_XML_ENCODED)?.let {
                    adParameters.xmlEncoded = it.toBooleanPermissive()
                }
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Each text event replaces the previous value, so when several text runs arrive
                // only the last one, trimmed, is kept.
                adParameters.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_AD_PARAMETERS) {
                    adParameters.xmlString = VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }

            else -> {
                //skip unnecessary events
            }
        }
    }

    companion object {
        const val TAG_AD_PARAMETERS = "AdParameters"
        const val ATTRIBUTE_XML_ENCODED = "xmlEncoded"
    }
}
