package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Wrapper
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

/**
 * Reads one <Wrapper> element. Children it does not read (Creatives, Extensions...) are skipped.
 */
class WrapperElementParser : VastElement<Wrapper> {
    private val wrapper = Wrapper()
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): Wrapper {
        return wrapper
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> startColumn = parser.columnNumber
            ParserEvent.NEXT_TAG_EVENT -> {
                val newRoute = VastParser.addTagToRoute(route, TAG_WRAPPER)
                when (parser.name) {
                    "AdSystem" -> wrapper.adSystem =
                        vastParser.parseElement(AdSystemElementParser::class.java, newRoute).getEncapsulatedValue()
                    "VASTAdTagURI" -> wrapper.vastAdTagUri = vastParser.parseStringElement()
                    "Impression" -> vastParser.parseStringElement()?.let { wrapper.impressions.add(it) }
                    "Error" -> vastParser.parseStringElement()?.let { wrapper.errors.add(it) }
                    "BlockedAdCategories" -> wrapper.blockedAdCategories.add(
                        vastParser.parseElement(BlockedAdCategoriesElementParser::class.java, newRoute).getEncapsulatedValue())
                    else -> InLineElementParser.skipElement(parser)
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_WRAPPER) {
                    wrapper.xmlString = VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_WRAPPER = "Wrapper"
    }
}
