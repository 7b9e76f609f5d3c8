/*
 * Supplies a WorkerCreator by reading an Android Context from its provider and passing it to
 * AppModule.provideWorkerCreator. get() delegates through the static resolve to the null-checking
 * proxy. Each get() reads the Context provider and calls the module again, since nothing is
 * cached.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;

public final class WorkerCreatorFactory implements Provider<WorkerCreator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WorkerCreatorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkerCreator get() {
    return resolve(module, contextProvider);
  }

  public static WorkerCreatorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new WorkerCreatorFactory(module, contextProvider);
  }

  /** Reads the provider and delegates to {@link #provideWorkerCreator}. */
  public static WorkerCreator resolve(AppModule instance, Provider<Context> contextProvider) {
    return provideWorkerCreator(instance, contextProvider.get());
  }

  /** Proxies {@link AppModule#provideWorkerCreator} */
  public static WorkerCreator provideWorkerCreator(AppModule instance, Context context) {
    // A null WorkerCreator from the module becomes a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideWorkerCreator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
