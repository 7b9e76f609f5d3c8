/*
 * Wires the video player screen from a VideoPlayerModule and an AppComponent, both set on the
 * builder. Three small adapters read the scheduler provider, VideoFeedTracker and RadioRepository
 * from the AppComponent. Their values feed a view-model provider, and its view model feeds a
 * fragment provider. Both of those providers are wrapped in Dagger's DoubleCheck, so one component
 * instance builds one view model and one fragment and returns that fragment on every getFragment
 * call. Nothing is built until getFragment is first called.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragmentFactory.VideoPlayerFragmentBuilder;
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragmentFactory.VideoPlayerModule;
import schedulers.SchedulerProvider;

public final class VideoPlayerComponentImpl implements VideoPlayerFragmentFactory.VideoPlayerFragmentBuilder {
  /**
   * Cached provider: its first get builds the view model from the three AppComponent adapters, and
   * later gets return that same instance.
   */
  private Provider<VideoPlayerViewModel> viewModelProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsProvider analyticsProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private Provider<VideoPlayerFragment> fragmentProvider;

  private VideoPlayerComponentImpl(VideoPlayerComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Runs once, from the constructor. The adapters are made first, then viewModelProvider, then
   * fragmentProvider, because each create call stores the field values passed to it at that
   * moment.
   */
  private void initialize(final VideoPlayerComponentBuilder builder) {

    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.component);
    this.viewModelProvider =
        DoubleCheck.provider(
            VideoPlayerViewModelProvider.create(
                builder.module,
                schedulerProviderProvider,
                analyticsProvider,
                radioRepositoryProvider));
    this.fragmentProvider =
        DoubleCheck.provider(VideoPlayerFragmentProvider.create(builder.module, viewModelProvider));
  }

  public static VideoPlayerComponentBuilder builder() {
    return new VideoPlayerComponentBuilder();
  }

  @Override
  public VideoPlayerFragment getFragment() {
    // The first call runs the whole chain: the AppComponent getters, then createViewModel, then
    // createFragment. Every later call returns the cached fragment.
    return fragmentProvider.get();
  }

  /**
   * Adapts AppComponent.getProvider to a Provider. It does no caching itself, but it is read only
   * when the cached view model is first built.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(dependencies.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<VideoFeedTracker> {
    private final AppComponent dependencies;

    AnalyticsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public VideoFeedTracker get() {
      return Preconditions.checkNotNull(dependencies.getVideoFeedTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent dependencies;

    RadioRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(dependencies.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class VideoPlayerComponentBuilder {
    private VideoPlayerModule module;

    private AppComponent component;

    private VideoPlayerComponentBuilder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped, so a component never exists with
     * a null module or AppComponent.
     */
    public VideoPlayerFragmentBuilder build() {
      Preconditions.checkBuilderRequirement(module, VideoPlayerModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);

      return new VideoPlayerComponentImpl(this);
    }

    public VideoPlayerComponentBuilder setModule(VideoPlayerModule module) {
      // Rejects null here with NullPointerException rather than letting it surface later at build
      // or get. Each setter returns the builder so calls can be chained.
      this.module = Preconditions.checkNotNull(module);

      return this;
    }

    public VideoPlayerComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);

      return this;
    }
  }
}
