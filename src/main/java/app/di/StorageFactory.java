package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao;

/**
 * Supplies the DownloadedEpisodeDao from AppModule.getDownloadPodcastDao(). No dependency is
 * fetched.
 */
public final class StorageFactory implements Provider<DownloadedEpisodeDao> {
  private final AppModule component;

  public StorageFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public DownloadedEpisodeDao get() {
    return provideStorage(component);
  }

  /**
   * A null DAO throws NullPointerException here rather than later inside a consumer.
   */
  public static DownloadedEpisodeDao provideStorage(AppModule instance) {
    return Preconditions.checkNotNull(instance.getDownloadPodcastDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageFactory create(AppModule component) {
    return new StorageFactory(component);
  }

  public static DownloadedEpisodeDao provideInstance(AppModule instance) {
    return provideStorage(instance);
  }
}
