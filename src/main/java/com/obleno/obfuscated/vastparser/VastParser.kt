package com.obleno.obfuscated.vastparser

import com.obleno.obfuscated.vastelement.CreativeExtensionsParser
import java.io.ByteArrayInputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Wrapper class for the XMLPullParser.
 */
class VastParser(rawXmlString: String, internal val acceptInvalidPayload: Boolean = false) {

    /**
     * Removing newlines puts the whole document on one line, so the parser's column numbers can
     * serve as indexes into this string in VastElement.obtainXmlString.
     */
    internal val xmlString: String = rawXmlString.replace("\n", "")
    internal lateinit var parser: XmlPullParser

    /**
     * Parser entry point. Encapsulates the creation of the XML Pull Parser itself, as well as the
     * retrieval and evaluation of the input stream.
     * @param T The `VastElement` after having finished VAST Parsing.
     * @param tagString The root element tag string.
     */
    internal fun <T : VastElement<*>> parse(classT: Class<T>, tagString: String): T {
        CreativeExtensionsParser.parseCreativeExtensionValues(xmlString)

        val xmlPullParserFactory = XmlPullParserFactory.newInstance()
        parser = xmlPullParserFactory.newPullParser()
        ByteArrayInputStream(xmlString.toByteArray(Charsets.UTF_8)).use { inputStream ->
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            return parseRootElement(classT, tagString)
        }
    }

    /**
     * Parses the root element of the document and checks that the document ends after it.
     * See [ `ParseEvent`][ParserEvent] and [VastElement.onVastParserEvent].
     *
     * @param T The class which is derived from `VastElement` for which the event is being raised.
     * @param tagString The root element tag string.
     */
    private fun <T : VastElement<*>> parseRootElement(clazz: Class<T>, tagString: String): T {
        // A single next() must reach the root start tag, or require throws.
        parser.require(XmlPullParser.START_DOCUMENT, null, null)
        parser.next()
        parser.require(XmlPullParser.START_TAG, null, null)

        if (parser.name == tagString) {
            val rootElement: T = parseElement(clazz, "")
            // parseElement returns while positioned on the root's own end tag, and anything after
            // it other than the end of the document makes require throw.
            parser.require(XmlPullParser.END_TAG, null, null)
            parser.next()
            parser.require(XmlPullParser.END_DOCUMENT, null, null)
            return rootElement
        } else {
            throw VastParseException.UnexpectedTagException("Unexpected tag <" + parser.name + "> found instead of <" + tagString + ">")
        }
    }

    /**
     * Parses the input stream and encapsulates the single events into `ParseEvent`s.
     * See [ `ParseEvent`][ParserEvent] and [VastElement.onVastParserEvent].
     *
     * @param T The class which is derived from `VastElement` for which the event is being raised.
     */
    internal fun <T : VastElement<*>> parseElement(classT: Class<T>, route: String): T {
        parser.require(XmlPullParser.START_TAG, null, null)
        // Each element gets a fresh instance, so the class needs a public no-argument constructor.
        val parseElement = classT.newInstance()
        // Raised while still on the start tag, so handlers can read its attributes and column.
        parseElement.onVastParserEvent(this, ParserEvent.START_TAG_EVENT, route)
        val name = parser.name

        while (true) {
            // The loop stops only at an end tag with this element's name, after that tag has been
            // delivered as END_TAG_EVENT. End tags of children that no handler consumed also raise
            // END_TAG_EVENT, so handlers must check the name. A consumed child leaves the parser
            // on its end tag, and that tag is passed over without an event.
            if (parser.eventType == XmlPullParser.END_TAG) {
                if (parser.name == name) {
                    break
                }
            }

            when (parser.next()) {
                XmlPullParser.START_TAG -> parseElement.onVastParserEvent(
                    this,
                    ParserEvent.NEXT_TAG_EVENT,
                    route
                )
                XmlPullParser.TEXT -> parseElement.onVastParserEvent(
                    this,
                    ParserEvent.TEXT_TAG_EVENT,
                    route
                )
                XmlPullParser.END_TAG -> parseElement.onVastParserEvent(
                    this,
                    ParserEvent.END_TAG_EVENT,
                    route
                )
                else -> throw VastParseException.UnexpectedElementException()
            }
        }

        // The parser is left on this element's end tag, which parseRootElement relies on.
        return parseElement
    }

    /**
     * Parses a single string-element of the input stream and returns its trimmed text,
     * or null if the element has no text.
     */
    internal fun parseStringElement(): String? {
        parser.require(XmlPullParser.START_TAG, null, null)
        var value: String? = null

        while (true) {
            if (parser.eventType == XmlPullParser.END_TAG) {
                // Any nested tag throws, so the first end tag reached is this element's own. An
                // empty element gives null, and whitespace-only text gives "".
                return value?.trim()
            }

            when (parser.next()) {
                XmlPullParser.TEXT -> {
                    if (value != null) {
                        throw VastParseException.UnexpectedElementException()
                    }

                    value = parser.text
                }
                XmlPullParser.END_TAG -> continue
                else -> throw VastParseException.UnexpectedElementException()
            }
        }
    }

    companion object {
        /**
         * For example, (" -> InLine", "NonLinear") gives " -> InLine -> NonLinear".
         */
        fun addTagToRoute(route: String, tag: String): String {
            return "$route -> $tag"
        }
    }
}
