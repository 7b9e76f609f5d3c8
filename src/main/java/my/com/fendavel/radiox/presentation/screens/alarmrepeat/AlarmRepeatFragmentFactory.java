/*
 * Builds an AlarmRepeatFragment by getting a view model from an injected provider and handing it
 * to the module's provideFragment method. The instance get method and the static helpers share one
 * path. get calls provideFragmentFrom, which resolves the view model, then provideFragment, which
 * null-checks the module's result.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat;

import dagger.internal.Preconditions;

public final class AlarmRepeatFragmentFactory implements javax.inject.Provider<AlarmRepeatFragment> {
    /**
     * Holds the module whose provideFragment builds each fragment; it is set once and used by
     * every get.
     */
    private final AlarmRepeatBuilder.AlarmRepeatModule module;

    private final javax.inject.Provider<AlarmRepeatViewModel> presenterProvider;

    public AlarmRepeatFragmentFactory(AlarmRepeatBuilder.AlarmRepeatModule module,
                                      javax.inject.Provider<AlarmRepeatViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AlarmRepeatFragment get() {
        // Resolves the view model again on each call, so whether one view model is reused depends
        // on the provider passed in.
        return provideFragmentFrom(module, presenterProvider);
    }

    public static AlarmRepeatFragment provideFragment(AlarmRepeatBuilder.AlarmRepeatModule instance,
                                                      AlarmRepeatViewModel presenter) {
        // A null fragment from the module throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AlarmRepeatFragmentFactory create(AlarmRepeatBuilder.AlarmRepeatModule module,
                                                    javax.inject.Provider<AlarmRepeatViewModel> presenterProvider) {
        return new AlarmRepeatFragmentFactory(module, presenterProvider);
    }

    public static AlarmRepeatFragment provideFragmentFrom(AlarmRepeatBuilder.AlarmRepeatModule module,
                                                          javax.inject.Provider<AlarmRepeatViewModel> presenterProvider) {
        return provideFragment(module, presenterProvider.get());
    }
}
