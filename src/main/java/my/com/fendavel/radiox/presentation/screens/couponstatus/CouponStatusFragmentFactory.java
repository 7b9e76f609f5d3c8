/*
 * Supplies the coupon status dialog fragment by asking the module to build it from a
 * CouponStatusViewModel. get() hands the stored view-model provider to proxyProvideFragment, which
 * resolves one view model and passes it to provideFragment. provideFragment calls the module and
 * throws NullPointerException with a message if the module returns null.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus;

public final class CouponStatusFragmentFactory implements javax.inject.Provider<CouponStatusDialogFragment> {
  private final CouponStatusDialogProvider.CouponStatusModule module;

  private final javax.inject.Provider<CouponStatusViewModel> presenterProvider;

  public CouponStatusFragmentFactory(
      CouponStatusDialogProvider.CouponStatusModule module,
      javax.inject.Provider<CouponStatusViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CouponStatusDialogFragment get() {
    return proxyProvideFragment(module, presenterProvider);
  }

  public static CouponStatusFragmentFactory create(
      CouponStatusDialogProvider.CouponStatusModule module,
      javax.inject.Provider<CouponStatusViewModel> presenterProvider) {
    return new CouponStatusFragmentFactory(module, presenterProvider);
  }

  /**
   * The view model is resolved before the module is called, so a failure in presenterProvider
   * surfaces first. With a DoubleCheck-wrapped provider, repeated calls share one view model.
   */
  public static CouponStatusDialogFragment proxyProvideFragment(
      CouponStatusDialogProvider.CouponStatusModule instance,
      javax.inject.Provider<CouponStatusViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }

  /**
   * Takes a ready view model. Only the module's returned fragment is null-checked, not the
   * presenter argument.
   */
  public static CouponStatusDialogFragment provideFragment(
      CouponStatusDialogProvider.CouponStatusModule instance, CouponStatusViewModel presenter) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
