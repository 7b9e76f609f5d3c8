/*
 * Dagger component that supplies a PrayerWorkerFactory holding a map from worker classes to
 * factory providers. The Builder requires an AppComponent; initialize wraps three of its getters
 * in providers and feeds them into the PrayerTimeWorker factory provider. Each factory() call
 * builds a new map with two entries, one for each worker class, and wraps it in a new
 * PrayerWorkerFactory. No provider here is memoized, so repositories and the logger are fetched
 * from the AppComponent whenever a factory or worker is created.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

import androidx.work.ListenableWorker;

import app.di.AppComponent;
import app.logging.LoggerService;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;

public final class DaggerPrayerWorkerComponent implements PrayerWorkerComponent {
    /**
     * Set in initialize after the three dependency providers it depends on.
     */
    private PrayerTimeWorkerFactoryProvider prayerTimeWorkerFactoryProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    private PrayerTimesRepositoryProvider prayerTimesRepositoryProvider;

    private LoggerServiceProvider loggerServiceProvider;

    private DaggerPrayerWorkerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> getWorkerFactories() {
        // The raw Provider casts let the differently typed factory providers sit in one
        // Provider<ChildWorkerFactory> map. PrayerTimeWorker maps to the field provider, and
        // PrayerTimeNotificationWorker maps to the shared singleton provider.
        return ImmutableMap.of((Class<? extends ListenableWorker>)PrayerTimeWorker.class, (Provider)prayerTimeWorkerFactoryProvider, (Class<? extends ListenableWorker>)PrayerTimeNotificationWorker.class, (Provider)PrayerTimeNotificationWorkerFactoryProvider.create());
    }

    /**
     * Order matters: the three AppComponent-backed providers must exist before the worker factory
     * provider that captures them.
     */
    private void initialize(final Builder builder) {
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        this.prayerTimesRepositoryProvider = new PrayerTimesRepositoryProvider(builder.appComponent);
        this.loggerServiceProvider = new LoggerServiceProvider(builder.appComponent);
        // Captures the providers themselves rather than their values, so each worker creation
        // reads fresh instances.
        this.prayerTimeWorkerFactoryProvider = PrayerTimeWorkerFactoryProvider.create(configRepositoryProvider, prayerTimesRepositoryProvider, loggerServiceProvider);
    }

    @Override
    public PrayerWorkerFactory factory() {
        // Builds a new map and factory on each call instead of reusing one.
        return new PrayerWorkerFactory(getWorkerFactories());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws if appComponent was never set.
         */
        public PrayerWorkerComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPrayerWorkerComponent(this);
        }
    }

    /**
     * Each get call asks the AppComponent for the ConfigRepository and throws if it returns null.
     */
    private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrayerTimesRepositoryProvider implements Provider<PrayerTimesRepository> {
        private final AppComponent appComponent;

        PrayerTimesRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PrayerTimesRepository get() {
            // Same null check as the config provider, applied to the prayer times repository
            // getter.
            return Preconditions.checkNotNull(appComponent.getPrayerTimeRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LoggerServiceProvider implements Provider<LoggerService> {
        private final AppComponent appComponent;

        LoggerServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LoggerService get() {
            // Same null check, applied to the AppComponent's logger getter.
            return Preconditions.checkNotNull(appComponent.getLoggerService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
