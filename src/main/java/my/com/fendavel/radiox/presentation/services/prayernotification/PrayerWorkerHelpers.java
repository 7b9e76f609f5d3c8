/*
 * Declares an empty final class with no members of its own.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

public final class PrayerWorkerHelpers {
}
