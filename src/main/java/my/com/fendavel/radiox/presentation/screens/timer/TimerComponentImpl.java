/*
 * Assembles the sleep-timer TimerFragment and its SleepTimerPresenter from a TimerModule and the
 * application component. initialize makes three adapters that read a SchedulerProvider, a
 * ConfigRepository and an AnalyticsTracker, feeds them to a presenter provider, and feeds that to
 * a fragment provider. Both providers are wrapped in DoubleCheck, so provideFragment on one
 * component returns the same fragment built around the same presenter. The builder needs the
 * application component, and it makes a default module when none is set.
 */
package my.com.fendavel.radiox.presentation.screens.timer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.timer.TimerFragmentFactory.TimerComponent;
import schedulers.SchedulerProvider;

public final class TimerComponentImpl implements TimerComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private Provider<SleepTimerPresenter> viewModelProvider;

  private Provider<TimerFragment> fragmentProvider;

  private TimerComponentImpl(TimerComponentBuilder builder) {

    initialize(builder);
  }

  public static TimerComponentBuilder builder() {
    return new TimerComponentBuilder();
  }

  /**
   * The adapters must be assigned before the presenter provider, and that before the fragment
   * provider, because each create call stores the field values as they are at that moment.
   */
  private void initialize(final TimerComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.dependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.dependencies);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.dependencies);
    // Although the field is named viewModelProvider, it holds the SleepTimerPresenter. The
    // DoubleCheck cache means the three adapters are read only when the presenter is first built,
    // unless that attempt throws and is retried.
    this.viewModelProvider =
        dagger.internal.DoubleCheck.provider(
            TimerViewModelProvider.create(
                builder.module,
                this.schedulerProviderProvider,
                this.configRepositoryProvider,
                this.analyticsServiceProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(TimerFragmentProvider.create(builder.module, viewModelProvider));
  }

  @Override
  public TimerFragment provideFragment() {
    // The first call builds the presenter and then the fragment; later calls return the stored
    // fragment.
    return fragmentProvider.get();
  }

  /**
   * Fetches the AnalyticsTracker from the application component on each get; a null result throws
   * NullPointerException.
   */
  private static class AnalyticsServiceProvider implements Provider<AnalyticsTracker> {
    private final AppComponent dependencies;

    AnalyticsServiceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(dependencies.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the ConfigRepository from the application component on each get; a null result throws
   * NullPointerException.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent dependencies;

    ConfigRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(dependencies.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SchedulerProvider from the application component, read
   * again on every get call.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each build call makes a separate component with its own cached fragment and presenter, using
   * whatever module the builder holds at that time.
   */
  public static final class TimerComponentBuilder {
    private TimerFragmentFactory.TimerModule module;

    private AppComponent dependencies;

    private TimerComponentBuilder() {}

    public TimerComponent build() {
      // A module given to setModule is kept; otherwise a default TimerModule is made here once and
      // reused by later builds.
      if (module == null) {
        this.module = new TimerFragmentFactory.TimerModule();
      }
      // Throws IllegalStateException when setDependencies was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new TimerComponentImpl(this);
    }

    public TimerComponentBuilder setModule(TimerFragmentFactory.TimerModule module) {
      // A null module throws NullPointerException here, so the default in build applies only when
      // setModule is never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TimerComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
