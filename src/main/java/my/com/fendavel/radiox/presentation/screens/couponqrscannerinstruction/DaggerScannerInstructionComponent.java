/*
 * Builds the objects for the coupon QR scanner instruction screen from an AppComponent and a
 * module. The Builder collects both inputs, and build() hands it to the private constructor. The
 * constructor then wires three providers in a chain. The first reads the SchedulerProvider from
 * the AppComponent. The second has the module make the view model from that SchedulerProvider. The
 * third has the module make the fragment from that view model. The view-model and fragment
 * providers are wrapped by Dagger's DoubleCheck, so one component instance builds at most one of
 * each and hands that same instance back on later calls.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class DaggerScannerInstructionComponent implements CouponQrScannerInstructionFactory.ComponentBuilder {

  /**
   * Adapter over the AppComponent that stateFactory pulls its SchedulerProvider from.
   */
  private ScannerInstructionDependencyProvider scannerDependencyProvider;

  private javax.inject.Provider<CouponQrScannerInstructionViewModel> stateFactory;

  private javax.inject.Provider<CouponQrScannerInstructionFragment> fragmentProvider;

  public static final class Builder {
    private CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module;

    private AppComponent dependencies;

    private Builder() {
    }

    public CouponQrScannerInstructionFactory.ComponentBuilder build() {
      // A missing module is not an error here; a default one is created. The AppComponent, by
      // contrast, must have been set, or checkBuilderRequirement throws IllegalStateException.
      if (this.module == null) {
        this.module = new CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
      return new DaggerScannerInstructionComponent(this);
    }

    public Builder module(CouponQrScannerInstructionFactory.CouponQrScannerInstructionModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CouponQrScannerInstructionFragment getFragment() {
    // Each call goes through fragmentProvider, and this class keeps no copy of the returned
    // fragment.
    return fragmentProvider.get();
  }

  private DaggerScannerInstructionComponent(Builder builder) {

    initialize(builder);
  }

  private void initialize(final Builder builder) {

    this.scannerDependencyProvider =
        new ScannerInstructionDependencyProvider(builder.dependencies);
    // This must follow scannerDependencyProvider and precede fragmentProvider. Each create()
    // captures the field's value at that moment, so reordering would pass null.
    this.stateFactory =
        dagger.internal.DoubleCheck.provider(ScannerInstructionStateFactory.create(builder.module, scannerDependencyProvider));
    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
            ScannerInstructionFragmentFactory.create(builder.module, stateFactory));
  }

  /**
   * Each get() asks the AppComponent again and throws NullPointerException with the given message
   * on a null result. Because stateFactory is wrapped by DoubleCheck, in practice it is called
   * once per component.
   */
  private static class ScannerInstructionDependencyProvider
      implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    ScannerInstructionDependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
