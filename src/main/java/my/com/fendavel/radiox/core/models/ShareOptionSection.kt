/*
 * Groups a list of ShareOptionSectionItem values into one section.
 */
package my.com.fendavel.radiox.core.models

data class ShareOptionSection(val items: List<ShareOptionSectionItem>)
