/*
 * Creates the main lucky-draw fragment from a view-model provider and the LuckyDrawMainModule. get
 * calls proxyProvideFragment, which pulls one view model and hands it to provideFragment; that
 * method calls the module's newFragment and refuses a null return.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawMainFragmentFactory implements Provider {
    /**
     * Resolved lazily, once per get; whether repeated calls share a view model depends on this
     * provider, which the main component caches.
     */
    private final Provider<LuckyDrawMainViewModel> presenterProvider;
    private final LuckyDrawMainScreen.LuckyDrawMainModule module;

    public LuckyDrawMainFragmentFactory(
            LuckyDrawMainScreen.LuckyDrawMainModule module,
            Provider<LuckyDrawMainViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LuckyDrawMainFragmentFactory create(LuckyDrawMainScreen.LuckyDrawMainModule module,
                                                      Provider<LuckyDrawMainViewModel> presenterProvider) {
        return new LuckyDrawMainFragmentFactory(module, presenterProvider);
    }

    @Override
    public LuckyDrawMainFragment get() {
        return proxyProvideFragment(module, presenterProvider);
    }

    public static LuckyDrawMainFragment proxyProvideFragment(LuckyDrawMainScreen.LuckyDrawMainModule instance,
                                                                  Provider<LuckyDrawMainViewModel> presenterProvider) {
        return provideFragment(instance, presenterProvider.get());
    }

    public static LuckyDrawMainFragment provideFragment(LuckyDrawMainScreen.LuckyDrawMainModule instance,
                                                             LuckyDrawMainViewModel presenter) {
        // This module names its method newFragment, unlike createFragment on the other screens'
        // modules; a null return raises NullPointerException.
        return Preconditions.checkNotNull(instance.newFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
