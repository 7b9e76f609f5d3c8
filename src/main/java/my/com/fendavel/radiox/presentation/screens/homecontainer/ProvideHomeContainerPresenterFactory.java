package my.com.fendavel.radiox.presentation.screens.homecontainer;

import dagger.internal.Preconditions;
import app.logging.LoggerService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

/**
 * Creates the home container view model from the module and seven providers. Nothing is resolved
 * at construction; the providers are read only when get is called.
 */
public final class ProvideHomeContainerPresenterFactory implements a3.a<HomeContainerViewModel>  {
    private final HomeContainerFragmentProvider.HomeContainerModule module;

    /**
     * Named for an API service but typed as SchedulerProvider. The order of these seven fields
     * matches the parameters of create, provideWithProviders and providePresenter.
     */
    private final a3.a<SchedulerProvider> apiServiceProvider;

    private final a3.a<ConfigRepository> configRepositoryProvider;

    private final a3.a<RadioRepository> radioRepositoryProvider;

    /**
     * Holds the LoggerService provider despite the extraService naming.
     */
    private final a3.a<LoggerService> extraServiceProvider;

    private final a3.a<WorkerCreator> workerCreatorProvider;

    private final a3.a<AnalyticsTracker> analyticsProvider;

    private final a3.a<GamificationRepository> gamificationProvider;

    /**
     * Stores the providers without calling them. A null argument is kept and fails only on the
     * first get.
     */
    public ProvideHomeContainerPresenterFactory(HomeContainerFragmentProvider.HomeContainerModule module,
                                                a3.a<SchedulerProvider> apiServiceProvider,
                                                a3.a<ConfigRepository> configRepositoryProvider,
                                                a3.a<RadioRepository> radioRepositoryProvider,
                                                a3.a<LoggerService> extraServiceProvider,
                                                a3.a<WorkerCreator> workerCreatorProvider,
                                                a3.a<AnalyticsTracker> analyticsProvider,
                                                a3.a<GamificationRepository> gamificationProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.radioRepositoryProvider = radioRepositoryProvider;
        this.extraServiceProvider = extraServiceProvider;
        this.workerCreatorProvider = workerCreatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.gamificationProvider = gamificationProvider;
    }

    /**
     * Same as the constructor; the component builds this factory through this method.
     */
    public static ProvideHomeContainerPresenterFactory create(HomeContainerFragmentProvider.HomeContainerModule module,
                                                              a3.a<SchedulerProvider> apiServiceProvider,
                                                              a3.a<ConfigRepository> configRepositoryProvider,
                                                              a3.a<RadioRepository> radioRepositoryProvider,
                                                              a3.a<LoggerService> extraServiceProvider,
                                                              a3.a<WorkerCreator> workerCreatorProvider,
                                                              a3.a<AnalyticsTracker> analyticsProvider,
                                                              a3.a<GamificationRepository> gamificationProvider) {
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

    /**
     * Every call resolves all seven providers again and calls the module again. The result is
     * reused only if something wrapping this factory keeps it.
     */
    @Override
    public HomeContainerViewModel get() {
        return provideWithProviders(module,
                apiServiceProvider,
                configRepositoryProvider,
                radioRepositoryProvider,
                extraServiceProvider,
                workerCreatorProvider,
                analyticsProvider,
                gamificationProvider);
    }

    /**
     * Providers are resolved left to right in argument order. If one throws, the later ones and
     * the module are never reached.
     */
    public static HomeContainerViewModel provideWithProviders(HomeContainerFragmentProvider.HomeContainerModule module,
                                                              a3.a<SchedulerProvider> apiServiceProvider,
                                                              a3.a<ConfigRepository> configRepositoryProvider,
                                                              a3.a<RadioRepository> radioRepositoryProvider,
                                                              a3.a<LoggerService> extraServiceProvider,
                                                              a3.a<WorkerCreator> workerCreatorProvider,
                                                              a3.a<AnalyticsTracker> analyticsProvider,
                                                              a3.a<GamificationRepository> gamificationProvider) {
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
     * Takes ready instances rather than providers. A null from provideViewModel throws
     * NullPointerException with the message below.
     */
    public static HomeContainerViewModel providePresenter(HomeContainerFragmentProvider.HomeContainerModule module,
                                                          SchedulerProvider apiService,
                                                          ConfigRepository configRepository,
                                                          RadioRepository radioRepository,
                                                          LoggerService extraService,
                                                          WorkerCreator workerCreator,
                                                          AnalyticsTracker analyticsTracker,
                                                          GamificationRepository gamificationRepository) {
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
