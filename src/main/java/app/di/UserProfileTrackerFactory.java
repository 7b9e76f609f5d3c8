/*
 * Supplies a UserProfileTracker made by AppModule.provideUserProfileTracker from the
 * AnalyticsTracker that analyticsProvider returns; both steps repeat on every get and nothing is
 * cached.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.UserProfileTracker;

public final class UserProfileTrackerFactory implements Provider<UserProfileTracker> {
  private final AppModule component;

  /**
   * Asked once per get call; any sharing of the AnalyticsTracker across trackers depends on how
   * this provider is bound, not on this class.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  public UserProfileTrackerFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserProfileTracker get() {
    return provideUserProfileTracker(component, analyticsProvider.get());
  }

  public static UserProfileTracker provideUserProfileTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    // Rejects a null module result with a NullPointerException carrying the message.
    return Preconditions.checkNotNull(instance.provideUserProfileTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserProfileTrackerFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new UserProfileTrackerFactory(component, analyticsProvider);
  }

  /**
   * Static equivalent of get for callers without a factory object.
   */
  public static UserProfileTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideUserProfileTracker(instance, analyticsProvider.get());
  }
}
