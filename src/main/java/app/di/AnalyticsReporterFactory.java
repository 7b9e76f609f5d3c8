package app.di;

import a3.a;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;

/**
 * Builds a GameFeedTracker from AppModule, fetching the AnalyticsTracker on each get() rather than
 * at construction.
 */
public final class AnalyticsReporterFactory implements a<GameFeedTracker> {
  private final AppModule component;

  private final a<AnalyticsTracker> analyticsProvider;

  public AnalyticsReporterFactory(AppModule component,
      a<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GameFeedTracker get() {
    return provideAnalyticsReporter(component, analyticsProvider.get());
  }

  /**
   * A null from provideGameFeedTracker throws NullPointerException with the message given here
   * instead of reaching callers.
   */
  public static GameFeedTracker provideAnalyticsReporter(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideGameFeedTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsReporterFactory create(AppModule component,
      a<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsReporterFactory(component, analyticsProvider);
  }

  public static GameFeedTracker provideInstance(AppModule instance,
      a<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsReporter(instance, analyticsProvider.get());
  }
}
