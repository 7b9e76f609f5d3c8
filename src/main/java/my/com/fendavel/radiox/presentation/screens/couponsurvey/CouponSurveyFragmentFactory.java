/*
 * Supplies the coupon survey fragment by asking the module to build it from a
 * CouponSurveyViewModel. get() hands the stored view-model provider to proxyProvideFragment, which
 * resolves one view model and passes it to provideFragment. provideFragment calls the module and
 * throws NullPointerException with a message if the module returns null.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey;

public final class CouponSurveyFragmentFactory implements javax.inject.Provider<CouponSurveyFragment> {
  private final CouponSurveyDialogProvider.CouponSurveyModule module;

  private final javax.inject.Provider<CouponSurveyViewModel> presenterProvider;

  public CouponSurveyFragmentFactory(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      javax.inject.Provider<CouponSurveyViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CouponSurveyFragment get() {
    return proxyProvideFragment(module, presenterProvider);
  }

  public static CouponSurveyFragmentFactory create(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      javax.inject.Provider<CouponSurveyViewModel> presenterProvider) {
    return new CouponSurveyFragmentFactory(module, presenterProvider);
  }

  /**
   * The view model is resolved before the module is called, so a failure in presenterProvider
   * surfaces first. With a DoubleCheck-wrapped provider, repeated calls share one view model.
   */
  public static CouponSurveyFragment proxyProvideFragment(
      CouponSurveyDialogProvider.CouponSurveyModule instance,
      javax.inject.Provider<CouponSurveyViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }

  /**
   * Takes a ready view model. Only the module's returned fragment is null-checked, not the
   * presenter argument.
   */
  public static CouponSurveyFragment provideFragment(
      CouponSurveyDialogProvider.CouponSurveyModule instance, CouponSurveyViewModel presenter) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
