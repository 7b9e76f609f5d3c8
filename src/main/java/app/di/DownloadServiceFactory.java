package app.di;

import javax.inject.Provider;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.download.DownloadController;

/**
 * Supplies DownloadController; each get() fetches Context and DownloadManager and calls the module
 * again, nothing cached here.
 */
public final class DownloadServiceFactory implements Provider<DownloadController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public DownloadServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadController get() {
    return provideProxy(module, contextProvider, downloadManagerProvider);
  }

  /**
   * Delegates to AppModule.provideDownloadManager with both values already resolved.
   */
  public static DownloadController provideDownloadService(AppModule instance, Context context,
      DownloadManager downloadManager) {
    return Preconditions.checkNotNull(instance.provideDownloadManager(context, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadServiceFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    return new DownloadServiceFactory(module, contextProvider, downloadManagerProvider);
  }

  public static DownloadController provideProxy(AppModule instance,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    // Context is fetched before DownloadManager, matching the module's parameter order.
    return provideDownloadService(instance, contextProvider.get(), downloadManagerProvider.get());
  }
}
