/*
 * Provider of PrayerTimeNotificationWorkerFactory with one shared provider instance, while each
 * get still builds a new factory.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

import javax.inject.Provider;

public final class PrayerTimeNotificationWorkerFactoryProvider implements Provider<PrayerTimeNotificationWorkerFactory> {
    /**
     * Eagerly created singleton; create always returns this same object.
     */
    private static final PrayerTimeNotificationWorkerFactoryProvider INSTANCE = new PrayerTimeNotificationWorkerFactoryProvider();

    public static PrayerTimeNotificationWorkerFactoryProvider create() {
        return INSTANCE;
    }

    public static PrayerTimeNotificationWorkerFactory newInstance() {
        return new PrayerTimeNotificationWorkerFactory();
    }

    @Override
    public PrayerTimeNotificationWorkerFactory get() {
        // Not memoized: every get returns a new factory through newInstance.
        return newInstance();
    }
}
