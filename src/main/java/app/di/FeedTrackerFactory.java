/*
 * Builds a FeedTracker by resolving an AnalyticsTracker and passing it to
 * AppModule.provideFeedTracker on every get call; nothing is cached.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;

public final class FeedTrackerFactory implements Provider<FeedTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public FeedTrackerFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FeedTracker get() {
    // If analyticsProvider.get throws, the module is not called and the exception propagates to
    // the caller.
    return provideFeedTracker(component, analyticsProvider.get());
  }

  public static FeedTracker provideFeedTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    // A null FeedTracker from the module becomes a NullPointerException carrying the message.
    return Preconditions.checkNotNull(instance.provideFeedTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedTrackerFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new FeedTrackerFactory(component, analyticsProvider);
  }

  /**
   * Same steps as get, made static for use without a factory instance.
   */
  public static FeedTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideFeedTracker(instance, analyticsProvider.get());
  }
}
