/*
 * Assembles the landing screen's dependencies once per instance, from a LandingModule and an
 * AppComponent passed through the nested Builder. The constructor links every provider in
 * dependency order. The view model and fragment providers each cache their first result, so
 * repeated createFragment calls on one component return one fragment built around one view model.
 * App-level services are fetched from AppComponent only when that cached view model is first
 * built. A null from any lookup becomes a NullPointerException.
 */
package my.com.fendavel.radiox.presentation.screens.landing;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import environment.EnvironmentService;
import schedulers.SchedulerProvider;

/**
 * Wires the landing screen: three AppComponent lookups feed StateFactory, whose LandingViewModel feeds
 * PresenterFactory, which yields the LandingFragment.
 */
public final class LandingComponent implements LandingFragmentBuilder.LandingSubcomponent {
  /**
   * Adapters that pull one service from AppComponent per get; they are kept as fields so the
   * factories wired in initialize can capture them.
   */
  private SchedulerProviderProvider schedulerProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private EnvironmentServiceProvider environmentServiceProvider;

  /**
   * Caching wrapper: the first get builds the view model through StateFactory, and later gets
   * return that same object.
   */
  private javax.inject.Provider<LandingViewModel> stateProvider;

  private javax.inject.Provider<LandingFragment> presenterProvider;

  private LandingComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    // The adapters come first because StateFactory captures them by reference, and the fragment
    // provider comes last because it captures stateProvider; swapping the order would hand null
    // into a factory.
    this.schedulerProvider = new SchedulerProviderProvider(builder.component);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);
    this.environmentServiceProvider = new EnvironmentServiceProvider(builder.component);
    this.stateProvider = dagger.internal.DoubleCheck.provider(StateFactory.create(builder.module, schedulerProvider, configRepositoryProvider, environmentServiceProvider));
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(builder.module, stateProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LandingFragment createFragment() {
    // Returns the cached fragment; a second fragment needs a second component built through
    // builder.
    return presenterProvider.get();
  }

  public static final class Builder {
    private LandingFragmentBuilder.LandingModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if either setter was skipped, so a missing dependency
     * surfaces at build time rather than at the first lookup.
     */
    public LandingFragmentBuilder.LandingSubcomponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, LandingFragmentBuilder.LandingModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new LandingComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; a second call replaces the earlier
     * module.
     */
    public Builder setModule(LandingFragmentBuilder.LandingModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * No caching here: each get calls getProvider again and rejects a null result.
   */
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EnvironmentServiceProvider implements javax.inject.Provider<EnvironmentService> {
    private final AppComponent component;

    EnvironmentServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EnvironmentService get() {
      return dagger.internal.Preconditions.checkNotNull(component.getEnvironmentService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
