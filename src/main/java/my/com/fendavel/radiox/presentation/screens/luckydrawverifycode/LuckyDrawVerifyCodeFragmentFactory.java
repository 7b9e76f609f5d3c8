package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode;

import dagger.internal.Preconditions;

/**
 * Creates the dialog fragment by passing the presenter from presenterProvider to
 * module.provideFragment on every get().
 */
public final class LuckyDrawVerifyCodeFragmentFactory implements a3.a {
    private final LuckyDrawVerifyCodeFragmentProvider.Module module;

    private final a3.a<LuckyDrawVerifyCodeDialogViewModel> presenterProvider;

    public LuckyDrawVerifyCodeFragmentFactory(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                              a3.a<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Takes a plain presenter, not a provider; a null instance throws NullPointerException on the
     * call.
     */
    public static LuckyDrawVerifyCodeDialogFragment provideFragment(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                    LuckyDrawVerifyCodeDialogViewModel presenter) {
        // A null fragment from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LuckyDrawVerifyCodeFragmentFactory create(LuckyDrawVerifyCodeFragmentProvider.Module module,
                                                            a3.a<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        return new LuckyDrawVerifyCodeFragmentFactory(module, presenterProvider);
    }

    public static LuckyDrawVerifyCodeDialogFragment provideFragmentFromProvider(LuckyDrawVerifyCodeFragmentProvider.Module instance,
                                                                                a3.a<LuckyDrawVerifyCodeDialogViewModel> presenterProvider) {
        // The presenter is obtained before the module is called, so presenter failures surface
        // first.
        return provideFragment(instance, presenterProvider.get());
    }

    @Override
    public LuckyDrawVerifyCodeDialogFragment get() {
        return provideFragmentFromProvider(module, presenterProvider);
    }
}
