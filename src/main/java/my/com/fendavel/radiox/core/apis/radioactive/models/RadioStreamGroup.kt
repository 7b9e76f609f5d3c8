/*
 * Describes a named group of radio stations with its theme, contact, links and images; only the
 * two booleans are non-null.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class RadioStreamGroup(
    val theme: Theme?,
    val website: String?,
    val groupId: String?,
    val contact: Contact?,
    val stations: List<RadioStation>?,
    val socialMedia: List<SocialMedia>?,
    val categoryImage: String?,
    val description: String?,
    val logo: String?,
    val name: String?,
    val type: String?,
    val categoryImageBg: String?,
    val ageSensitiveContent: Boolean,
    var selected: Boolean = false
) {

    /**
     * Returns the same nullable stations list, so callers still need a null check.
     */
    val radioStations get() = stations

    companion object {
        /**
         * A type value marking the group as a category.
         */
        const val TYPE_CATEGORY = "category"
    }

}
