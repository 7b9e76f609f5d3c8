/*
 * Wires the qibla screen. A Builder collects a required QiblaModule and an AppComponent, and
 * initialize creates four adapters that fetch a SchedulerProvider, ConfigRepository,
 * AnalyticsTracker and LocationService from the AppComponent. Those adapters feed
 * QiblaViewModelFactory, whose output feeds QiblaFragmentFactory, each wrapped in DoubleCheck so
 * that one view model and one fragment are built per component on first use. getFragment starts
 * the chain; no view model or fragment exists until then.
 */
package my.com.fendavel.radiox.presentation.screens.qibla;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.location.service.LocationService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaFragmentBuilder.QiblaComponent;
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaFragmentBuilder.QiblaModule;
import schedulers.SchedulerProvider;

/**
 * Component for the qibla screen, built on top of the app component.
 */
public final class QiblaComponentImpl implements QiblaFragmentBuilder.QiblaComponent {
  private CoreServicesProvider coreServicesProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  private LocationServiceProvider locationServiceProvider;

  private javax.inject.Provider<QiblaViewModel> viewModelProvider;

  private javax.inject.Provider<QiblaFragment> fragmentProvider;

  private QiblaComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters must be assigned before the view model factory, and the view model provider
   * before the fragment factory, since the factories keep the references handed to them. Swapping
   * the order would store null and fail on the first getFragment call.
   */
  private void initialize(final Builder builder) {
    this.coreServicesProvider = new CoreServicesProvider(builder.appDependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appDependencies);
    this.analyticsProvider = new AnalyticsProvider(builder.appDependencies);
    this.locationServiceProvider = new LocationServiceProvider(builder.appDependencies);
    // The adapter order matches QiblaViewModelFactory's parameters: schedulers, config, analytics,
    // location. All four types differ, so a misplaced argument fails to compile.
    this.viewModelProvider =
        DoubleCheck.provider(
            QiblaViewModelFactory.create(
                builder.module,
                coreServicesProvider,
                configRepositoryProvider,
                analyticsProvider,
                locationServiceProvider));
    this.fragmentProvider =
        DoubleCheck.provider(QiblaFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public QiblaFragment getFragment() {
    // Repeated calls on one component return the same QiblaFragment, built together with its view
    // model on the first call.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private QiblaModule module;

    private AppComponent appDependencies;

    private Builder() {
    }

    public Builder setModule(QiblaModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppDependencies(AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * Unlike the privacy policy builder, no default module is created here. build throws
     * IllegalStateException unless both setModule and setAppDependencies were called.
     */
    public QiblaComponent build() {
      Preconditions.checkBuilderRequirement(module, QiblaModule.class);
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new QiblaComponentImpl(this);
    }
  }

  private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      // Each adapter calls the AppComponent anew on every get(); a null from the app component
      // throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreServicesProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServicesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationServiceProvider implements javax.inject.Provider<LocationService> {
    private final AppComponent appComponent;

    LocationServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * LocationService comes from the app component, not from this screen's module.
     */
    @Override
    public LocationService get() {
      return Preconditions.checkNotNull(
          appComponent.getLocationService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
