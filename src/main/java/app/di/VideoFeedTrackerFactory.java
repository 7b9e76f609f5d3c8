package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.VideoFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

/**
 * Provider of VideoFeedTracker from AppModule.provideVideoFeedTracker. This class caches
 * nothing, so each get() reads analyticsProvider and calls the module again.
 */
public final class VideoFeedTrackerFactory implements Provider<VideoFeedTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public VideoFeedTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public VideoFeedTracker get() {
    return resolve(module, analyticsProvider);
  }

  public static VideoFeedTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new VideoFeedTrackerFactory(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideVideoFeedTracker}. */
  public static VideoFeedTracker resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideVideoFeedTracker(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideVideoFeedTracker} */
  public static VideoFeedTracker provideVideoFeedTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoFeedTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
