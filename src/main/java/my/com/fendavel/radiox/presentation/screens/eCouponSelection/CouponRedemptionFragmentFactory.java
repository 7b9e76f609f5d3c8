/*
 * Creates a CouponRedemptionFragment from a view model by calling the module's createFragment and
 * rejecting a null result. get() and provideFragmentFromProvider obtain the view model from a
 * provider at call time, while provideFragment accepts one directly; both provider-based paths end
 * in provideFragment.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponSelection;

import dagger.internal.Preconditions;

/**
 * A provider that lazily provides CouponRedemptionFragment with {@link CouponRedemptionViewModel} injected.
 */
public final class CouponRedemptionFragmentFactory implements javax.inject.Provider<CouponRedemptionFragment> {
    private final CouponRedemptionFragmentBuilder.CouponRedemptionModule module;

    private final javax.inject.Provider<CouponRedemptionViewModel> presenterProvider;

    public CouponRedemptionFragmentFactory(CouponRedemptionFragmentBuilder.CouponRedemptionModule module,
            javax.inject.Provider<CouponRedemptionViewModel> presenterProvider) {
      this.module = module;
      this.presenterProvider = presenterProvider;
    }

    @Override
    public CouponRedemptionFragment get() {
      // Each call reads presenterProvider and calls createFragment again; only the component's
      // DoubleCheck wrapper turns this into a single fragment.
      return provideFragment(module, presenterProvider.get());
    }

    /**
     * Static form for callers holding a view model. The module's result is passed to Preconditions.checkNotNull with a
     * message saying null is not allowed.
     */
    public static CouponRedemptionFragment provideFragment(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module, CouponRedemptionViewModel presenter) {
      return Preconditions.checkNotNull(module.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Keeps the module and provider references only; nothing is created here.
     */
    public static CouponRedemptionFragmentFactory create(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module, javax.inject.Provider<CouponRedemptionViewModel> presenterProvider) {
      return new CouponRedemptionFragmentFactory(module, presenterProvider);
    }

    public static CouponRedemptionFragment provideFragmentFromProvider(
            CouponRedemptionFragmentBuilder.CouponRedemptionModule module,
            javax.inject.Provider<CouponRedemptionViewModel> presenterProvider) {
      // Identical to get() for static callers; the provider is read once per call.
      return provideFragment(module, presenterProvider.get());
    }
}
