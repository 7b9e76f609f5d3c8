/*
 * Fills a Survey model from one Survey element. The type attribute and start column are read from
 * the start tag, and the trimmed text is kept as the value. On the element's end, its XML between
 * the recorded and current columns is stored.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.Survey
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

class SurveyElementParser : VastElement<Survey> {
    val survey = Survey()

    var columnNumber: Int? = null

    override fun getEncapsulatedValue(): Survey {
        return survey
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
                survey.type = parser.getAttributeValue(null, ATTRIBUTE_SURVEY_TYPE)
            }

            ParserEvent.TEXT -> {
                val text = parser.text
                // Only the last TEXT event's trimmed text survives, since each one assigns value
                // anew.
                survey.value = text.trim()
            }

            ParserEvent.FINISHED_PARSING_ELEMENT -> {
                // Finish events for other tag names leave xmlString unset.
                if (parser.name == TAG_SURVEY) {
                    survey.xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG_SURVEY: String = "Survey"

        const val ATTRIBUTE_SURVEY_TYPE: String = "type"
    }
}
