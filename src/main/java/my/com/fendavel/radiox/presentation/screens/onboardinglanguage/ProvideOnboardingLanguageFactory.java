/*
 * Provides the onboarding language fragment: get reads the view model from stateProvider and
 * passes it to the module's createFragment, throwing if that returns null. The static helpers
 * accept either a resolved view model or its provider.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideOnboardingLanguageFactory implements Provider {
    private final OnboardingLanguageComponent.OnboardingLanguageModule module;
    private final Provider<OnboardingLanguageViewModel> stateProvider;

    public ProvideOnboardingLanguageFactory(OnboardingLanguageComponent.OnboardingLanguageModule module,
                                            Provider<OnboardingLanguageViewModel> stateProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
    }

    public static OnboardingLanguageFragment provideOnboardingLanguage(OnboardingLanguageComponent.OnboardingLanguageModule instance,
                                                                       OnboardingLanguageViewModel state) {
        // A null from createFragment becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createFragment(state),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideOnboardingLanguageFactory create(OnboardingLanguageComponent.OnboardingLanguageModule module,
                                                          Provider<OnboardingLanguageViewModel> stateProvider) {
        return new ProvideOnboardingLanguageFactory(module, stateProvider);
    }

    public static OnboardingLanguageFragment provideOnboardingLanguageFrom(OnboardingLanguageComponent.OnboardingLanguageModule instance,
                                                                           Provider<OnboardingLanguageViewModel> stateProvider) {
        // The view model is read before the module is touched, so a failure while building it
        // stops fragment creation.
        return provideOnboardingLanguage(instance, stateProvider.get());
    }

    @Override
    public OnboardingLanguageFragment get() {
        // Nothing is cached here; in the component, the memoising wrapper makes this run once.
        return provideOnboardingLanguageFrom(module, stateProvider);
    }
}
