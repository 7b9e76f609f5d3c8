/*
 * Describes sponsor settings for prayer times: an on/off flag, ad unit ids with a separate Huawei
 * id, an ad interval, a brand image and alignment, header backgrounds and Int colors.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.astrocms.models.feature.PrayerTimesHeaderBgs

interface SponsorPrayerTimesModel {
    val isEnabled: Boolean
    val adUnit: String
    val adUnitHuawei: String
    val adInterval: Int
    val brandImage: String
    val brandAlignment: SponsorBrandAlignment
    val headerBgs: PrayerTimesHeaderBgs
    val textColor: Int
    val accentColor: Int
    val kiblatTextColor: Int
    val kiblatArrowColor: Int
    val kiblatBgColor: Int
}
