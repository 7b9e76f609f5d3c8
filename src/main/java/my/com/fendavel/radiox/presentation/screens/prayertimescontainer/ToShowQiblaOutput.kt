package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel.PrayerTimesContainerOutput as Output

/**
 * Ignores the prayer time; every input maps to the same ShowQiblaOutput.
 */
internal object ToShowQiblaOutput : Function1<PrayerTimeModel, Output> {
    override fun invoke(it: PrayerTimeModel): Output =
        Output.ShowQiblaOutput
}
