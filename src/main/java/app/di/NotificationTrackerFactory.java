/*
 * Supplies a NotificationTracker by reading an AnalyticsTracker from its provider and passing it
 * to AppModule.provideNotificationTracker. get, provideProxy and provideNotificationTracker run in
 * that order: the first forwards the stored fields, the second resolves the provider, and the
 * third calls the module. No result is retained, so each get call builds anew through the module.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;

public final class NotificationTrackerFactory implements Provider<NotificationTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public NotificationTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static NotificationTracker provideNotificationTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null module result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNotificationTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new NotificationTrackerFactory(module, analyticsProvider);
  }

  public static NotificationTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideNotificationTracker(instance, analyticsProvider.get());
  }
}
