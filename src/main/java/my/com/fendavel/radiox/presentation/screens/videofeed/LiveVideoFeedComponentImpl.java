/*
 * Assembles the live video feed screen from a LiveViewModelFactory module and an AppComponent
 * collected by Builder. The constructor wires a provider chain once. Five nested providers each
 * forward one AppComponent getter and reject null; FeedPresenterFactory feeds their results to the
 * module to build a VideoFeedViewModel, and LiveVideoFeedFragmentFactory turns that view model
 * into a LiveVideoFeedFragment. Both steps sit behind DoubleCheck, so one component yields one
 * view model and one fragment, built on the first createLiveFragment call.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.di.AppComponent;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.livevideofeed.LiveVideoFeedFragment;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.LiveVideoFeedComponent;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.LiveViewModelFactory;
import schedulers.SchedulerProvider;

public final class LiveVideoFeedComponentImpl implements LiveVideoFeedComponent {
  /**
   * Cached view model provider; the fragment factory receives this wrapper rather than the raw
   * FeedPresenterFactory, so the fragment gets the single cached view model.
   */
  private Provider<VideoFeedViewModel> feedPresenterProvider;

  private Provider<LiveVideoFeedFragment> fragmentProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs are checked.
   */
  private LiveVideoFeedComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }



  /**
   * Read only inside initialize; each nested provider queries its AppComponent on every get().
   */
  private PlayerSessionProvider sessionProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private ComponentWcProvider componentWcProvider;

  /**
   * Order matters: the five AppComponent providers must exist before FeedPresenterFactory.create
   * takes them, and feedPresenterProvider must be set before the fragment factory is built, or
   * null would be captured. No AppComponent getter or module method runs here.
   */
  private void initialize(final Builder builder) {
    this.sessionProvider = new PlayerSessionProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.appComponent);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);
    this.componentWcProvider = new ComponentWcProvider(builder.appComponent);
    // DoubleCheck stores the first result of the wrapped factory and returns it on later calls,
    // locking so that concurrent first calls still build only one view model.
    this.feedPresenterProvider = DoubleCheck.provider(FeedPresenterFactory.create(builder.module, sessionProvider, configRepositoryProvider, radioRepositoryProvider, analyticsServiceProvider, componentWcProvider));
    this.fragmentProvider = DoubleCheck.provider(LiveVideoFeedFragmentFactory.create(builder.module, feedPresenterProvider));
  }

  /**
   * The first call builds the view model and then the fragment; later calls return that same
   * fragment.
   */
  @Override
  public LiveVideoFeedFragment createLiveFragment() {
    return fragmentProvider.get();
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the Builder for
   * chaining; calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private LiveViewModelFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(LiveViewModelFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LiveVideoFeedComponent build() {

      // If a setter was never called, checkBuilderRequirement throws IllegalStateException naming
      // the missing type, before any wiring happens.
      Preconditions.checkBuilderRequirement(module, LiveViewModelFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new LiveVideoFeedComponentImpl(this);
    }
  }

  /**
   * Supplies the SchedulerProvider from AppComponent.getProvider() on each get(); a null result
   * throws NullPointerException with this message, and the other four nested providers repeat this
   * for their own getter.
   */
  private static class PlayerSessionProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    PlayerSessionProvider(AppComponent component) {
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

  private static class AnalyticsServiceProvider implements Provider<VideoFeedTracker> {
    private final AppComponent component;

    AnalyticsServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public VideoFeedTracker get() {
      return Preconditions.checkNotNull(component.getVideoFeedTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentWcProvider implements Provider<LoggerService> {
    private final AppComponent component;

    ComponentWcProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LoggerService get() {
      return Preconditions.checkNotNull(component.getLoggerService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
