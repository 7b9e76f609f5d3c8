package com.obleno.obfuscated.vastparser

/**
 * What VastParser reports to the element being parsed: its start tag, a child's start tag, text,
 * and an end tag. The element parsers name the same events START_TAG, START_CHILDREN_TAG, TEXT
 * and FINISHED_PARSING_ELEMENT.
 */
enum class ParserEvent {
    START_TAG_EVENT,
    NEXT_TAG_EVENT,
    TEXT_TAG_EVENT,
    END_TAG_EVENT;

    companion object {
        @JvmField val START_TAG = START_TAG_EVENT
        @JvmField val START_CHILDREN_TAG = NEXT_TAG_EVENT
        @JvmField val TEXT = TEXT_TAG_EVENT
        @JvmField val FINISHED_PARSING_ELEMENT = END_TAG_EVENT
    }
}
