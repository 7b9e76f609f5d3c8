/*
 * ID types with two-way conversion to the lowercase strings "ic", "passport" and "others".
 */
package my.com.fendavel.radiox.core.models

enum class EventUserInfoIdType {
    IC_NUMBER,
    PASSPORT,
    OTHERS;

    companion object {
        /**
         * Inverse of convertToIdType for every constant, so a round trip keeps the value.
         */
        fun convertToString(type: EventUserInfoIdType) =
            when(type) {
                IC_NUMBER -> "ic"
                PASSPORT -> "passport"
                OTHERS -> "others"
                else -> "others"
            }

        /**
         * The match is case-sensitive, so any unknown string such as "IC" falls back to OTHERS.
         */
        fun convertToIdType(type: String): EventUserInfoIdType =
            when(type) {
                "ic" -> IC_NUMBER
                "passport" -> PASSPORT
                "others" -> OTHERS
                else -> OTHERS
            }
    }

}
