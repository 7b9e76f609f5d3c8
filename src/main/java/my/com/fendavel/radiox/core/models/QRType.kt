/*
 * Interface for anything that carries a type string, with one shared default instance.
 */
package my.com.fendavel.radiox.core.models

interface QRType {
    val type: String

    companion object {
        /**
         * A single anonymous instance whose getter returns an empty string on every call.
         */
        val EMPTY_MODEL: QRType = object : QRType {
            override val type: String
                get() = ""
        }
    }
}
