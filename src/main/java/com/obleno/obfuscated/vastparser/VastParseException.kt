package com.obleno.obfuscated.vastparser

/**
 * A sealed class, so a when over parse failures can be exhaustive.
 */
sealed class VastParseException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)

    /**
     * Parsing exception thrown if a parsed element contains an unexpected value.
     */
    class UnexpectedValueException : VastParseException {
        constructor(message: String) : super(message)
        // For example, ("abc", "Tag") gives "Unexpected value abc for <Tag> tag".
        constructor(unexpectedTagValue: String, tag: String) :
                super("Unexpected value $unexpectedTagValue for <$tag> tag")
    }

    /**
     * Parsing exception thrown if the parser meets an unexpected element or event.
     */
    internal class UnexpectedElementException : VastParseException()

    /**
     * Parsing exception thrown if a `VastElement` Parser finds an unexpected Tag.
     */
    class UnexpectedTagException : VastParseException {
        constructor(message: String) : super(message)
        constructor(unexpectedTag: String, parentTag: String) :
                super("Unexpected tag <$unexpectedTag> found as child of <$parentTag> tag")
    }
}
