/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes;

public final class PrayerTimesPlaceholder {}
