/*
 * Produces the verify-code dialog fragment by taking a view model from presenterProvider and
 * passing it to the module's createFragment. get() goes through provideFragmentFromProvider and
 * then provideFragment, which turns a null fragment into a NullPointerException. No result is
 * cached here; caching is left to whatever wraps this factory.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

import dagger.internal.Preconditions;

public final class LuckyDrawVerifyCodeFragmentFactory implements javax.inject.Provider {
    private final LuckyDrawVerifyCodeFragmentProvider.Module module;

    private final javax.inject.Provider<LuckyDrawVerifyCodeDialogViewModel> presenterProvider;

    public LuckyDrawVerifyCodeFragmentFactory(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                              javax.inject.Provider<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LuckyDrawVerifyCodeDialogFragment provideFragment(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                    LuckyDrawVerifyCodeDialogViewModel presenter) {
        // A null instance throws NullPointerException before createFragment runs; a null return
        // throws with this message.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LuckyDrawVerifyCodeFragmentFactory create(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                                            javax.inject.Provider<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        return new LuckyDrawVerifyCodeFragmentFactory(module, presenterProvider);
    }

    public static LuckyDrawVerifyCodeDialogFragment provideFragmentFromProvider(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                                javax.inject.Provider<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        // The view model is fetched before the module is called, so a failing view-model provider
        // stops fragment creation.
        return provideFragment(instance, presenterProvider.get());
    }

    @Override
    public LuckyDrawVerifyCodeDialogFragment get() {
        return provideFragmentFromProvider(module, presenterProvider);
    }
}
