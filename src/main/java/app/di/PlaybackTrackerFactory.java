/*
 * Supplies a PlaybackTracker by reading an AnalyticsTracker from its provider and handing it to
 * AppModule.providePlaybackTracker. get delegates to provideProxy, which resolves the provider and
 * calls providePlaybackTracker. Nothing is stored, so every get call reaches the module again.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;

public final class PlaybackTrackerFactory implements Provider<PlaybackTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public PlaybackTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PlaybackTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static PlaybackTracker providePlaybackTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providePlaybackTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlaybackTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new PlaybackTrackerFactory(module, analyticsProvider);
  }

  public static PlaybackTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The provider is read once per call, before the module runs.
    return providePlaybackTracker(instance, analyticsProvider.get());
  }
}
