/*
 * Gives access to the PrayerWorkerFactory through an interface.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification

interface PrayerWorkerFactoryProvider {
    fun factory() : PrayerWorkerFactory
}
