/*
 * Creates an AlarmEditFragment from an AlarmEditViewModel obtained from the supplied provider. The
 * view model is passed to newFragment on an AlarmEditFragmentFactory.ViewModelFactory, which is
 * held as the module. The instance get and the static provideInstance follow the same path, and
 * create wraps the two inputs into a reusable provider.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit;

import dagger.internal.Preconditions;

public final class AlarmEditFragmentProvider implements javax.inject.Provider<AlarmEditFragment> {
    private final AlarmEditFragmentFactory.ViewModelFactory module;

    private final javax.inject.Provider<AlarmEditViewModel> presenterProvider;

    public AlarmEditFragmentProvider(AlarmEditFragmentFactory.ViewModelFactory module,
                                    javax.inject.Provider<AlarmEditViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AlarmEditFragment get() {
        return provideInstance(module, presenterProvider);
    }

    public static AlarmEditFragment provideInstance(AlarmEditFragmentFactory.ViewModelFactory module,
                                                    javax.inject.Provider<AlarmEditViewModel> presenterProvider) {
        // The view model is resolved before newFragment is invoked, so a failing view model
        // provider stops the fragment from being built.
        return provideAlarmEditFragment(module, presenterProvider.get());
    }

    public static AlarmEditFragmentProvider create(AlarmEditFragmentFactory.ViewModelFactory module,
                                                  javax.inject.Provider<AlarmEditViewModel> presenterProvider) {
        return new AlarmEditFragmentProvider(module, presenterProvider);
    }

    public static AlarmEditFragment provideAlarmEditFragment(AlarmEditFragmentFactory.ViewModelFactory instance,
                                                             AlarmEditViewModel presenter) {
        // A null result from newFragment becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.newFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
