/*
 * Hands out the system DownloadManager by passing the Context from contextProvider to
 * AppModule.provideSystemDownloadManager each time get is called.
 */
package app.di;

import javax.inject.Provider;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class DownloadManagerFactory implements Provider<DownloadManager> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public DownloadManagerFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The Context is resolved on every call, so any scoping of the Context binding applies there,
    // not in this factory.
    return provideDownloadManager(component, contextProvider.get());
  }

  public static DownloadManager provideDownloadManager(AppModule instance, Context contextProvider) {
    // A null from the module throws NullPointerException here with the message rather than
    // reaching the injected class.
    return Preconditions.checkNotNull(instance.provideSystemDownloadManager(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadManagerFactory create(AppModule component,
      Provider<Context> contextProvider) {
    return new DownloadManagerFactory(component, contextProvider);
  }

  public static DownloadManager provideInstance(AppModule instance,
      Provider<Context> contextProvider) {
    return provideDownloadManager(instance, contextProvider.get());
  }
}
