/*
 * Describes a documentation entry by title, content, key, enable flag and link. EMPTY_MODEL is one
 * shared instance with every string empty but enable set to true.
 */
package my.com.fendavel.radiox.core.models

interface DocumentationModel {
    val title: String
    val content: String
    val key: String
    val enable: Boolean
    val link: String

    companion object {
        val EMPTY_MODEL = object : DocumentationModel {
            override val title = ""
            override val content = ""
            override val key = ""
            override val enable = true
            override val link = ""
        }
    }
}
