/*
 * Creates PrayerTimeWorker instances for WorkManager parameters. It holds providers for the config
 * repository, prayer times repository and logger service, and each create call resolves all three
 * before passing them with the context and parameters into a new worker.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.logging.LoggerService;

import javax.inject.Provider;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;

public final class PrayerTimeWorkerFactory implements ChildWorkerFactory {
    /**
     * Stored as a provider so that the value is fetched when a worker is created, not when this
     * factory is built.
     */
    private final Provider<ConfigRepository> configRepositoryProvider;

    private final Provider<PrayerTimesRepository> prayerTimesRepositoryProvider;

    private final Provider<LoggerService> loggerServiceProvider;

    public PrayerTimeWorkerFactory(Provider<ConfigRepository> configRepositoryProvider,
            Provider<PrayerTimesRepository> prayerTimesRepositoryProvider,
            Provider<LoggerService> loggerServiceProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
      this.prayerTimesRepositoryProvider = prayerTimesRepositoryProvider;
      this.loggerServiceProvider = loggerServiceProvider;
      }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
        // Calls all three providers on every create, so each worker receives whatever the
        // providers return at that moment.
        return new PrayerTimeWorker(appContext, workerParams, configRepositoryProvider.get(), prayerTimesRepositoryProvider.get(), loggerServiceProvider.get());}
}
