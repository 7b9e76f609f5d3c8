/*
 * Produces a SettingFragment by asking the given provider for a view model and handing it to
 * SettingModule.provideFragment, throwing NullPointerException if that returns null. It caches
 * nothing, so each get() requests a view model and calls provideFragment again, unless the caller
 * wraps it as DaggerSettingComponent does.
 */
package my.com.fendavel.radiox.presentation.screens.setting;

import dagger.internal.Preconditions;

public final class ProvideSettingFragmentFactory implements javax.inject.Provider<SettingFragment> {
    private final SettingFragmentFactory.SettingModule settingModule;
    private final javax.inject.Provider<SettingViewModel> viewModelProvider;

    public ProvideSettingFragmentFactory(SettingFragmentFactory.SettingModule settingModule, javax.inject.Provider<SettingViewModel> viewModelProvider) {
        this.settingModule = settingModule;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public SettingFragment get() {
        return proxyProvideSettingFragment(this.settingModule, this.viewModelProvider);
    }

    public static ProvideSettingFragmentFactory create(SettingFragmentFactory.SettingModule settingModule, javax.inject.Provider<SettingViewModel> viewModelProvider) {
        return new ProvideSettingFragmentFactory(settingModule, viewModelProvider);
    }

    /**
     * The view model is obtained before provideFragment runs, so a failure in the view model chain
     * stops fragment creation.
     */
    public static SettingFragment proxyProvideSettingFragment(SettingFragmentFactory.SettingModule instance, javax.inject.Provider<SettingViewModel> viewModelProvider) {
        return provideSettingFragment(instance, viewModelProvider.get());
    }

    public static SettingFragment provideSettingFragment(SettingFragmentFactory.SettingModule instance, SettingViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
