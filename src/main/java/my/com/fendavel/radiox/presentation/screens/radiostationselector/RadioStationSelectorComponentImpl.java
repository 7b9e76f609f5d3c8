/*
 * Wires the station selector screen: the builder takes a module and an AppComponent, and
 * initialize links three AppComponent adapters, for schedulers, AnalyticsTracker and config
 * repository, into a presenter factory whose view model feeds a fragment factory. getFragment
 * pulls the whole chain. Both the view model and fragment providers are wrapped in DoubleCheck, so
 * one component creates each at most once and then keeps returning the same instance.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class RadioStationSelectorComponentImpl implements RadioStationSelectorFactory.RadioStationSelectorComponent {
  private RadioStationSelectorSchedulerProviderProvider schedulerProviderProvider;

  private RadioStationSelectorAnalyticsProvider analyticsProvider;

  private RadioStationSelectorConfigRepositoryProvider configRepositoryProvider;

  private Provider<RadioStationSelectorViewModel> presenterProvider;

  private Provider<RadioStationSelectorFragment> fragmentProvider;

  private RadioStationSelectorComponentImpl(RadioStationSelectorComponentBuilder builder) {

    initialize(builder);
  }

  public static RadioStationSelectorComponentBuilder builder() {
    return new RadioStationSelectorComponentBuilder();
  }

  /**
   * Adapters are assigned first because the factory calls below capture these field values; moving
   * a factory call above them would store null and fail only when getFragment() runs.
   */
  private void initialize(final RadioStationSelectorComponentBuilder builder) {
    this.schedulerProviderProvider = new RadioStationSelectorSchedulerProviderProvider(builder.component);
    this.analyticsProvider = new RadioStationSelectorAnalyticsProvider(builder.component);
    this.configRepositoryProvider = new RadioStationSelectorConfigRepositoryProvider(builder.component);
    // Memoized so the adapters consult the AppComponent once per component; if the first creation
    // throws, nothing is cached and the next call tries again.
    this.presenterProvider =
        DoubleCheck.provider(
            RadioStationSelectorPresenterFactory.create(
                builder.radioStationSelectorModule, schedulerProviderProvider, analyticsProvider, configRepositoryProvider));
    // Receives presenterProvider, so the fragment gets the component's single view model.
    this.fragmentProvider =
        DoubleCheck.provider(
            RadioStationSelectorFragmentFactory.create(
                builder.radioStationSelectorModule, presenterProvider));
  }

  /**
   * Example: calling build() twice on one builder gives two components, each with its own
   * fragment, while getFragment() on either returns that component's fragment every time.
   */
  @Override
  public RadioStationSelectorFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class RadioStationSelectorComponentBuilder {
    private RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule;

    private AppComponent component;

    private RadioStationSelectorComponentBuilder() {}

    /**
     * Throws IllegalStateException when either setter was never called; null values are already
     * refused by the setters with NullPointerException.
     */
    public RadioStationSelectorFactory.RadioStationSelectorComponent build() {
      Preconditions.checkBuilderRequirement(radioStationSelectorModule, RadioStationSelectorFactory.RadioStationSelectorModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RadioStationSelectorComponentImpl(this);
    }

    public RadioStationSelectorComponentBuilder setRadioStationSelectorModule(
        RadioStationSelectorFactory.RadioStationSelectorModule radioStationSelectorModule) {
      this.radioStationSelectorModule = Preconditions.checkNotNull(radioStationSelectorModule);
      return this;
    }

    public RadioStationSelectorComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each get() queries the AppComponent anew; a null result throws NullPointerException with the
   * message below.
   */
  private static class RadioStationSelectorSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    RadioStationSelectorSchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains AnalyticsTracker through getAnalyticsTracker(), a different type from the
   * PlaybackTracker the radio profile screen uses.
   */
  private static class RadioStationSelectorAnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent component;

    RadioStationSelectorAnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          component.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioStationSelectorConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    RadioStationSelectorConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
