/*
 * Reads only the sponsor's isEnabled flag from a (state pair, sponsor) value, ignoring both
 * booleans inside the state pair.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel

internal object SponsorEnabledSelector : Function1<Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel>, Boolean> {
    override fun invoke(statesWithSponsor: Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel>): Boolean =
        statesWithSponsor.second.isEnabled
}
