/*
 * Adds no members; any ZoneModel can be used wherever a PrayerTimesSelectionModel is expected.
 */
package my.com.fendavel.radiox.core.models

interface ZoneModel: PrayerTimesSelectionModel
