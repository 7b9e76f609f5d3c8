/*
 * Produces a HomeContainerViewModel from a HomeContainerModule and seven Providers for its
 * services. get() passes the stored providers to provideWithProviders, which resolves each one in
 * a fixed order. It then hands the instances to providePresenter, where module.provideViewModel
 * builds the view model and a null result is rejected. The static methods let the same path start
 * from providers or from already-resolved services, with or without a factory instance. Nothing is
 * cached here; DaggerHomeContainerComponent wraps this factory in DoubleCheck to get a single view
 * model.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer;

import dagger.internal.Preconditions;
import app.logging.LoggerService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class ProvideHomeContainerPresenterFactory implements javax.inject.Provider<HomeContainerViewModel>  {
    /**
     * The module whose provideViewModel does the actual construction. In the component, the same
     * module is also given to ProvideHomeContainerFragmentFactory.
     */
    private final HomeContainerFragmentProvider.HomeContainerModule module;

    /**
     * Despite its name, this supplies the SchedulerProvider, which becomes the first argument of
     * provideViewModel.
     */
    private final javax.inject.Provider<SchedulerProvider> apiServiceProvider;

    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

    private final javax.inject.Provider<RadioRepository> radioRepositoryProvider;

    /**
     * Supplies the LoggerService, which reaches provideViewModel as its fourth argument.
     */
    private final javax.inject.Provider<LoggerService> extraServiceProvider;

    private final javax.inject.Provider<WorkerCreator> workerCreatorProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    private final javax.inject.Provider<GamificationRepository> gamificationProvider;

    public ProvideHomeContainerPresenterFactory(HomeContainerFragmentProvider.HomeContainerModule module,
                                                javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                                javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                                javax.inject.Provider<LoggerService> extraServiceProvider,
                                                javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                                javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                                javax.inject.Provider<GamificationRepository> gamificationProvider) {
        // Only stores the references. No provider is invoked and no argument is checked for null
        // until get() runs.
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.radioRepositoryProvider = radioRepositoryProvider;
        this.extraServiceProvider = extraServiceProvider;
        this.workerCreatorProvider = workerCreatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.gamificationProvider = gamificationProvider;
    }

    public static ProvideHomeContainerPresenterFactory create(HomeContainerFragmentProvider.HomeContainerModule module,
                                                              javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                                              javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                              javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                                              javax.inject.Provider<LoggerService> extraServiceProvider,
                                                              javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                                              javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                                              javax.inject.Provider<GamificationRepository> gamificationProvider) {
        // Gives the same result as the constructor; DaggerHomeContainerComponent calls this form.
        return new ProvideHomeContainerPresenterFactory(
                module,
                apiServiceProvider,
                configRepositoryProvider,
                radioRepositoryProvider,
                extraServiceProvider,
                workerCreatorProvider,
                analyticsProvider,
                gamificationProvider);
    }

    @Override
    public HomeContainerViewModel get() {
        // Each call resolves all seven providers again and calls provideViewModel anew.
        return provideWithProviders(module,
                apiServiceProvider,
                configRepositoryProvider,
                radioRepositoryProvider,
                extraServiceProvider,
                workerCreatorProvider,
                analyticsProvider,
                gamificationProvider);
    }

    public static HomeContainerViewModel provideWithProviders(HomeContainerFragmentProvider.HomeContainerModule module,
                                                              javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                                              javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                              javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                                              javax.inject.Provider<LoggerService> extraServiceProvider,
                                                              javax.inject.Provider<WorkerCreator> workerCreatorProvider,
                                                              javax.inject.Provider<AnalyticsTracker> analyticsProvider,
                                                              javax.inject.Provider<GamificationRepository> gamificationProvider) {
        // Java evaluates these arguments left to right, so the lookups run as scheduler, config,
        // radio, logger, worker creator, analytics, gamification. If, say, the radio lookup
        // throws, the logger and later lookups never run and no view model is built.
        return providePresenter(module,
                apiServiceProvider.get(),
                configRepositoryProvider.get(),
                radioRepositoryProvider.get(),
                extraServiceProvider.get(),
                workerCreatorProvider.get(),
                analyticsProvider.get(),
                gamificationProvider.get());
    }

    /**
     * Takes already-resolved services and does not check them for null. The providers in
     * DaggerHomeContainerComponent reject null results, so that path never reaches here with one.
     */
    public static HomeContainerViewModel providePresenter(HomeContainerFragmentProvider.HomeContainerModule module,
                                                          SchedulerProvider apiService,
                                                          ConfigRepository configRepository,
                                                          RadioRepository radioRepository,
                                                          LoggerService extraService,
                                                          WorkerCreator workerCreator,
                                                          AnalyticsTracker analyticsTracker,
                                                          GamificationRepository gamificationRepository) {
        // Only the return value of provideViewModel is checked. A null becomes a
        // NullPointerException with this message instead of reaching the fragment factory.
        return Preconditions.checkNotNull(
                module.provideViewModel(
                        apiService,
                        configRepository,
                        radioRepository,
                        extraService,
                        workerCreator,
                        analyticsTracker,
                        gamificationRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
