/*
 * Provides the onboarding language view model from three dependencies: get resolves the scheduler
 * provider, analytics tracker and config repository from their providers and passes them to the
 * module's createViewModel. A null result throws NullPointerException. The constructor and create
 * store the module and providers unchanged, and the static helpers accept either resolved values
 * or providers.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

/**
 * Holds only the module and three providers; nothing is cached between get calls.
 */
public final class ProvideLanguageStateFactory implements Provider {
    private final OnboardingLanguageComponent.OnboardingLanguageModule module;
    private final Provider<SchedulerProvider> dependencyProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;

    public ProvideLanguageStateFactory(OnboardingLanguageComponent.OnboardingLanguageModule module,
                                       Provider<SchedulerProvider> dependencyProvider,
                                       Provider<AnalyticsTracker> analyticsProvider,
                                       Provider<ConfigRepository> configRepositoryProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.analyticsProvider = analyticsProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static OnboardingLanguageViewModel provideLanguageState(OnboardingLanguageComponent.OnboardingLanguageModule instance,
                                                                   SchedulerProvider dependency,
                                                                   AnalyticsTracker analyticsTracker,
                                                                   ConfigRepository configRepository) {
        // The argument order here is scheduler, analytics, config. The radio station factory
        // passes config before analytics, so calls copied between the two must follow each one's
        // own parameter order.
        return Preconditions.checkNotNull(instance.createViewModel(dependency, analyticsTracker, configRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideLanguageStateFactory create(OnboardingLanguageComponent.OnboardingLanguageModule module,
                                                     Provider<SchedulerProvider> dependencyProvider,
                                                     Provider<AnalyticsTracker> analyticsProvider,
                                                     Provider<ConfigRepository> configRepositoryProvider) {
        return new ProvideLanguageStateFactory(module, dependencyProvider, analyticsProvider, configRepositoryProvider);
    }

    public static OnboardingLanguageViewModel provideLanguageStateFrom(OnboardingLanguageComponent.OnboardingLanguageModule instance,
                                                                       Provider<SchedulerProvider> dependencyProvider,
                                                                       Provider<AnalyticsTracker> analyticsProvider,
                                                                       Provider<ConfigRepository> configRepositoryProvider) {
        // Java evaluates arguments left to right, so the scheduler provider is read first, then
        // analytics, then config. If any get throws, the later ones are never called and the
        // module is not reached.
        return provideLanguageState(instance, dependencyProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
    }

    @Override
    public OnboardingLanguageViewModel get() {
        // Each call reads all three providers and calls the module again; only the component's
        // wrapper caches the result.
        return provideLanguageStateFrom(module, dependencyProvider, analyticsProvider, configRepositoryProvider);
    }
}
