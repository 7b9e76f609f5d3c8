/*
 * Produces the how-to-join fragment by fetching a view model from the supplied provider and
 * passing it to the Providers module's createFragment. get delegates to proxyProvideFragment,
 * which resolves the provider and calls provideFragment, where the null check happens.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawHowToJoinFragmentFactory implements Provider {
    private final Provider<LuckyDrawHowToJoinViewModel> presenterProvider;
    private final LuckyDrawHowToJoinBuilder.Providers module;

    public LuckyDrawHowToJoinFragmentFactory(
            LuckyDrawHowToJoinBuilder.Providers module,
            Provider<LuckyDrawHowToJoinViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static LuckyDrawHowToJoinFragmentFactory create(LuckyDrawHowToJoinBuilder.Providers module,
                                                           Provider<LuckyDrawHowToJoinViewModel> presenterProvider) {
        return new LuckyDrawHowToJoinFragmentFactory(module, presenterProvider);
    }

    @Override
    public LuckyDrawHowToJoinFragment get() {
        // Each call asks presenterProvider again; repeated calls give the same view model only
        // when that provider caches, as DoubleCheck does in the component.
        return proxyProvideFragment(module, presenterProvider);
    }

    public static LuckyDrawHowToJoinFragment proxyProvideFragment(LuckyDrawHowToJoinBuilder.Providers instance,
                                                                  Provider<LuckyDrawHowToJoinViewModel> presenterProvider) {
        return provideFragment(instance, presenterProvider.get());
    }

    public static LuckyDrawHowToJoinFragment provideFragment(LuckyDrawHowToJoinBuilder.Providers instance,
                                                             LuckyDrawHowToJoinViewModel presenter) {
        // A null fragment from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
