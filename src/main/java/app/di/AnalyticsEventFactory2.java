package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.UserProfileTracker;

/**
 * Builds a UserProfileTracker from AppModule, fetching the AnalyticsTracker on each get() rather
 * than at construction.
 */
public final class AnalyticsEventFactory2 implements Provider<UserProfileTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsEventFactory2(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserProfileTracker get() {
    return provideAnalyticsEvent(component, analyticsProvider.get());
  }

  /**
   * A null from provideUserProfileTracker throws NullPointerException with the message given here
   * instead of reaching callers.
   */
  public static UserProfileTracker provideAnalyticsEvent(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideUserProfileTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsEventFactory2 create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsEventFactory2(component, analyticsProvider);
  }

  public static UserProfileTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsEvent(instance, analyticsProvider.get());
  }
}
