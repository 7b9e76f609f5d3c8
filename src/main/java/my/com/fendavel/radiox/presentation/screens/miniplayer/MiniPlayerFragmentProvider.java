/*
 * Creates the mini player fragment by taking a view model from presenterProvider and passing it to
 * the module's createFragment, rejecting a null result. get() forwards the stored module and
 * provider to provideFragmentFromProvider; nothing is cached in this class.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer;

import dagger.internal.Preconditions;

public final class MiniPlayerFragmentProvider implements javax.inject.Provider {
  private final MiniPlayerFragmentFactory.MiniPlayerModule module;

  private final javax.inject.Provider<MiniPlayerViewModel> presenterProvider;

  public MiniPlayerFragmentProvider(MiniPlayerFragmentFactory.MiniPlayerModule module,
      javax.inject.Provider<MiniPlayerViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MiniPlayerFragment provideFragment(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      MiniPlayerViewModel presenter) {
    // Throws NullPointerException if instance is null or if createFragment returns null.
    return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiniPlayerFragmentProvider create(MiniPlayerFragmentFactory.MiniPlayerModule module,
      javax.inject.Provider<MiniPlayerViewModel> presenterProvider) {
    return new MiniPlayerFragmentProvider(module, presenterProvider);
  }

  public static MiniPlayerFragment provideFragmentFromProvider(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      javax.inject.Provider<MiniPlayerViewModel> presenterProvider) {
    // presenterProvider.get() runs before the module call, once for each fragment built.
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public MiniPlayerFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
