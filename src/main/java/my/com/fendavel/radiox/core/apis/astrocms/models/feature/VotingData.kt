/*
 * Holds one voting entry's flags, links and language switches, built by Gson, from a raw map or
 * from a URL and title; enableLanguage maps each language entry to an AppLanguage value.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName
import my.com.fendavel.android.shared.commons.utilities.AppLanguage

data class VotingData(
    @SerializedName("openChrome") val openChrome: Boolean,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("CTAUrl") val ctaUrl: String,
    @SerializedName("pageTitle") val pageTitle: String,
    @SerializedName("languageKeys") val languageKeys: List<Map<String,Any?>>?
) {
    /**
     * Absent or null keys default to false, empty strings or an empty list.
     */
    constructor(hashItems: Map<String, Any>) : this(
        openChrome = hashItems["openChrome"] as Boolean? ?: false,
        isActive = hashItems["isActive"] as Boolean? ?: false,
        imageUrl = hashItems["imageUrl"] as String? ?: "",
        ctaUrl = hashItems["CTAUrl"] as String? ?: "",
        pageTitle = hashItems["pageTitle"] as String? ?: "",
        languageKeys = hashItems["languageKeys"] as List<Map<String,Any?>>? ?: emptyList()
    )

    /**
     * Gives an active entry with no image and no language keys, unlike EMPTY_MODEL, which is
     * inactive.
     */
    constructor(ctaUrl: String, pageTitle: String): this(
        openChrome = false,
        isActive = true,
        imageUrl = "",
        ctaUrl = ctaUrl,
        pageTitle = pageTitle,
        languageKeys = emptyList()
    )

    /**
     * Recomputed on each read; null languageKeys gives an empty list, and repeated flags across
     * entries add a language twice.
     */
    val enableLanguage: List<String> get() {
        val allLan = arrayListOf<String>()
        languageKeys?.forEach { key ->
            val eng = key["english"] as Boolean? ?: false
            val mandarin = key["mandarin"] as Boolean? ?: false
            val malay = key["malay"] as Boolean? ?: false
            val tamil = key["tamil"] as Boolean? ?: false

            // Only the first true flag counts, checked English, Mandarin, Malay, Tamil, so {malay:
            // true, tamil: true} adds just BAHASA.
            when{
                eng -> allLan.add(AppLanguage.ENGLISH.language)
                mandarin -> allLan.add(AppLanguage.CHINESE.language)
                malay -> allLan.add(AppLanguage.BAHASA.language)
                tamil -> allLan.add(AppLanguage.TAMIL.language)
            }
        }

        return allLan
    }

    companion object {
        val EMPTY_MODEL: VotingData = VotingData(false, false, "", "", "", emptyList())
    }
}
