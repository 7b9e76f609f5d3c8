/*
 * Provider that creates PrayerTimeWorkerFactory objects from three dependency providers. create
 * wraps the providers in this class, newInstance builds a factory from them, and get calls
 * newInstance with the stored providers. No result is cached, so each get yields a new factory
 * that shares the same three providers.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

import app.logging.LoggerService;

import javax.inject.Provider;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;

public final class PrayerTimeWorkerFactoryProvider implements Provider<PrayerTimeWorkerFactory> {
    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<PrayerTimesRepository> prayerTimesRepositoryProvider;

    private final Provider<LoggerService> loggerServiceProvider;

    /**
     * Keeps the providers rather than their values, so nothing is fetched until a worker is
     * created.
     */
    public PrayerTimeWorkerFactoryProvider(
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<PrayerTimesRepository> prayerTimesRepositoryProvider,
            Provider<LoggerService> loggerServiceProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
      this.prayerTimesRepositoryProvider = prayerTimesRepositoryProvider;
      this.loggerServiceProvider = loggerServiceProvider;
      }

    public static PrayerTimeWorkerFactoryProvider create(
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<PrayerTimesRepository> prayerTimesRepositoryProvider,
            Provider<LoggerService> loggerServiceProvider) {
        return new PrayerTimeWorkerFactoryProvider(configRepositoryProvider, prayerTimesRepositoryProvider, loggerServiceProvider);}

    /**
     * Static builder used by get, also callable directly with any three providers.
     */
    public static PrayerTimeWorkerFactory newInstance(
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<PrayerTimesRepository> prayerTimesRepositoryProvider,
            Provider<LoggerService> loggerServiceProvider) {
        return new PrayerTimeWorkerFactory(configRepositoryProvider, prayerTimesRepositoryProvider, loggerServiceProvider);
    }

    @Override
    public PrayerTimeWorkerFactory get() {
        // Returns a new factory on each call; the providers are passed through without being
        // invoked here.
        return newInstance(configRepositoryProvider, prayerTimesRepositoryProvider, loggerServiceProvider);
      }
}
