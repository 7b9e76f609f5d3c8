package com.obleno.obfuscated.vastparser

/**
 * Parent interface for defining the function to be implemented by all VAST elements.
 * @param T The type of the value encapsulated by the element.
 */
interface VastElement<T> {
    /**
     * To be implemented by the single Vast Elements.
     *
     * @param vastParser The parser being used to parse the input XML.
     * @param vastParserEvent The Event to be raised by the parser.
     * @param route String representation of order in hierarchy of elements
     */
    fun onVastParserEvent(vastParser: VastParser, vastParserEvent: ParserEvent, route: String)

    /**
     * May be null when an element fails its own checks.
     */
    fun getEncapsulatedValue(): T?

    companion object {
        // With "<a>x</a>", startColumn 4 and endColumn 9, the method returns "<a>x</a>". If no '<'
        // comes before startColumn, or a column falls out of range, the substring throws and the
        // method returns null.
        fun obtainXmlString(initialXmlString: String, startColumn: Int?, endColumn: Int): String? {
            return if (startColumn != null) {
                try {
                    //Get the initial string from 0 to start column, searching from right to left for '<'
                    val startPostStringIndex = initialXmlString.substring(0, startColumn - 1).lastIndexOf('<')
                    //Get the final string from that '<' to end column - 1
                    initialXmlString.substring(startPostStringIndex, endColumn - 1)
                } catch (e: IndexOutOfBoundsException) {
                    null
                }
            } else {
                // A null startColumn means no start tag was recorded.
                null
            }
        }
    }
}
