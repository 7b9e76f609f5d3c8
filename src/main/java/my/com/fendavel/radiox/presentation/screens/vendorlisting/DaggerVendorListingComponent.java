/*
 * Builds the vendor listing screen's objects from an AppComponent and a
 * VendorListingFragmentModule. Four adapters read a SchedulerProvider, ConfigRepository,
 * EventRepository and ScreenEventTracker from the AppComponent. VendorListingPresenterFactory
 * combines them into a VendorListingViewModel, and VendorListingFragmentFactory turns that into a
 * VendorListingFragment. Both steps are wrapped in DoubleCheck, so getFragment() builds the pair
 * once per component and returns the same fragment afterwards. The AppComponent is required, but
 * the module is optional.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragmentProvider.VendorListingFragmentComponent;
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragmentProvider.VendorListingFragmentModule;
import schedulers.SchedulerProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerVendorListingComponent implements VendorListingFragmentComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private EventRepositoryProvider eventRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  // Memoized view model: the first get() builds it, and later calls share that instance.
  private javax.inject.Provider<VendorListingViewModel> presenterProvider;

  private javax.inject.Provider<VendorListingFragment> fragmentProvider;

  private DaggerVendorListingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: the adapters must exist before the presenter factory captures them, and
    // presenterProvider must be set before the fragment factory captures it; a captured null
    // reference would only fail at the first get().
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);

    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

    this.eventRepositoryProvider = new EventRepositoryProvider(builder.appComponent);

    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);

    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            VendorListingPresenterFactory.create(
                builder.module,
                schedulerProviderProvider,
                configRepositoryProvider,
                eventRepositoryProvider,
                analyticsProvider));

    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(VendorListingFragmentFactory.create(builder.module, presenterProvider));
  }

  // The first call creates the view model and the fragment, reading each AppComponent getter once;
  // later calls return the stored fragment.
  @Override
  public VendorListingFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private VendorListingFragmentModule module;

    private AppComponent appComponent;

    private Builder() {}

    public VendorListingFragmentComponent build() {
      // When no module was set, a new VendorListingFragmentModule is created and kept in the
      // builder, so later build() calls on this builder reuse that same module instance.
      if (module == null) {
        this.module = new VendorListingFragmentModule();
      }
      // The AppComponent has no default; if it is missing, build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVendorListingComponent(this);
    }

    /**
     * Passing null throws NullPointerException right away; to use the default module, leave this
     * method uncalled.
     */
    public Builder setModule(VendorListingFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Supplies ScreenEventTracker from getScreenEventTracker(). The getter runs on every
  // get() and nothing is kept. A null result throws NullPointerException with the message shown.
  private static class AnalyticsProvider implements javax.inject.Provider<ScreenEventTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenEventTracker get() {
      return Preconditions.checkNotNull(
          component.getScreenEventTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Each get() calls getEventRepository() again and caches nothing; a null result throws
  // NullPointerException with the message shown.
  private static class EventRepositoryProvider implements javax.inject.Provider<EventRepository> {
    private final AppComponent component;

    EventRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNull(
          component.getEventRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Reads the scheduler from getProvider(), which is called again on each get().
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
