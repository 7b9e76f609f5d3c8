/*
 * Provides the onboarding radio station view model from four dependencies: get resolves the
 * scheduler provider, config repository, analytics tracker and radio repository from their
 * providers and passes them, in that order, to the module's provideViewModel. A null result is
 * turned into a NullPointerException. The instance holds only the module and the four providers,
 * which create and the constructor store as given. The static helpers let callers supply either
 * resolved values or providers.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class ProvideRadioStateFactory implements Provider {
    /**
     * All fields are final and set once in the constructor; nothing here is cached between get
     * calls.
     */
    private final OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module;
    private final Provider<SchedulerProvider> dependencyProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<RadioRepository> radioRepositoryProvider;

    public ProvideRadioStateFactory(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module,
                                    Provider<SchedulerProvider> dependencyProvider,
                                    Provider<ConfigRepository> configRepositoryProvider,
                                    Provider<AnalyticsTracker> analyticsProvider,
                                    Provider<RadioRepository> radioRepositoryProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.radioRepositoryProvider = radioRepositoryProvider;
    }

    public static OnboardingRadioStationViewModel provideRadioState(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule instance,
                                                                    SchedulerProvider dependency,
                                                                    ConfigRepository configRepository,
                                                                    AnalyticsTracker analyticsTracker,
                                                                    RadioRepository radioRepository) {
        // Values are passed in the same order as this method's parameters: scheduler, config,
        // analytics, radio. A null from the module throws with this message.
        return Preconditions.checkNotNull(instance.provideViewModel(dependency, configRepository, analyticsTracker, radioRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideRadioStateFactory create(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module,
                                                  Provider<SchedulerProvider> dependencyProvider,
                                                  Provider<ConfigRepository> configRepositoryProvider,
                                                  Provider<AnalyticsTracker> analyticsProvider,
                                                  Provider<RadioRepository> radioRepositoryProvider) {
        // create only stores the providers; none of them is read until get is called.
        return new ProvideRadioStateFactory(module, dependencyProvider, configRepositoryProvider, analyticsProvider, radioRepositoryProvider);
    }

    public static OnboardingRadioStationViewModel provideRadioStateFrom(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule instance,
                                                                        Provider<SchedulerProvider> dependencyProvider,
                                                                        Provider<ConfigRepository> configRepositoryProvider,
                                                                        Provider<AnalyticsTracker> analyticsProvider,
                                                                        Provider<RadioRepository> radioRepositoryProvider) {
        // Arguments are evaluated left to right, so the scheduler provider is read first and the
        // radio repository last. If any get throws, the remaining ones are skipped and the module
        // is not called. In the component, each of these gets reaches the AppComponent directly
        // because those adapters are uncached.
        return provideRadioState(instance, dependencyProvider.get(), configRepositoryProvider.get(), analyticsProvider.get(), radioRepositoryProvider.get());
    }

    @Override
    public OnboardingRadioStationViewModel get() {
        // Each call repeats all four lookups and the module call; the component relies on its
        // memoising wrapper to do this only once.
        return provideRadioStateFrom(module, dependencyProvider, configRepositoryProvider, analyticsProvider, radioRepositoryProvider);
    }
}
