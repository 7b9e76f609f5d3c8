package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.InLine
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads one <InLine> element. Children it does not read (Creatives, Extensions...) are skipped.
 */
class InLineElementParser : VastElement<InLine> {
    private val inLine = InLine()
    private var startColumn: Int? = null

    override fun getEncapsulatedValue(): InLine {
        return inLine
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> startColumn = parser.columnNumber
            ParserEvent.NEXT_TAG_EVENT -> {
                val newRoute = VastParser.addTagToRoute(route, TAG_IN_LINE)
                when (parser.name) {
                    "AdSystem" -> inLine.adSystem =
                        vastParser.parseElement(AdSystemElementParser::class.java, newRoute).getEncapsulatedValue()
                    "AdServingId" -> inLine.adServingId = vastParser.parseStringElement()
                    "AdTitle" -> inLine.adTitle = vastParser.parseStringElement()
                    "Description" -> inLine.description = vastParser.parseStringElement()
                    "Impression" -> vastParser.parseStringElement()?.let { inLine.impressions.add(it) }
                    "Error" -> vastParser.parseStringElement()?.let { inLine.errors.add(it) }
                    "Advertiser" -> inLine.advertiser =
                        vastParser.parseElement(AdvertiserElementParser::class.java, newRoute).getEncapsulatedValue()
                    "Category" -> inLine.categories.add(
                        vastParser.parseElement(CategoryElementParser::class.java, newRoute).getEncapsulatedValue())
                    "Pricing" -> inLine.pricing =
                        vastParser.parseElement(PricingParser::class.java, newRoute).getEncapsulatedValue()
                    "Survey" -> inLine.survey =
                        vastParser.parseElement(SurveyElementParser::class.java, newRoute).getEncapsulatedValue()
                    else -> skipElement(parser)
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_IN_LINE) {
                    inLine.xmlString = VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_IN_LINE = "InLine"

        /** Moves the parser from a start tag to its own end tag. */
        internal fun skipElement(parser: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_TAG -> depth--
                }
            }
        }
    }
}
