/*
 * Supplies the coupon QR scanner instruction view model by having the module build it from a
 * SchedulerProvider. get() forwards the stored module and SchedulerProvider provider to
 * proxyProvideState. That method resolves one SchedulerProvider and passes it to provideState,
 * which calls the module's provideViewModel. A null result makes provideState throw
 * NullPointerException with a message. The fragment factory consumes this provider as its
 * view-model source.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction;

import schedulers.SchedulerProvider;

public final class ScannerInstructionStateFactory implements javax.inject.Provider<CouponQrScannerInstructionViewModel> {
  private final CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module;

  private final javax.inject.Provider<SchedulerProvider> sourceProvider;

  public ScannerInstructionStateFactory(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CouponQrScannerInstructionViewModel get() {
    return proxyProvideState(module, sourceProvider);
  }

  public static ScannerInstructionStateFactory create(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module,
      javax.inject.Provider<SchedulerProvider> sourceProvider) {
    return new ScannerInstructionStateFactory(module, sourceProvider);
  }

  /**
   * Each call pulls a fresh value from sourceProvider. In DaggerScannerInstructionComponent that
   * provider rereads the AppComponent and throws if it returns null.
   */
  public static CouponQrScannerInstructionViewModel proxyProvideState(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule instance,
      javax.inject.Provider<SchedulerProvider> sourceProvider) {
    return provideState(instance, sourceProvider.get());
  }

  /**
   * The null check guards only the module's returned view model, not the source argument.
   */
  public static CouponQrScannerInstructionViewModel provideState(
      CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule instance, SchedulerProvider source) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideViewModel(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
