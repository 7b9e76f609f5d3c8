/*
 * Selects the prayer-times sponsor model from a Config by reading the prayerTimes field of its
 * sponsor section.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel

internal object PrayerTimesSponsorSelector: (Config) -> SponsorPrayerTimesModel {
    override fun invoke(it: Config): SponsorPrayerTimesModel {
        return it.getSponsor().prayerTimes
    }
}
