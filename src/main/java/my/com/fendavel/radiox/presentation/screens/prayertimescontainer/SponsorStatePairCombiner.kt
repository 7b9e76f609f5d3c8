/*
 * Nests a pair of state flags with a sponsor model as (states, sponsor), the same shape
 * SponsorEnabledSelector takes, so a two-input combiner emits one value.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel

internal object SponsorStatePairCombiner :
    Function2<Pair<Boolean, Boolean>, SponsorPrayerTimesModel, Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel>> {
    override fun invoke(
        states: Pair<Boolean, Boolean>,
        sponsor: SponsorPrayerTimesModel
    ): Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel> = Pair(states, sponsor)
}
