/*
 * Wires the cast device list screen. A Builder collects a FragmentModule and an AppComponent, and
 * initialize builds small providers that read from AppComponent, then chains them into a view
 * model provider and a fragment provider. Both chained providers are wrapped with DoubleCheck, so
 * getFragment creates the fragment on its first call and returns that same instance afterwards,
 * and the view model is built at most once per component. The AppComponent getters are reached
 * only when that view model is first built.
 */
package my.com.fendavel.radiox.presentation.screens.cast;

import cast.CastDeviceStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService;
import schedulers.SchedulerProvider;

public final class DaggerCastComponent implements CastDeviceListFragmentFactory.FragmentComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private CastDeviceStoreProvider castDeviceStoreProvider;

  private AnalyticsProvider analyticsProvider;

  private Provider<CastDeviceListViewModel> castViewModelProvider;

  private Provider<CastDeviceListFragment> castFragmentProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * and component are set.
   */
  private DaggerCastComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order here matters. The three AppComponent-backed providers must exist before the view
   * model provider captures them, and the view model provider must exist before the fragment
   * provider. In any other order, create would receive null references.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.castDeviceStoreProvider = new CastDeviceStoreProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    // DoubleCheck keeps the first view model it gets, so the fragment and any later lookup share
    // one instance.
    this.castViewModelProvider = DoubleCheck.provider(CastDeviceListViewModelFactory.create(builder.module, schedulerProviderProvider, castDeviceStoreProvider, analyticsProvider));
    this.castFragmentProvider = DoubleCheck.provider(CastDeviceListFragmentProvider.create(builder.module, castViewModelProvider));
  }

  @Override
  public CastDeviceListFragment getFragment() {
    return castFragmentProvider.get();
  }

  public static final class Builder {
    private CastDeviceListFragmentFactory.FragmentModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a setter was never called, so a
     * component is never built with a null module or AppComponent.
     */
    public CastDeviceListFragmentFactory.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, CastDeviceListFragmentFactory.FragmentModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerCastComponent(this);
    }

    public Builder setModule(CastDeviceListFragmentFactory.FragmentModule module) {
      // A null argument fails here with a NullPointerException, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Asks AppComponent on every call. Caching happens one level up, in the DoubleCheck-wrapped
      // view model provider.
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CastDeviceStoreProvider implements Provider<CastDeviceStore> {
    private final AppComponent component;

    CastDeviceStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CastDeviceStore get() {
      return Preconditions.checkNotNull(component.getCastDeviceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<CastingAnalyticsService> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CastingAnalyticsService get() {
      return Preconditions.checkNotNull(component.getCastingAnalyticsService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
