package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;

/**
 * Builds a StickerTracker from AppModule, fetching the AnalyticsTracker on each get() rather than
 * at construction.
 */
public final class AnalyticsUserFactory implements Provider<StickerTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsUserFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StickerTracker get() {
    return provideAnalyticsUser(component, analyticsProvider.get());
  }

  /**
   * A null from provideStickerTracker throws NullPointerException with the message given here
   * instead of reaching callers.
   */
  public static StickerTracker provideAnalyticsUser(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideStickerTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsUserFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsUserFactory(component, analyticsProvider);
  }

  public static StickerTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsUser(instance, analyticsProvider.get());
  }
}
