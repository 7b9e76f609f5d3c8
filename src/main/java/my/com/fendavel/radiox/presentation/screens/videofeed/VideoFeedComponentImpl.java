/*
 * Assembles the video feed screen from a ViewModelFactory module and an AppComponent collected by
 * Builder. The constructor wires a provider chain once. Six nested providers forward AppComponent
 * getters and reject null; VideoFeedPresenterFactory passes their results to the module to build a
 * VideoFeedViewModel, and ProvideVideoFeedFragmentFactory turns that view model into a
 * VideoFeedFragment. Both steps sit behind DoubleCheck, so one component yields one view model and
 * one fragment. Unlike LiveVideoFeedComponentImpl, it also supplies a SearchRepository.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.di.AppComponent;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragmentFactory.VideoFeedComponent;
import schedulers.SchedulerProvider;

public final class VideoFeedComponentImpl implements VideoFeedComponent {
  /**
   * Cached view model provider shared with the fragment factory, so the fragment receives the same
   * view model that the cache holds.
   */
  private Provider<VideoFeedViewModel> feedPresenterProvider;

  private Provider<VideoFeedFragment> fragmentProvider;

  private VideoFeedComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }



  /**
   * Read only inside initialize; each nested provider queries its AppComponent on every get(), so
   * nothing is fetched until the chain is first resolved.
   */
  private PlayerSessionProvider sessionProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private SearchRepositoryProvider searchRepositoryProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private ComponentWcProvider componentWcProvider;

  /**
   * Order matters: all six AppComponent providers must be assigned before
   * VideoFeedPresenterFactory.create takes them, and feedPresenterProvider before
   * ProvideVideoFeedFragmentFactory.create; otherwise null would be captured and the first get()
   * would fail with NullPointerException.
   */
  private void initialize(final Builder builder) {
    this.sessionProvider = new PlayerSessionProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.appComponent);
    this.searchRepositoryProvider = new SearchRepositoryProvider(builder.appComponent);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);
    this.componentWcProvider = new ComponentWcProvider(builder.appComponent);
    // Arguments keep the factory's order of scheduler, config, radio, search, tracker and logger,
    // which matches the order of the createViewModel call.
    this.feedPresenterProvider = DoubleCheck.provider(VideoFeedPresenterFactory.create(builder.module, sessionProvider, configRepositoryProvider, radioRepositoryProvider, searchRepositoryProvider, analyticsServiceProvider, componentWcProvider));
    // Receives the DoubleCheck wrapper rather than the raw presenter factory, so the fragment uses
    // the cached view model.
    this.fragmentProvider = DoubleCheck.provider(ProvideVideoFeedFragmentFactory.create(builder.module, feedPresenterProvider));
  }

  /**
   * The first call builds the view model and then the fragment; later calls return that same
   * fragment.
   */
  @Override
  public VideoFeedFragment createFragment() {
    return fragmentProvider.get();
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns this Builder for
   * chaining; a second call replaces the earlier value.
   */
  public static final class Builder {
    private VideoFeedFragmentFactory.ViewModelFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(VideoFeedFragmentFactory.ViewModelFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoFeedComponent build() {

      // Throws IllegalStateException naming the missing type if either setter was never called;
      // nothing is wired in that case.
      Preconditions.checkBuilderRequirement(module, VideoFeedFragmentFactory.ViewModelFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);

      return new VideoFeedComponentImpl(this);
    }
  }

  /**
   * Supplies the SchedulerProvider from AppComponent.getProvider() on each get(); a null result
   * throws NullPointerException with this message, as in every nested provider here.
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

  /**
   * Feeds getSearchRepository() to VideoFeedPresenterFactory; the live component has no provider
   * for this dependency.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent component;

    SearchRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(component.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backed by getVideoFeedTracker(). A null result fails the same way as in the other
   * nested providers.
   */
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
