/*
 * Supplies the LoggerService that AppModule.provideLoggerService builds from a Context and an
 * EnvironmentService. get hands both providers to provideProxy, which resolves them and calls
 * provideLoggerService; that method invokes the module and rejects a null result. No instance is
 * held, so every get call reaches the module again.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import environment.EnvironmentService;

import app.logging.LoggerService;

import dagger.internal.Preconditions;

public final class LoggerServiceFactory implements Provider<LoggerService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EnvironmentService> settingsProvider;

  public LoggerServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoggerService get() {
    return provideProxy(module, contextProvider, settingsProvider);
  }

  public static LoggerService provideProxy(AppModule instance,
      Provider<Context> contextProvider, Provider<EnvironmentService> settingsProvider) {
    // The context provider is read first, then the settings provider.
    return provideLoggerService(instance, contextProvider.get(), settingsProvider.get());
  }

  public static LoggerService provideLoggerService(AppModule instance, Context context,
      EnvironmentService settings) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLoggerService(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoggerServiceFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider) {
    return new LoggerServiceFactory(module, contextProvider, settingsProvider);
  }
}
