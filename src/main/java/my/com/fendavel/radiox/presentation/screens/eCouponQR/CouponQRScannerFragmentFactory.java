/*
 * Produces a CouponQRScannerFragment by passing a view model from the given provider to the
 * module's createFragment, which must not return null. get() and provideFragmentFromProvider read
 * the provider at call time, while provideFragment takes a view model the caller already holds.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR;

import dagger.internal.Preconditions;

/**
 * A provider that lazily provides CouponQRScannerFragment with {@link CouponQRScannerViewModel} injected.
 */
public final class CouponQRScannerFragmentFactory implements javax.inject.Provider<CouponQRScannerFragment> {
    private final CouponQRScannerComponent.CouponQRScannerFactory module;

    private final javax.inject.Provider<CouponQRScannerViewModel> presenterProvider;

    public CouponQRScannerFragmentFactory(CouponQRScannerComponent.CouponQRScannerFactory module,
            javax.inject.Provider<CouponQRScannerViewModel> presenterProvider) {
      this.module = module;
      this.presenterProvider = presenterProvider;
    }

    @Override
    public CouponQRScannerFragment get() {
      // Reads the view-model provider on each call; with the component's DoubleCheck wrapper, that
      // yields the same view model every time.
      return provideFragment(module, presenterProvider.get());
    }

    /**
     * Static form usable without this provider. The module's result is handed to Preconditions.checkNotNull with a
     * message saying null may not be returned.
     */
    public static CouponQRScannerFragment provideFragment(CouponQRScannerComponent.CouponQRScannerFactory module,
            CouponQRScannerViewModel presenter) {
      return Preconditions.checkNotNull(module.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores both arguments without calling either.
     */
    public static CouponQRScannerFragmentFactory create(CouponQRScannerComponent.CouponQRScannerFactory module,
            javax.inject.Provider<CouponQRScannerViewModel> presenterProvider) {
      return new CouponQRScannerFragmentFactory(module, presenterProvider);
    }

    public static CouponQRScannerFragment provideFragmentFromProvider(
            CouponQRScannerComponent.CouponQRScannerFactory module, javax.inject.Provider<CouponQRScannerViewModel> presenterProvider) {
      // Matches get() for callers without a factory; the provider is read exactly once per call.
      return provideFragment(module, presenterProvider.get());
    }
}
