/*
 * Supplies a coupon listing fragment by taking a view model from the provider it was given and
 * passing it to the module's createFragment method. The instance get path and the static create
 * and proxy entry points all reach provideCouponListingFragment, where a null fragment is
 * rejected.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CouponListingFragmentFactory implements Provider<CouponListingFragment> {
  private final CouponListingScreen.CouponListingFactory module;

  private final Provider<CouponListingViewModel> presenterProvider;

  public CouponListingFragmentFactory(CouponListingScreen.CouponListingFactory module,
      Provider<CouponListingViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CouponListingFragment get() {
    return proxyProvideCouponListingFragment(module, presenterProvider);
  }

  public static CouponListingFragmentFactory create(
      CouponListingScreen.CouponListingFactory module,
      Provider<CouponListingViewModel> presenterProvider) {
    return new CouponListingFragmentFactory(module, presenterProvider);
  }

  public static CouponListingFragment proxyProvideCouponListingFragment(
      CouponListingScreen.CouponListingFactory module,
      Provider<CouponListingViewModel> presenterProvider) {
    // The view model is requested on every call, and the module receives whatever that provider
    // returns.
    return provideCouponListingFragment(module, presenterProvider.get());
  }

  public static CouponListingFragment provideCouponListingFragment(
      CouponListingScreen.CouponListingFactory module, CouponListingViewModel presenter) {
    // A null from createFragment raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
