/*
 * Produces a VendorListingFragment by taking a VendorListingViewModel from the stored provider and
 * passing it to the module's provideFragment, whose result must not be null. get(),
 * provideFragmentLazy and provideFragment form one chain, each adding a step: reading the fields,
 * reading the provider, then calling the module and checking the result.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragmentProvider.VendorListingFragmentModule;

public final class VendorListingFragmentFactory implements javax.inject.Provider<VendorListingFragment> {
  private final VendorListingFragmentModule module;

  private final javax.inject.Provider<VendorListingViewModel> presenterProvider;

  public VendorListingFragmentFactory(
      VendorListingFragmentModule module, javax.inject.Provider<VendorListingViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VendorListingFragment get() {
    return provideFragmentLazy(module, presenterProvider);
  }

  public static VendorListingFragment provideFragment(
      VendorListingFragmentModule instance, VendorListingViewModel presenter) {
    return Preconditions.checkNotNull(
        instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VendorListingFragmentFactory create(
      VendorListingFragmentModule module, javax.inject.Provider<VendorListingViewModel> presenterProvider) {
    return new VendorListingFragmentFactory(module, presenterProvider);
  }

  /**
   * The view model provider is read only at this point, so building the factory creates nothing.
   */
  public static VendorListingFragment provideFragmentLazy(
      VendorListingFragmentModule instance, javax.inject.Provider<VendorListingViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
