/*
 * Creates a GameFeedTracker from the AnalyticsTracker supplied by analyticsProvider, through
 * AppModule.provideGameFeedTracker, on every get, and keeps no instance between calls.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;

public final class GameFeedTrackerFactory implements Provider<GameFeedTracker> {
  private final AppModule component;

  /**
   * Resolved once per get call; whether the same tracker comes back each time depends on how this
   * provider is bound.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  public GameFeedTrackerFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GameFeedTracker get() {
    return provideGameFeedTracker(component, analyticsProvider.get());
  }

  public static GameFeedTracker provideGameFeedTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    // Rejects a null module result with NullPointerException, so injected users never see null.
    return Preconditions.checkNotNull(instance.provideGameFeedTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFeedTrackerFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new GameFeedTrackerFactory(component, analyticsProvider);
  }

  /**
   * Static route to the same result, taking the module and provider as arguments.
   */
  public static GameFeedTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideGameFeedTracker(instance, analyticsProvider.get());
  }
}
