/*
 * Produces a HomeContainerFragment by pulling one view model from the given provider and passing
 * it to module.provideFragment. get() runs provideFragmentFrom, which calls
 * presenterProvider.get() and hands the result to provideHomeContainerFragment, where a null
 * fragment becomes a NullPointerException.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer;

import dagger.internal.Preconditions;

public final class ProvideHomeContainerFragmentFactory implements javax.inject.Provider<HomeContainerFragment> {
    private final HomeContainerFragmentProvider.HomeContainerModule module;

    private final javax.inject.Provider<HomeContainerViewModel> presenterProvider;

    public ProvideHomeContainerFragmentFactory(HomeContainerFragmentProvider.HomeContainerModule module, javax.inject.Provider<HomeContainerViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ProvideHomeContainerFragmentFactory create(HomeContainerFragmentProvider.HomeContainerModule module, javax.inject.Provider<HomeContainerViewModel> presenterProvider) {
        return new ProvideHomeContainerFragmentFactory(module, presenterProvider);
    }

    @Override
    public HomeContainerFragment get() {
        // No caching happens here: each get() asks presenterProvider again and calls
        // provideFragment again. One-instance behavior comes only from the DoubleCheck wrapper the
        // component puts around this factory.
        return provideFragmentFrom(module, presenterProvider);
    }

    public static HomeContainerFragment provideFragmentFrom(HomeContainerFragmentProvider.HomeContainerModule module, javax.inject.Provider<HomeContainerViewModel> presenterProvider) {
        return provideHomeContainerFragment(module, presenterProvider.get());
    }

    public static HomeContainerFragment provideHomeContainerFragment(HomeContainerFragmentProvider.HomeContainerModule module, HomeContainerViewModel presenter) {
        return Preconditions.checkNotNull(module.provideFragment(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
