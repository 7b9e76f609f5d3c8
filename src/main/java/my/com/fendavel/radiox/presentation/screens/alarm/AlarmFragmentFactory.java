/*
 * Builds an AlarmFragment on demand. get pulls an AlarmPresenter from the supplied provider, hands
 * it to the module's provideAlarmFragment, and rejects a null result. The static create and
 * provideInstance methods let callers wire or run the same path without holding an instance.
 */
package my.com.fendavel.radiox.presentation.screens.alarm;

import dagger.internal.Preconditions;

public final class AlarmFragmentFactory implements javax.inject.Provider<AlarmFragment> {
  private final AlarmFragmentDagger.AlarmFragmentModule module;

  private final javax.inject.Provider<AlarmPresenter> presenterProvider;

  public AlarmFragmentFactory(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<AlarmPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AlarmFragment get() {
    // Delegates to the static path, so instance and static callers behave the same. A presenter is
    // requested from presenterProvider on every call, so any reuse depends on that provider.
    return provideInstance(module, presenterProvider);
  }

  public static AlarmFragment provideInstance(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<AlarmPresenter> presenterProvider) {
    return provideAlarmFragment(module, presenterProvider.get());
  }

  public static AlarmFragmentFactory create(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<AlarmPresenter> presenterProvider) {
    return new AlarmFragmentFactory(module, presenterProvider);
  }

  public static AlarmFragment provideAlarmFragment(AlarmFragmentDagger.AlarmFragmentModule instance,
      AlarmPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideAlarmFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
