/*
 * Creates the verify-code dialog view model from four services: a SchedulerProvider, a
 * LuckyDrawRepository, a ConfigRepository and a ScreenTracker. Each comes from its own provider
 * and is handed to the module's provideViewModel. get() calls providePresenterFromProviders, which
 * resolves the providers in argument order and then calls providePresenter, which rejects a null
 * result. Nothing is cached, so each get() calls the module again; the component wraps this
 * factory in DoubleCheck to hold one view model. The static methods take the module explicitly, so
 * they work without a factory instance.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class LuckyDrawVerifyCodePresenterFactory implements javax.inject.Provider {
    private final LuckyDrawVerifyCodeFragmentProvider.Module module;

    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider;
    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
    /**
     * Named for analytics but typed as a ScreenTracker provider; its value becomes the
     * analyticsService argument.
     */
    private final javax.inject.Provider<ScreenTracker> analyticsServiceProvider;

    /**
     * Stores the module and providers without calling them; nothing is resolved until get().
     */
    public LuckyDrawVerifyCodePresenterFactory(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                               javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                               javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
                                               javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                               javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.luckyDrawRepositoryProvider = luckyDrawRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static LuckyDrawVerifyCodeDialogViewModel providePresenter(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                      SchedulerProvider schedulerProvider,
                                                                      LuckyDrawRepository luckyDrawRepository,
                                                                      ConfigRepository configRepository,
                                                                      ScreenTracker analyticsService) {
        // Throws NullPointerException when instance is null or when provideViewModel returns null.
        return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, luckyDrawRepository, configRepository, analyticsService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LuckyDrawVerifyCodePresenterFactory create(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                                             javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                                             javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
                                                             javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                             javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {
        return new LuckyDrawVerifyCodePresenterFactory(module, schedulerProvider, luckyDrawRepositoryProvider, configRepositoryProvider, analyticsServiceProvider);
    }

    public static LuckyDrawVerifyCodeDialogViewModel providePresenterFromProviders(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                               javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                                                               javax.inject.Provider<LuckyDrawRepository> luckyDrawRepositoryProvider,
                                                                               javax.inject.Provider<ConfigRepository> configRepositoryProvider,
                                                                               javax.inject.Provider<ScreenTracker> analyticsServiceProvider) {
        // Arguments are evaluated left to right: scheduler, lucky-draw repository, config
        // repository, then tracker. An exception from one provider stops the rest and skips the
        // module call.
        return providePresenter(instance, schedulerProvider.get(), luckyDrawRepositoryProvider.get(), configRepositoryProvider.get(), analyticsServiceProvider.get());
    }

    @Override
    public LuckyDrawVerifyCodeDialogViewModel get() {
        // Uses the stored module, which the component's Builder guarantees is non-null by
        // defaulting it.
        return providePresenterFromProviders(module, schedulerProvider, luckyDrawRepositoryProvider, configRepositoryProvider, analyticsServiceProvider);
    }
}
