/*
 * Builds the prayer times container screen's object graph from an AppComponent and a
 * PrayerTimesContainerModule, then hands out its fragment. initialize wraps six AppComponent
 * lookups in small providers: schedulers, config, analytics, prayer times repository, worker
 * creator and location service. It feeds all six to the view model factory, and feeds that view
 * model to the fragment factory. The builder requires both the module and the AppComponent.
 * Building creates no services. The first getFragment call resolves every dependency, and
 * DoubleCheck keeps the view model and fragment, so later calls return the same instances.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer;

import app.di.AppComponent;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.location.service.LocationService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerPrayerTimesContainerComponent implements PrayerTimesContainerSubcomponent.PrayerTimesContainerComponent {
  /**
   * Each of the six adapter fields below asks the AppComponent on every get and keeps nothing
   * itself. They are read only while the cached view model provider is building its view model,
   * which DoubleCheck does once after a successful build.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  private PrayerTimeRepositoryProvider prayerTimeRepositoryProvider;

  private WorkerCreatorProvider workerCreatorProvider;

  private LocationServiceProvider locationServiceProvider;

  /**
   * Cached provider. The first get builds the view model from all six adapters, and later gets
   * return that same object.
   */
  private javax.inject.Provider<PrayerTimesContainerViewModel> containerViewModelProvider;

  /**
   * Cached provider for the fragment. Its first get triggers the view model provider if that has
   * not run yet.
   */
  private javax.inject.Provider<PrayerTimesContainerFragment> fragmentProvider;

  private DaggerPrayerTimesContainerComponent(PrayerTimesContainerComponentBuilder builder) {

    initialize(builder);

  }

  public static PrayerTimesContainerComponentBuilder builder() {
    return new PrayerTimesContainerComponentBuilder();
  }

  /**
   * The six adapters must be assigned before containerViewModelProvider, and that provider before
   * fragmentProvider, because each factory keeps the provider objects passed in. A field still
   * null at that point would fail only later, on the first getFragment call.
   */
  private void initialize(final PrayerTimesContainerComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);

    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

    this.analyticsProvider = new AnalyticsProvider(builder.component);

    this.prayerTimeRepositoryProvider = new PrayerTimeRepositoryProvider(builder.component);

    this.workerCreatorProvider = new WorkerCreatorProvider(builder.component);

    this.locationServiceProvider = new LocationServiceProvider(builder.component);

    this.containerViewModelProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesContainerViewModelFactory
                    .create(builder.module, schedulerProviderProvider, configRepositoryProvider,
                            analyticsProvider, prayerTimeRepositoryProvider, workerCreatorProvider,
                            locationServiceProvider));

    this.fragmentProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesContainerFragmentFactory
                    .create(builder.module, containerViewModelProvider));
  }

  @Override public PrayerTimesContainerFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class PrayerTimesContainerComponentBuilder {
    private PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module;

    private AppComponent component;

    private PrayerTimesContainerComponentBuilder() {
    }

    /**
     * Both inputs are mandatory. If setModule or setComponent was not called,
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so no
     * component is built half-configured.
     */
    public PrayerTimesContainerSubcomponent.PrayerTimesContainerComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, PrayerTimesContainerSubcomponent.PrayerTimesContainerModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerPrayerTimesContainerComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so a null module fails here rather than
     * in build.
     */
    public PrayerTimesContainerComponentBuilder setModule(PrayerTimesContainerSubcomponent.PrayerTimesContainerModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public PrayerTimesContainerComponentBuilder setComponent(AppComponent component) {
      this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each adapter class below turns one AppComponent getter into a Provider. It throws
   * NullPointerException if that getter returns null, which stops the view model from being built
   * with a missing dependency.
   */
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override public AnalyticsTracker get() {
      return dagger.internal.Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PrayerTimeRepositoryProvider implements javax.inject.Provider<PrayerTimesRepository> {
    private final AppComponent component;

    PrayerTimeRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override public PrayerTimesRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getPrayerTimeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WorkerCreatorProvider implements javax.inject.Provider<WorkerCreator> {
    private final AppComponent component;

    WorkerCreatorProvider(AppComponent component) {
      this.component = component;
    }

    @Override public WorkerCreator get() {
      return dagger.internal.Preconditions.checkNotNull(component.getWorkerCreator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationServiceProvider implements javax.inject.Provider<LocationService> {
    private final AppComponent component;

    LocationServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override public LocationService get() {
      return dagger.internal.Preconditions.checkNotNull(component.getLocationService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
