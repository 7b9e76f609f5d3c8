/*
 * Provides an AlarmFormFragment by resolving an AlarmFormContract from the supplied provider and
 * handing it to createFragment on the AlarmFormModule. get, provideInstance and
 * provideAlarmFormFragment form one chain, with each step taking less unresolved input than the
 * one before. create packages the module and provider for later use.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform;

import dagger.internal.Preconditions;

public final class AlarmFormFragmentFactory implements javax.inject.Provider<AlarmFormFragment> {
    private final AlarmFormFragmentProvider.AlarmFormModule module;

    /**
     * Yields the AlarmFormContract passed to createFragment; it is resolved once per get call.
     */
    private final javax.inject.Provider<AlarmFormContract> presenterProvider;

    public AlarmFormFragmentFactory(AlarmFormFragmentProvider.AlarmFormModule module,
                                    javax.inject.Provider<AlarmFormContract> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AlarmFormFragment get() {
        return provideInstance(module, presenterProvider);
    }

    public static AlarmFormFragment provideInstance(AlarmFormFragmentProvider.AlarmFormModule module,
                                                    javax.inject.Provider<AlarmFormContract> presenterProvider) {
        return provideAlarmFormFragment(module, presenterProvider.get());
    }

    public static AlarmFormFragmentFactory create(AlarmFormFragmentProvider.AlarmFormModule module,
                                                  javax.inject.Provider<AlarmFormContract> presenterProvider) {
        return new AlarmFormFragmentFactory(module, presenterProvider);
    }

    public static AlarmFormFragment provideAlarmFormFragment(AlarmFormFragmentProvider.AlarmFormModule instance,
                                                             AlarmFormContract presenter) {
        // A null fragment from createFragment causes a NullPointerException with this message
        // instead of a null return.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
