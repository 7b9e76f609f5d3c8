/*
 * Five share targets: copying a link, plus four named social or messaging apps.
 */
package my.com.fendavel.radiox.core.models

enum class ShareOptionSectionItem {
    COPY_LINK,
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    WHATSAPP
}
