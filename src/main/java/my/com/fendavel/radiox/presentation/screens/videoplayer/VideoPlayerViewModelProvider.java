/*
 * Builds a VideoPlayerViewModel by fetching a SchedulerProvider, a VideoFeedTracker and a
 * RadioRepository from their providers and passing them to VideoPlayerModule.createViewModel. get
 * delegates to provideViewModelFromProviders, which resolves the three providers in that order and
 * forwards them to provideViewModel. provideViewModel rejects a null view model. The class keeps
 * no result, so each get builds a new view model unless the caller wraps it, as the component does
 * with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerFragmentFactory.VideoPlayerModule;
import schedulers.SchedulerProvider;

public final class VideoPlayerViewModelProvider implements Provider<VideoPlayerViewModel> {
  private final VideoPlayerModule module;

  private final Provider<SchedulerProvider> sharedDependencyProvider;

  private final Provider<VideoFeedTracker> analyticsProvider;

  private final Provider<RadioRepository> repositoryProvider;

  public VideoPlayerViewModelProvider(
      VideoPlayerModule module,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<VideoFeedTracker> analyticsProvider,
      Provider<RadioRepository> repositoryProvider) {
    this.module = module;
    this.sharedDependencyProvider = sharedDependencyProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return provideViewModelFromProviders(
            module, sharedDependencyProvider, analyticsProvider, repositoryProvider);
  }

  public static VideoPlayerViewModel provideViewModelFromProviders(
      VideoPlayerModule instance,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<VideoFeedTracker> analyticsProvider,
      Provider<RadioRepository> repositoryProvider) {
    // Each provider is read once per call, in argument order. If any of them throws,
    // createViewModel is never reached.
    return provideViewModel(instance, sharedDependencyProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }

  public static VideoPlayerViewModel provideViewModel(
      VideoPlayerModule instance,
      SchedulerProvider sharedDependency,
      VideoFeedTracker analytics,
      RadioRepository repository) {
    // Throws NullPointerException with the message shown if the module returns null.
    return Preconditions.checkNotNull(instance.createViewModel(sharedDependency, analytics, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoPlayerViewModelProvider create(
      VideoPlayerModule module,
      Provider<SchedulerProvider> sharedDependencyProvider,
      Provider<VideoFeedTracker> analyticsProvider,
      Provider<RadioRepository> repositoryProvider) {
    return new VideoPlayerViewModelProvider(
        module, sharedDependencyProvider, analyticsProvider, repositoryProvider);
  }
}
