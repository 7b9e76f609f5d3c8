/*
 * Hands out the FirebaseFirestore returned by AppModule.provideFirestore, which takes no
 * dependencies. get(), resolve and the proxy each pass only the module along, and every get()
 * calls the module again.
 */
package app.di;

import javax.inject.Provider;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Preconditions;

public final class FirestoreFactory implements Provider<FirebaseFirestore> {
  private final AppModule module;

  public FirestoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return resolve(module);
  }

  public static FirestoreFactory create(AppModule module) {
    return new FirestoreFactory(module);
  }

  /** Delegates to {@link #provideFirestore}. */
  public static FirebaseFirestore resolve(AppModule instance) {
    return provideFirestore(instance);
  }

  /** Proxies {@link AppModule#provideFirestore} */
  public static FirebaseFirestore provideFirestore(AppModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.provideFirestore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
