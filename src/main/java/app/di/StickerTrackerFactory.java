/*
 * Builds a StickerTracker by passing the AnalyticsTracker from analyticsProvider into
 * AppModule.provideStickerTracker on each get; no tracker is kept between calls.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;

public final class StickerTrackerFactory implements Provider<StickerTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public StickerTrackerFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StickerTracker get() {
    // analyticsProvider is resolved first; if it throws, the module is never called and the
    // exception reaches the caller.
    return provideStickerTracker(component, analyticsProvider.get());
  }

  public static StickerTracker provideStickerTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    // A null StickerTracker from the module causes a NullPointerException with the message here.
    return Preconditions.checkNotNull(instance.provideStickerTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StickerTrackerFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new StickerTrackerFactory(component, analyticsProvider);
  }

  /**
   * Static counterpart of get, taking the module and provider as arguments.
   */
  public static StickerTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideStickerTracker(instance, analyticsProvider.get());
  }
}
