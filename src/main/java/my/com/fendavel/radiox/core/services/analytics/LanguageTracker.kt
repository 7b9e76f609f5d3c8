/*
 * Declares events for language preference screens and for station selection. Its Defaults object
 * holds an empty applyDefaults, which AnalyticsTracker.Defaults calls, so no defaults are applied.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel

interface LanguageTracker : BaseTracker {

    fun trackStationSelected(station: RadioStation)
    fun trackLanguageChange(language: LanguagePreferenceModel)
    fun trackLanguageOpen()
    fun trackLanguageSelected(language: LanguagePreferenceModel, screenName: String)
    fun trackLanguageClose()

    object Defaults {
        @JvmStatic
        fun applyDefaults(c: LanguageTracker) {}
    }
}
