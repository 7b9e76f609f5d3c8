package app.di;

import a3.a;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Builds the Android DownloadManager through AppModule, taking the Context from its provider on
 * each get().
 */
public final class DownloadManagerFactory implements a<DownloadManager> {
  private final AppModule component;

  private final a<Context> contextProvider;

  public DownloadManagerFactory(AppModule component, a<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(component, contextProvider.get());
  }

  /**
   * A null from provideSystemDownloadManager throws NullPointerException with the message given
   * here.
   */
  public static DownloadManager provideDownloadManager(AppModule instance, Context contextProvider) {
    return Preconditions.checkNotNull(instance.provideSystemDownloadManager(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadManagerFactory create(AppModule component,
      a<Context> contextProvider) {
    return new DownloadManagerFactory(component, contextProvider);
  }

  public static DownloadManager provideInstance(AppModule instance,
      a<Context> contextProvider) {
    return provideDownloadManager(instance, contextProvider.get());
  }
}
