/*
 * Wraps a contest's terms link as a documentation entry with a fixed title, empty content and key,
 * always enabled.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

import my.com.fendavel.radiox.core.models.DocumentationModel

class TermsAndConditionsDocument(
    override val link: String
) : DocumentationModel {
    override val content: String
        get() = ""
    override val key: String
        get() = ""
    override val enable: Boolean
        get() = true
    override val title: String = "Terms and Conditions"
}
