/*
 * Produces the main lucky-draw view model by passing a SchedulerProvider, LoggerService,
 * AnalyticsTracker and ConfigRepository to the module's createViewModel. The four dependencies are
 * held as providers and resolved only inside get, in the same order they are passed on, and the
 * result is checked for null. The static methods split the work so a caller can start from
 * providers (proxyProvidePresenter) or from concrete values (providePresenter).
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawMainPresenterFactory implements Provider {

    /**
     * Supplies the SchedulerProvider despite the field name; it is the first dependency resolved
     * and passed on.
     */
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Despite its name, this holds the LoggerService provider; it is resolved second.
     */
    private final Provider<LoggerService> dataProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final LuckyDrawMainScreen.LuckyDrawMainModule module;

    /**
     * Parameter order here (scheduler, logger, analytics, config) differs from the field
     * declaration order; assignments go by name, so the mismatch has no effect.
     */
    public LuckyDrawMainPresenterFactory(
            LuckyDrawMainScreen.LuckyDrawMainModule module,
            Provider<SchedulerProvider> serviceProvider,
            Provider<LoggerService> dataProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.analyticsProvider = analyticsProvider;
        this.dataProvider = dataProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static LuckyDrawMainPresenterFactory create(LuckyDrawMainScreen.LuckyDrawMainModule module,
                                                       Provider<SchedulerProvider> serviceProvider,
                                                       Provider<LoggerService> dataProvider,
                                                       Provider<AnalyticsTracker> analyticsProvider,
                                                       Provider<ConfigRepository> configRepositoryProvider) {
        return new LuckyDrawMainPresenterFactory(module,
                serviceProvider,
                dataProvider,
                analyticsProvider,
                configRepositoryProvider);
    }

    @Override
    public LuckyDrawMainViewModel get() {
        // Passes the stored providers unchanged; nothing is cached here, so every call builds a
        // new view model unless the caller caches, as the main component does with DoubleCheck.
        return proxyProvidePresenter(module,
                serviceProvider,
                dataProvider,
                analyticsProvider,
                configRepositoryProvider);
    }

    public static LuckyDrawMainViewModel proxyProvidePresenter(LuckyDrawMainScreen.LuckyDrawMainModule instance,
                                                                        Provider<SchedulerProvider> serviceProvider,
                                                                        Provider<LoggerService> dataProvider,
                                                                        Provider<AnalyticsTracker> analyticsProvider,
                                                                        Provider<ConfigRepository> configRepositoryProvider) {
        // Providers are resolved left to right: scheduler, logger, analytics, config. If one
        // throws, the ones after it are never asked and no view model is made.
        return providePresenter(instance,
                serviceProvider.get(),
                dataProvider.get(),
                analyticsProvider.get(),
                configRepositoryProvider.get());
    }

    public static LuckyDrawMainViewModel providePresenter(LuckyDrawMainScreen.LuckyDrawMainModule instance,
                                                                   SchedulerProvider schedulerProvider,
                                                                   LoggerService loggerService,
                                                                   AnalyticsTracker analyticsTracker,
                                                                   ConfigRepository configRepository) {
        // A null view model from the module triggers NullPointerException with this message rather
        // than being returned.
        return Preconditions.checkNotNull(
                instance.createViewModel(schedulerProvider,
                        loggerService,
                        analyticsTracker,
                        configRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
