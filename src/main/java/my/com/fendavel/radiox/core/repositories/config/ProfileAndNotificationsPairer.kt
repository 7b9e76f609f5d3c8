/*
 * Joins a profile model and a notification persistence model into one Pair, with the profile
 * first, as a two-argument function returning both values together unchanged.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.models.NotificationPersistenceModel
import my.com.fendavel.radiox.core.models.UlmProfileModel

internal object ProfileAndNotificationsPairer: (UlmProfileModel, NotificationPersistenceModel) -> Pair<UlmProfileModel, NotificationPersistenceModel> {
    override fun invoke(
        profile: UlmProfileModel,
        notifications: NotificationPersistenceModel
    ): Pair<UlmProfileModel, NotificationPersistenceModel> {
        return Pair(profile, notifications)
    }

}
