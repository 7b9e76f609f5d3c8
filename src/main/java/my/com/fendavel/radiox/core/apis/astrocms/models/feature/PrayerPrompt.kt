/*
 * Holds raw prayer prompt entries and converts each one to PrayerPromptData whenever the list is
 * read.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

data class PrayerPrompt(private val prayerPromptData: List<Any>) {

    val prayerPromptDataList: List<PrayerPromptData>
        get() = prayerPromptData.map { item -> PrayerPromptData(item as Map<String, Any>) }
}
