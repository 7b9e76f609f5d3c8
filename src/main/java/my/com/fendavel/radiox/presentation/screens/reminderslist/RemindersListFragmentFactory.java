/*
 * Builds a RemindersListFragment by taking a view model from the given provider and passing it to
 * the module's createFragment. A null result is rejected. The constructor and create() only store
 * the module and provider. get() repeats the whole build on each call, so any caching comes from a
 * wrapper such as the component's DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFactory.RemindersListModule;

public final class RemindersListFragmentFactory implements Provider<RemindersListFragment> {
  private final RemindersListModule componentModule;

  private final Provider<RemindersListViewModel> presenterProvider;

  public RemindersListFragmentFactory(
      RemindersListModule componentModule, Provider<RemindersListViewModel> presenterProvider) {
    this.componentModule = componentModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RemindersListFragment get() {
    return provideFragmentLazy(componentModule, presenterProvider);
  }

  /**
   * Works with a ready view model and bypasses the provider. Throws a NullPointerException with
   * the shown message if createFragment returns null.
   */
  public static RemindersListFragment provideFragment(
      RemindersListModule instance, RemindersListViewModel presenter) {
    return Preconditions.checkNotNull(
        instance.createFragment(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemindersListFragmentFactory create(
      RemindersListModule componentModule, Provider<RemindersListViewModel> presenterProvider) {
    return new RemindersListFragmentFactory(componentModule, presenterProvider);
  }

  /**
   * Resolves the view model before createFragment runs. With a DoubleCheck provider, that is the
   * one cached instance.
   */
  public static RemindersListFragment provideFragmentLazy(
      RemindersListModule instance, Provider<RemindersListViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
