/*
 * Provides a ScreenEventTracker by reading an AnalyticsTracker from its provider and passing it to
 * AppModule.provideScreenEventTracker. get() delegates to the static resolve, which delegates to
 * the null-checking proxy. No instance is cached, so each get() reads the provider and calls the
 * module anew.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;

public final class ScreenEventTrackerFactory implements Provider<ScreenEventTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ScreenEventTrackerFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenEventTracker get() {
    return resolve(module, analyticsProvider);
  }

  public static ScreenEventTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ScreenEventTrackerFactory(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideScreenEventTracker}. */
  public static ScreenEventTracker resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The provider is read once per call, so the module receives whatever AnalyticsTracker that
    // provider returns at that time.
    return provideScreenEventTracker(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideScreenEventTracker} */
  public static ScreenEventTracker provideScreenEventTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from provideScreenEventTracker turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideScreenEventTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
