/*
 * Wires a SpinAndWheelFragment and its SpinAndWheelViewModel from an AppComponent and a
 * SpinAndWheelModule. initialize turns five AppComponent getters into providers: scheduler, auth
 * repository, config repository, gamification repository and gamification tracker. It hands them
 * with the module to SpinAndWheelViewModel_Factory, then hands the resulting view-model provider
 * to SpinAndWheelFragment_Factory. Both results are DoubleCheck-wrapped, so create builds them on
 * its first call and returns the same fragment afterwards. The builder requires an AppComponent
 * and creates a default module when none is set.
 */
package my.com.fendavel.radiox.presentation.screens.games;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import schedulers.SchedulerProvider;

public final class SpinAndWheelComponentImpl implements SpinAndWheelFragmentComponent.SpinAndWheelSubcomponent {
  /**
   * Each adapter calls its AppComponent getter on every get and caches nothing; the cached
   * view-model provider is their only caller.
   */
  private SpinAndWheelComponentImpl.SchedulerProviderProvider schedulerProviderProvider;
  private SpinAndWheelComponentImpl.AuthRepositoryProvider authRepositoryProvider;
  private SpinAndWheelComponentImpl.ConfigRepositoryProvider configRepositoryProvider;
  private SpinAndWheelComponentImpl.GamificationRepositoryProvider gamificationRepositoryProvider;
  private SpinAndWheelComponentImpl.AnalyticsProvider analyticsProvider;
  /**
   * DoubleCheck-wrapped: built on the first get, then the same instance is returned.
   */
  private Provider<SpinAndWheelViewModel> viewModelProvider;
  private Provider<SpinAndWheelFragment> fragmentProvider;

  private SpinAndWheelComponentImpl(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder builder) {
    this.initialize(builder);
  }

  private void initialize(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder builder) {
    this.schedulerProviderProvider = new SpinAndWheelComponentImpl.SchedulerProviderProvider(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getComponent(builder));
    this.authRepositoryProvider = new SpinAndWheelComponentImpl.AuthRepositoryProvider(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getComponent(builder));
    this.configRepositoryProvider = new SpinAndWheelComponentImpl.ConfigRepositoryProvider(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getComponent(builder));
    this.gamificationRepositoryProvider = new SpinAndWheelComponentImpl.GamificationRepositoryProvider(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getComponent(builder));
    this.analyticsProvider = new SpinAndWheelComponentImpl.AnalyticsProvider(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getComponent(builder));
    // All five adapters must already be assigned here, because create stores the references it
    // receives. The argument order must match the factory's parameters: scheduler, auth, config,
    // gamification repository, tracker.
    this.viewModelProvider = DoubleCheck.provider(SpinAndWheelViewModel_Factory.create(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getModule(builder), this.schedulerProviderProvider, this.authRepositoryProvider, this.configRepositoryProvider, this.gamificationRepositoryProvider, this.analyticsProvider));
    // Follows the view-model line so the fragment factory captures a non-null viewModelProvider.
    this.fragmentProvider = DoubleCheck.provider(SpinAndWheelFragment_Factory.create(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder.getModule(builder), this.viewModelProvider));
  }

  public static SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder builder() {
    return new SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder();
  }

  @Override
  public SpinAndWheelFragment create() {
    // The first call builds the view model and then the fragment; every later call on this
    // component returns that fragment. A null from the module or from any AppComponent getter
    // surfaces here as a NullPointerException.
    return this.fragmentProvider.get();
  }

  public static final class SpinAndWheelComponentBuilder {
    private SpinAndWheelFragmentComponent.SpinAndWheelModule module;
    private AppComponent component;

    private SpinAndWheelComponentBuilder() {
    }

    public SpinAndWheelFragmentComponent.SpinAndWheelSubcomponent build() {

      // If setModule was not called, a new SpinAndWheelModule is created and kept on the builder,
      // so building twice from one builder shares that module.
      if(this.module == null) {
        this.module = new SpinAndWheelFragmentComponent.SpinAndWheelModule();
      }

      // The AppComponent is mandatory; when it is missing, IllegalStateException is thrown and no
      // component is created.
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new SpinAndWheelComponentImpl(this);
    }

    static SpinAndWheelFragmentComponent.SpinAndWheelModule getModule(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder builder) {
      return builder.component;
    }

    /**
     * Rejects null immediately with NullPointerException and returns the builder for chaining.
     */
    public SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder setModule(SpinAndWheelFragmentComponent.SpinAndWheelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SpinAndWheelComponentImpl.SpinAndWheelComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * This screen's analytics come from getGamificationTracker() as a GamificationTracker, not the
   * ScreenEventTracker that the other screens use.
   */
  private static class AnalyticsProvider implements Provider<GamificationTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GamificationTracker get() {
      // A null tracker throws NullPointerException here, when the view model is first built rather
      // than during build.
      return Preconditions.checkNotNull(this.component.getGamificationTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GamificationRepositoryProvider implements Provider<GamificationRepository> {
    private final AppComponent component;

    GamificationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GamificationRepository get() {
      return Preconditions.checkNotNull(this.component.getGamificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      // Looked up on each get; null is rejected with NullPointerException.
      return Preconditions.checkNotNull(this.component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements Provider<UlmAuthRepository> {
    private final AppComponent component;

    AuthRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(this.component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Uses the same getProvider lookup that the event screens use for their scheduler.
      return Preconditions.checkNotNull(this.component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
