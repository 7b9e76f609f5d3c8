/*
 * Turns a view-model provider and the module into the event-details fragment. get pulls one view
 * model from the provider, hands it to the module's createFragment and rejects a null result. The
 * static helpers let callers skip the instance and pass either a provider or a ready view model.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawEventDetailsFragmentFactory implements Provider {
    /**
     * Held as a provider rather than a value, so the view model is only requested when get runs.
     */
    private final Provider<LuckyDrawEventDetailsViewModel> presenterProvider;
    private final LuckyDrawEventDetailsModule.ProviderFactory module;

    public LuckyDrawEventDetailsFragmentFactory(
            LuckyDrawEventDetailsModule.ProviderFactory module,
            Provider<LuckyDrawEventDetailsViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LuckyDrawEventDetailsFragmentFactory create(LuckyDrawEventDetailsModule.ProviderFactory module,
                                                              Provider<LuckyDrawEventDetailsViewModel> presenterProvider) {
        return new LuckyDrawEventDetailsFragmentFactory(module, presenterProvider);
    }

    @Override
    public LuckyDrawEventDetailsFragment get() {
        return proxyProvideFragment(module, presenterProvider);
    }

    public static LuckyDrawEventDetailsFragment proxyProvideFragment(LuckyDrawEventDetailsModule.ProviderFactory instance,
                                                                     Provider<LuckyDrawEventDetailsViewModel> presenterProvider) {
        return provideFragment(instance, presenterProvider.get());
    }

    public static LuckyDrawEventDetailsFragment provideFragment(LuckyDrawEventDetailsModule.ProviderFactory instance,
                                                                LuckyDrawEventDetailsViewModel presenter) {
        // A null from createFragment throws NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
