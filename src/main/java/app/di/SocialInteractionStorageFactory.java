/*
 * Supplies a SocialInteractionStorage by reading a FirebaseFirestore and a LoggerService from
 * their providers and passing both to AppModule.provideFirestoreService. The proxy is named
 * provideSocialInteractionStorage but calls that differently named module method. get() goes
 * through the static resolve to the proxy, and nothing is cached, so each get() reads both
 * providers and calls the module again.
 */
package app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage;

import app.logging.LoggerService;

public final class SocialInteractionStorageFactory implements Provider<SocialInteractionStorage> {
  private final AppModule module;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<LoggerService> clientProvider;

  public SocialInteractionStorageFactory(AppModule module, Provider<FirebaseFirestore> firestoreProvider,
      Provider<LoggerService> clientProvider) {
    this.module = module;
    this.firestoreProvider = firestoreProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SocialInteractionStorage get() {
    return resolve(module, firestoreProvider, clientProvider);
  }

  public static SocialInteractionStorageFactory create(AppModule module,
      Provider<FirebaseFirestore> firestoreProvider, Provider<LoggerService> clientProvider) {
    return new SocialInteractionStorageFactory(module, firestoreProvider, clientProvider);
  }

  /** Reads every provider and delegates to {@link #provideSocialInteractionStorage}. */
  public static SocialInteractionStorage resolve(AppModule instance,
      Provider<FirebaseFirestore> firestoreProvider, Provider<LoggerService> clientProvider) {
    // Arguments are evaluated left to right, so firestoreProvider is read before clientProvider.
    // If either throws, the module is not called.
    return provideSocialInteractionStorage(instance, firestoreProvider.get(), clientProvider.get());
  }

  /** Proxies {@link AppModule#provideFirestoreService} */
  public static SocialInteractionStorage provideSocialInteractionStorage(AppModule instance,
      FirebaseFirestore firestore, LoggerService client) {
    // The module method called here is provideFirestoreService, and a null from it is turned into
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirestoreService(firestore, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
