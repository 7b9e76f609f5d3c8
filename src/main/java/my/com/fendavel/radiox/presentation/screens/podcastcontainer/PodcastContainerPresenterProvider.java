/*
 * Builds the container screen's view model by resolving a SchedulerProvider and an
 * AnalyticsTracker from their providers and passing them to the module's createViewModel. get()
 * hands its stored module and providers to providePresenter. That method calls get() on each
 * dependency and forwards the results to proxyProvidesPresenter. Each get() here calls the module
 * again; any caching comes from a caller wrapping this provider.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastContainerPresenterProvider implements Provider<PodcastContainerViewModel> {
  private final PodcastContainerScreen.PodcastContainerModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public PodcastContainerPresenterProvider(PodcastContainerScreen.PodcastContainerModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PodcastContainerViewModel get() {
    return providePresenter(module, schedulerProvider, analyticsProvider);
  }

  public static PodcastContainerPresenterProvider create(PodcastContainerScreen.PodcastContainerModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new PodcastContainerPresenterProvider(module, schedulerProvider, analyticsProvider);
  }

  public static PodcastContainerViewModel providePresenter(PodcastContainerScreen.PodcastContainerModule instance,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The scheduler is resolved before analytics, in argument order; a failure in either stops
    // before the module is called.
    return proxyProvidesPresenter(instance, schedulerProvider.get(), analyticsProvider.get());
  }

  public static PodcastContainerViewModel proxyProvidesPresenter(PodcastContainerScreen.PodcastContainerModule instance,
      SchedulerProvider schedulerProvider, AnalyticsTracker analyticsProvider) {
    // A null view model from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.createViewModel(schedulerProvider, analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
