package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel

/**
 * Keeps the boolean pair intact and puts the sponsor model second, where SponsorEnabledSelector
 * reads it.
 */
internal object SponsorStatePairCombiner :
    Function2<Pair<Boolean, Boolean>, SponsorPrayerTimesModel, Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel>> {
    override fun invoke(
        p1: Pair<Boolean, Boolean>,
        p2: SponsorPrayerTimesModel
    ): Pair<Pair<Boolean, Boolean>, SponsorPrayerTimesModel> = Pair(p1, p2)
}
