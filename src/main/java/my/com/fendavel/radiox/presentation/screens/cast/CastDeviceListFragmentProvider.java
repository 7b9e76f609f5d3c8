/*
 * Supplies a CastDeviceListFragment by taking a CastDeviceListViewModel from its provider and
 * passing it to the module's createFragment. Both get and provideFragmentFromProvider resolve the
 * view model first and then go through provideFragment, which refuses a null result.
 */
package my.com.fendavel.radiox.presentation.screens.cast;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CastDeviceListFragmentProvider implements Provider<CastDeviceListFragment> {
  private final CastDeviceListFragmentFactory.FragmentModule module;

  private final Provider<CastDeviceListViewModel> viewModelProvider;

  public CastDeviceListFragmentProvider(CastDeviceListFragmentFactory.FragmentModule module,
      Provider<CastDeviceListViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CastDeviceListFragment get() {
    // The view model is resolved on every call and this class caches nothing, so whether callers
    // share one instance depends on how viewModelProvider is wrapped.
    return provideFragment(module, viewModelProvider.get());
  }

  public static CastDeviceListFragment provideFragment(
      CastDeviceListFragmentFactory.FragmentModule instance, CastDeviceListViewModel viewModel) {
    // If createFragment returns null, this throws a NullPointerException with the message below
    // instead of returning null.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CastDeviceListFragmentProvider create(
      CastDeviceListFragmentFactory.FragmentModule module,
      Provider<CastDeviceListViewModel> viewModelProvider) {
    return new CastDeviceListFragmentProvider(module, viewModelProvider);
  }

  /**
   * Proxies {@link CastDeviceListFragmentFactory.FragmentModule#createFragment(CastDeviceListViewModel)}.
   */
  public static CastDeviceListFragment provideFragmentFromProvider(
      CastDeviceListFragmentFactory.FragmentModule instance,
      Provider<CastDeviceListViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }
}
