/*
 * Builds a NonLinear model from the events VastParser.parseElement sends for one NonLinear
 * element, and returns null from getEncapsulatedValue when validation fails. The start event reads
 * the attributes and records the tag's column. Each known child start tag goes to a nested parser
 * or to parseStringElement, which consume the child up to its end tag; repeatable children are
 * appended to lists created on first use. The element's own end tag validates it, but only when
 * the inherited route contains "InLine". It also stores the element's raw XML, cut from the
 * newline-free source string.
 */
package com.obleno.obfuscated.vastelement

import com.ad.core.adFetcher.model.NonLinear
import com.ad.core.adFetcher.model.StaticResource
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.obfuscated.vastparser.ParserEvent
import com.obleno.obfuscated.vastparser.VastElement
import com.obleno.obfuscated.vastparser.VastParser

/**
 * Parser for retrieving a [NonLinear] object from a Pull Parser's input stream.
 */
internal class NonLinearParser : VastElement<NonLinear?> {

    private val nonLinear = NonLinear()
    private var startColumn: Int? = null
    /**
     * Only ever changes from true to false, at the NonLinear end tag; once false,
     * getEncapsulatedValue returns null even though the model was filled.
     */
    private var valid = true

    override fun getEncapsulatedValue(): NonLinear? {
        return if (valid){
            nonLinear
        }else{
            null
        }
    }

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                nonLinear.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
                // toIntOrNull turns a missing or non-integer value such as "300px" or "12.5" into
                // null, which later fails the InLine width and height check.
                nonLinear.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                nonLinear.height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                nonLinear.expandedHeight = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
                nonLinear.expandedWidth = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
                nonLinear.scalable = parser.getAttributeValue(null, ATTRIBUTE_SCALABLE)?.toBooleanPermissive()
                nonLinear.maintainAspectRatio = parser.getAttributeValue(null, ATTRIBUTE_MAINTAIN_ASPECT_RATIO)
                    ?.toBooleanPermissive()
                nonLinear.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                nonLinear.minSuggestedDuration = parser.getAttributeValue(null, ATTRIBUTE_MIN_SUGGESTED_DURATION)?.parseToDurationInDouble()
            }

            ParserEvent.NEXT_TAG_EVENT -> {
                // Children receive the parent route plus this tag, so a route "A" becomes "A ->
                // NonLinear"; this parser's own InLine check uses the unextended route.
                val route = VastParser.addTagToRoute(route, TAG_NON_LINEAR)
                // A child with any other name is not consumed here, so parseElement steps into it
                // next; its text and end-tag events come back here and are dropped.
                when (parser.name) {
                    AdParametersParser.TAG_AD_PARAMETERS -> {
                        nonLinear.adParameters = vastParser.parseElement(AdParametersParser::class.java, route).getEncapsulatedValue()
                    }
                    TAG_I_FRAME_RESOURCE -> {
                        // parseStringElement returns null for an element without text, which is
                        // skipped, and throws UnexpectedElementException if the element holds a
                        // child tag; the list stays null when no value arrives.
                        vastParser.parseStringElement()?.let {
                            nonLinear.iFrameResources?.let { iFrameResources ->
                                iFrameResources.add(it)
                            }
                                ?: kotlin.run {
                                    nonLinear.iFrameResources = arrayListOf(it)
                                }
                        }
                    }
                    TAG_NON_LINEAR_CLICK_THROUGH -> {
                        nonLinear.nonLinearClickThrough = vastParser.parseStringElement()
                    }
                    "StaticResource" -> {
                        // Static resources, click trackings and HTML resources follow the same
                        // lazy-list pattern, and a null result adds nothing.
                        vastParser.parseElement(StaticResourceElementParser::class.java, route).getEncapsulatedValue()?.let {
                            nonLinear.staticResources?.let { staticResources ->
                                staticResources.add(it)
                            }
                                ?: kotlin.run {
                                    nonLinear.staticResources = arrayListOf(it)
                                }
                        }
                    }
                    TAG_NON_LINEAR_CLICK_TRACKING -> {
                        vastParser.parseElement(NonLinearClickTrackingParser::class.java, route).getEncapsulatedValue()?.let {
                            nonLinear.nonLinearClickTrackingList?.let { nonLinearClickTrackingList ->
                                nonLinearClickTrackingList.add(it)
                            }
                                ?: kotlin.run {
                                    nonLinear.nonLinearClickTrackingList = arrayListOf(it)
                                }
                        }
                    }
                    TAG_HTML_RESOURCE -> {
                        val htmlResourceString = vastParser.parseStringElement()
                        htmlResourceString?.let {
                            nonLinear.htmlResources?.let { htmlResources ->
                                htmlResources.add(it)
                            }
                                ?: kotlin.run {
                                    nonLinear.htmlResources = arrayListOf(it)
                                }
                        }
                    }
                }
            }

            ParserEvent.END_TAG_EVENT -> {
                if (parser.name == TAG_NON_LINEAR) {
                    // This is a plain substring test on the parent route, so a NonLinear reached
                    // through a route lacking "InLine" keeps valid true whatever it contains.
                    if(route.contains("InLine")){
                        val staticResourcesWithData: List<StaticResource>? =  nonLinear.staticResources?.let {
                            it.filter { staticResource -> staticResource.value!= null &&  staticResource.creativeType!= null}
                        }
                        val iframeResources = nonLinear.iFrameResources
                        val htmlResource = nonLinear.htmlResources
                        // Example: width="300" height="50", one StaticResource without
                        // creativeType, and no IFrame or HTML resource. The filter leaves an empty
                        // list and all three are empty, so valid becomes false. The incomplete
                        // resource still stays in nonLinear.staticResources.
                        if (staticResourcesWithData.isNullOrEmpty() && iframeResources.isNullOrEmpty() && htmlResource.isNullOrEmpty()){
                            valid = false
                        }
                        if (nonLinear.width == null || nonLinear.height == null) {
                            valid = false
                        }
                    }
                    // This is set even when validation failed. obtainXmlString takes the text
                    // before the start column back to its last '<' and stops one before the end
                    // column. It returns null for a null start column or an out-of-range index.
                    nonLinear.xmlString = VastElement.obtainXmlString(vastParser.xmlString, startColumn, parser.columnNumber)
                }
            }

            else -> {
                //skip unnecessary events
            }
        }
    }

    companion object {
        const val TAG_NON_LINEAR = "NonLinear"
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"
        const val TAG_NON_LINEAR_CLICK_THROUGH = "NonLinearClickThrough"
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"
        const val TAG_HTML_RESOURCE = "HTMLResource"
        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
        const val ATTRIBUTE_SCALABLE = "scalable"
        const val ATTRIBUTE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MIN_SUGGESTED_DURATION = "minSuggestedDuration"
    }
}
