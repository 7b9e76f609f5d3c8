/*
 * Supplies a DownloadController built by AppModule.provideDownloadController from a Context and an
 * Android DownloadManager. get passes the stored module and both providers to provideProxy, which
 * reads one value from each and calls provideDownloadController. The factory holds no result, so
 * every get call invokes the module method again with freshly read provider values.
 */
package app.di;

import javax.inject.Provider;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.download.DownloadController;

public final class DownloadControllerFactory implements Provider<DownloadController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  public DownloadControllerFactory(AppModule module, Provider<Context> contextProvider,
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
   * Delegates to AppModule.provideDownloadController with both values already resolved.
   */
  public static DownloadController provideDownloadController(AppModule instance, Context context,
      DownloadManager downloadManager) {
    // If the module returns null, Dagger's checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideDownloadController(context, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    return new DownloadControllerFactory(module, contextProvider, downloadManagerProvider);
  }

  public static DownloadController provideProxy(AppModule instance,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    // The context provider is read before the download manager provider; if the first throws, the
    // second is not read.
    return provideDownloadController(instance, contextProvider.get(), downloadManagerProvider.get());
  }
}
