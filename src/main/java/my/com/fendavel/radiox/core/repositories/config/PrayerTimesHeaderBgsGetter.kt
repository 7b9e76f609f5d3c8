/*
 * Walks from a Config through getFeature().prayerTimesFeature.headerBgs and returns that section's
 * bgs map, whose keys and values are both Strings.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import my.com.fendavel.radiox.core.apis.astrocms.models.Config

private object PrayerTimesHeaderBgsGetter : Lambda<Map<String, String>>(1), Function1<Config, Map<String, String>> {

    override fun invoke(it: Config) = it.getFeature().prayerTimesFeature.headerBgs.bgs
}
