package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;

/**
 * Builds a FeedTracker from AppModule, fetching the AnalyticsTracker on each get() rather than at
 * construction.
 */
public final class AnalyticsSessionFactory2 implements Provider<FeedTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsSessionFactory2(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FeedTracker get() {
    return provideAnalyticsSession(component, analyticsProvider.get());
  }

  /**
   * A null from provideFeedTracker throws NullPointerException with the message given here instead
   * of reaching callers.
   */
  public static FeedTracker provideAnalyticsSession(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideFeedTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsSessionFactory2 create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsSessionFactory2(component, analyticsProvider);
  }

  public static FeedTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsSession(instance, analyticsProvider.get());
  }
}
