/*
 * Language record that can be built from the app's LanguageModel, using its display text for both
 * titles.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import app.time.DateTimeUtils
import my.com.fendavel.radiox.core.models.LanguageModel

data class Language(
    val createdAt: String,
    val displayTitle: String,
    val id: Int,
    val languageKey: String,
    val title: String
) {
    /**
     * createdAt records the moment of construction rather than a model value, so two conversions
     * of one model differ; the model's id is converted with toInt.
     */
    constructor(model: LanguageModel) : this(
        createdAt = DateTimeUtils.formatIsoDateTime(System.currentTimeMillis()),
        displayTitle = model.displayText,
        id = model.id.toInt(),
        languageKey = model.key,
        title = model.displayText
    )
}
