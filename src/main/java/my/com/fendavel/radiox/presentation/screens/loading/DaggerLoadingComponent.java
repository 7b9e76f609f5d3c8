/*
 * Assembles the loading screen's object graph. A builder collects an AppComponent and an optional
 * LoadingModule, and the component wraps each of eight AppComponent getters in a Provider. Those
 * providers feed LoadingViewModelFactory, whose result is memoized and handed to
 * LoadingFragmentFactory, whose result is memoized again, so getFragment hands out one fragment
 * per component instance. Shared dependencies are fetched from the AppComponent each time a
 * provider is asked, while the view model and fragment are built lazily on the first getFragment
 * call. Construction must go through builder().build(), which applies defaults and checks before
 * the constructor runs initialize.
 */
package my.com.fendavel.radiox.presentation.screens.loading;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import environment.EnvironmentService;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.loading.LoadingFragmentBuilder.LoadingModule;
import schedulers.SchedulerProvider;

public final class DaggerLoadingComponent implements LoadingFragmentBuilder.LoadingComponent {
  /**
   * Adapters over the AppComponent getters; each is set once in initialize and never reassigned.
   */
  private SchedulerProviderProvider schedulerProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private LoggerServiceProvider loggerServiceProvider;

  private EnvironmentServiceProvider environmentServiceProvider;

  private AnalyticsProvider analyticsProvider;

  private EventRepositoryProvider eventRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  /**
   * Memoized via DoubleCheck, so the view model is built at most once for this component and is
   * shared by the fragment.
   */
  private Provider<LoadingViewModel> viewModelProvider;

  /**
   * Also memoized, so repeated getFragment calls return the same fragment instance.
   */
  private Provider<LoadingFragment> fragmentProvider;

  /**
   * Private so that only build() can construct the component, after the module default and the
   * AppComponent check have run.
   */
  private DaggerLoadingComponent(LoadingComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for {@link DaggerLoadingComponent}.
   */
  public static LoadingComponentBuilder builder() {
    return new LoadingComponentBuilder();
  }

  /**
   * Wires providers bottom-up: dependency adapters first, then the view model factory that
   * captures them, then the fragment factory that captures the view model provider. Each factory
   * holds the provider objects, not their values, so assigning a field after its consumer would
   * hand the consumer null and fail with NullPointerException on first use. No dependency is
   * resolved here; work starts on the first getFragment call.
   */
  private void initialize(final LoadingComponentBuilder builder) {
    this.schedulerProvider = new SchedulerProviderProvider(LoadingComponentBuilder.getComponent(builder));
    this.configRepositoryProvider = new ConfigRepositoryProvider(LoadingComponentBuilder.getComponent(builder));
    this.authRepositoryProvider = new AuthRepositoryProvider(LoadingComponentBuilder.getComponent(builder));
    this.loggerServiceProvider = new LoggerServiceProvider(LoadingComponentBuilder.getComponent(builder));
    this.environmentServiceProvider = new EnvironmentServiceProvider(LoadingComponentBuilder.getComponent(builder));
    this.analyticsProvider = new AnalyticsProvider(LoadingComponentBuilder.getComponent(builder));
    this.eventRepositoryProvider = new EventRepositoryProvider(LoadingComponentBuilder.getComponent(builder));
    this.radioRepositoryProvider = new RadioRepositoryProvider(LoadingComponentBuilder.getComponent(builder));
    // The adapters go in the order LoadingViewModelFactory.create expects: scheduler, config,
    // auth, logger, environment, analytics, event, radio; the factory matches them by position.
    this.viewModelProvider = DoubleCheck.provider(LoadingViewModelFactory.create(LoadingComponentBuilder.getModule(builder), schedulerProvider, configRepositoryProvider, authRepositoryProvider, loggerServiceProvider, environmentServiceProvider, analyticsProvider, eventRepositoryProvider, radioRepositoryProvider));
    // Must follow the view model line; the same builder module instance is given to both
    // factories.
    this.fragmentProvider = DoubleCheck.provider(LoadingFragmentFactory.create(LoadingComponentBuilder.getModule(builder), viewModelProvider));
  }

  @Override
  public LoadingFragment getFragment() {
    // The first call runs the chain: the fragment factory asks the memoized view model provider,
    // which calls all eight AppComponent getters and the module. Later calls return the cached
    // fragment without touching the AppComponent.
    return fragmentProvider.get();
  }

  /**
   * Both setters reject null at once with NullPointerException, so a field stays null only if its
   * setter was never called.
   */
  public static final class LoadingComponentBuilder {
    private LoadingModule module;

    private AppComponent component;

    private LoadingComponentBuilder() {
    }

    public LoadingComponentBuilder setModule(LoadingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoadingComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public LoadingFragmentBuilder.LoadingComponent build() {
      // The module falls back to a default instance; the app component is required
      if (module == null) {
        this.module = new LoadingModule();
      }
      // Throws IllegalStateException when setComponent was never called, before any component
      // object is made.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerLoadingComponent(this);
    }

    /**
     * These static accessors let the enclosing component read the builder's fields during
     * initialize.
     */
    static LoadingModule getModule(LoadingComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(LoadingComponentBuilder builder) {
      return builder.component;
    }
  }

  /**
   * Each adapter below follows the same pattern: every get() calls the matching AppComponent
   * getter anew, caches nothing, and turns a null result into a NullPointerException with the
   * given message.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements Provider<UlmAuthRepository> {
    private final AppComponent component;

    AuthRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoggerServiceProvider implements Provider<LoggerService> {
    private final AppComponent component;

    LoggerServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LoggerService get() {
      return Preconditions.checkNotNull(component.getLoggerService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EnvironmentServiceProvider implements Provider<EnvironmentService> {
    private final AppComponent component;

    EnvironmentServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EnvironmentService get() {
      return Preconditions.checkNotNull(component.getEnvironmentService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventRepositoryProvider implements Provider<EventRepository> {
    private final AppComponent component;

    EventRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNull(component.getEventRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent component;

    RadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(component.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
