/*
 * Supplies the coupon QR scanner instruction fragment by having the module build it from a view
 * model. get() passes the stored view-model provider to proxyProvidePresenter, which pulls one
 * view model and hands it to providePresenter. providePresenter calls the module's provideFragment
 * and throws NullPointerException with a message if that returns null. The static create() and the
 * two static helpers let callers use either a provider or a ready view model.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction;

public final class ScannerInstructionFragmentFactory implements javax.inject.Provider<CouponQrScannerInstructionFragment> {
  private final CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module;

  private final javax.inject.Provider<CouponQrScannerInstructionViewModel> stateProvider;

  public ScannerInstructionFragmentFactory(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module,
      javax.inject.Provider<CouponQrScannerInstructionViewModel> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public CouponQrScannerInstructionFragment get() {
    return proxyProvidePresenter(module, stateProvider);
  }

  public static ScannerInstructionFragmentFactory create(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module,
      javax.inject.Provider<CouponQrScannerInstructionViewModel> stateProvider) {
    return new ScannerInstructionFragmentFactory(module, stateProvider);
  }

  /**
   * The view model is resolved first, so an exception from stateProvider stops the call before the
   * module is touched. When stateProvider is a DoubleCheck wrapper, every call receives the same
   * view model.
   */
  public static CouponQrScannerInstructionFragment proxyProvidePresenter(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule instance,
      javax.inject.Provider<CouponQrScannerInstructionViewModel> stateProvider) {
    return providePresenter(instance, stateProvider.get());
  }

  /**
   * Takes a ready view model, with no provider involved. The null check covers only the module's
   * returned fragment, not the state argument.
   */
  public static CouponQrScannerInstructionFragment providePresenter(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule instance, CouponQrScannerInstructionViewModel state) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideFragment(state), "Cannot return null from a non-@Nullable @Provides method");
  }
}
