/*
 * Packs a prayer list, an untyped value and a flag into one Triple in argument order, so a
 * three-input combiner yields a single value.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Triple
import my.com.fendavel.radiox.core.models.PrayerListModel

object AllPermissionTriple : Function3<PrayerListModel, Any, Boolean, Triple<PrayerListModel, Any, Boolean>> {
    override fun invoke(
        t1: PrayerListModel,
        t2: Any,
        t3: Boolean
    ): Triple<PrayerListModel, Any, Boolean> = Triple(t1, t2, t3)
}
