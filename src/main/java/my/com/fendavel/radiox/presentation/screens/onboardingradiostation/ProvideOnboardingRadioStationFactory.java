/*
 * Provides the onboarding radio station fragment: get reads the view model from stateProvider and
 * passes it to the module's provideFragment, throwing NullPointerException if that returns null.
 * create wraps the module and provider, and the static helpers let a caller pass either a resolved
 * view model or a provider.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideOnboardingRadioStationFactory implements Provider {
    private final OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module;
    private final Provider<OnboardingRadioStationViewModel> stateProvider;

    public ProvideOnboardingRadioStationFactory(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module,
                                                Provider<OnboardingRadioStationViewModel> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static OnboardingRadioStationFragment provideOnboardingRadioStation(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule instance,
                                                                               OnboardingRadioStationViewModel state) {
        // A null from provideFragment fails here with this message, rather than reaching the
        // caller as null.
        return Preconditions.checkNotNull(instance.provideFragment(state),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideOnboardingRadioStationFactory create(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule module,
                                                              Provider<OnboardingRadioStationViewModel> stateProvider) {
        return new ProvideOnboardingRadioStationFactory(module, stateProvider);
    }

    public static OnboardingRadioStationFragment provideOnboardingRadioStationFrom(OnboardingRadioStationFragmentProvider.OnboardingRadioStationModule instance,
                                                                                   Provider<OnboardingRadioStationViewModel> stateProvider) {
        // Resolves the view model before calling the module; if stateProvider throws,
        // provideFragment is never called.
        return provideOnboardingRadioStation(instance, stateProvider.get());
    }

    @Override
    public OnboardingRadioStationFragment get() {
        // No caching happens here; repeated get calls run the module each time unless the factory
        // is wrapped, as the component does.
        return provideOnboardingRadioStationFrom(module, stateProvider);
    }
}
