/*
 * Provides a GamificationTracker by reading an AnalyticsTracker from its provider and passing it
 * to AppModule.provideGamificationTracker. get() delegates to the static resolve, which delegates
 * to the null-checking proxy. No result is cached, so every get() repeats both the provider read
 * and the module call.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;

public final class GamificationTrackerFactory implements Provider<GamificationTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public GamificationTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GamificationTracker get() {
    return resolve(module, analyticsProvider);
  }

  public static GamificationTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new GamificationTrackerFactory(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideGamificationTracker}. */
  public static GamificationTracker resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The provider is read once per call, so the module receives whatever AnalyticsTracker that
    // provider returns at that time.
    return provideGamificationTracker(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideGamificationTracker} */
  public static GamificationTracker provideGamificationTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from provideGamificationTracker turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGamificationTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
