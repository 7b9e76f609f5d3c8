/*
 * Supplies a coupon history fragment by taking a view model from the provider it was given and
 * passing it to the module's provideFragment method. The instance get path and the static create
 * and proxy entry points all end in provideCouponHistoryListingFragment, so a null fragment is
 * rejected whichever route a caller takes.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponHistoryListingFragmentFactory implements Provider<CouponHistoryListingFragment> {
  private final CouponHistoryListingBuilder.CouponHistoryListingModule module;

  private final Provider<CouponHistoryListingViewModel> presenterProvider;

  public CouponHistoryListingFragmentFactory(CouponHistoryListingBuilder.CouponHistoryListingModule module,
      Provider<CouponHistoryListingViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CouponHistoryListingFragment get() {
    // Each call asks presenterProvider for a view model again, so whether the fragment gets a
    // shared or a new view model depends on the provider passed in.
    return proxyProvideCouponHistoryListingFragment(module, presenterProvider);
  }

  public static CouponHistoryListingFragmentFactory create(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      Provider<CouponHistoryListingViewModel> presenterProvider) {
    return new CouponHistoryListingFragmentFactory(module, presenterProvider);
  }

  public static CouponHistoryListingFragment proxyProvideCouponHistoryListingFragment(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      Provider<CouponHistoryListingViewModel> presenterProvider) {
    return provideCouponHistoryListingFragment(module, presenterProvider.get());
  }

  public static CouponHistoryListingFragment provideCouponHistoryListingFragment(
      CouponHistoryListingBuilder.CouponHistoryListingModule module,
      CouponHistoryListingViewModel presenter) {
    // A null from provideFragment raises a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
