/*
 * Supplies a DateOfBirthTracker by taking the AnalyticsTracker from its provider and handing it to
 * AppModule.provideDateOfBirthTracker. get delegates to provideProxy, which resolves the provider
 * and calls provideDateOfBirthTracker. The result is not kept, so each get reaches the module
 * again.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker;

public final class DateOfBirthTrackerFactory implements Provider<DateOfBirthTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public DateOfBirthTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DateOfBirthTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static DateOfBirthTracker provideDateOfBirthTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from the module is turned into a NullPointerException with this message, so this path
    // never hands out null.
    return Preconditions.checkNotNull(instance.provideDateOfBirthTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DateOfBirthTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new DateOfBirthTrackerFactory(module, analyticsProvider);
  }

  public static DateOfBirthTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideDateOfBirthTracker(instance, analyticsProvider.get());
  }
}
