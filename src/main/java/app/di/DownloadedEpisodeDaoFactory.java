/*
 * Supplies a DownloadedEpisodeDao taken from AppModule.getDownloadPodcastDao, with no other
 * dependencies and no caching.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao;

public final class DownloadedEpisodeDaoFactory implements Provider<DownloadedEpisodeDao> {
  private final AppModule component;

  public DownloadedEpisodeDaoFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public DownloadedEpisodeDao get() {
    return provideDownloadedEpisodeDao(component);
  }

  public static DownloadedEpisodeDao provideDownloadedEpisodeDao(AppModule instance) {
    // The module getter has a different name from this method; its result is null-checked, so a
    // null throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.getDownloadPodcastDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadedEpisodeDaoFactory create(AppModule component) {
    return new DownloadedEpisodeDaoFactory(component);
  }

  /**
   * Static form of get for callers without a factory instance.
   */
  public static DownloadedEpisodeDao provideInstance(AppModule instance) {
    return provideDownloadedEpisodeDao(instance);
  }
}
