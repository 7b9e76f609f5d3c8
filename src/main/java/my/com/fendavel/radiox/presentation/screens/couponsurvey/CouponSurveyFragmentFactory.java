package my.com.fendavel.radiox.presentation.screens.couponsurvey;

/**
 * Supplies the coupon survey fragment from the module, taking its view model from
 * presenterProvider each time get() runs.
 */
public final class CouponSurveyFragmentFactory implements a3.a<CouponSurveyFragment> {
  private final CouponSurveyDialogProvider.CouponSurveyModule module;

  private final a3.a<CouponSurveyViewModel> presenterProvider;

  public CouponSurveyFragmentFactory(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      a3.a<CouponSurveyViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CouponSurveyFragment get() {
    return proxyProvideFragment(module, presenterProvider);
  }

  public static CouponSurveyFragmentFactory create(
      CouponSurveyDialogProvider.CouponSurveyModule module,
      a3.a<CouponSurveyViewModel> presenterProvider) {
    return new CouponSurveyFragmentFactory(module, presenterProvider);
  }

  public static CouponSurveyFragment proxyProvideFragment(
      CouponSurveyDialogProvider.CouponSurveyModule instance,
      a3.a<CouponSurveyViewModel> presenterProvider) {
    // The view model is fetched per call, so constructing this factory never invokes
    // presenterProvider.
    return provideFragment(instance, presenterProvider.get());
  }

  public static CouponSurveyFragment provideFragment(
      CouponSurveyDialogProvider.CouponSurveyModule instance, CouponSurveyViewModel presenter) {
    // The module's fragment reaches callers only after this check with the null-return message.
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
