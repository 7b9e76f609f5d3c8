/*
 * Turns a stored JSON string into a NotificationPersistenceModel using Gson.
 */
package my.com.fendavel.radiox.core.repositories.config

import app.util.GsonHolder
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel

internal object NotificationPersistenceParser: (String) -> NotificationPersistenceModel {
    override fun invoke(it: String): NotificationPersistenceModel {
        // Blank input, whether empty or whitespace only, skips Gson and yields a
        // default-constructed model.
        return if (it.isBlank())
            NotificationPersistenceModel()
        else
            GsonHolder.gson.fromJson(it, NotificationPersistenceModel::class.java)
    }
}
