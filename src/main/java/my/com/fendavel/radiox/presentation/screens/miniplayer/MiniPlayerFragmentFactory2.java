package my.com.fendavel.radiox.presentation.screens.miniplayer;

import dagger.internal.Preconditions;

/**
 * Creates the mini player fragment through module.createFragment, not provideFragment, using the
 * presenter from presenterProvider.
 */
public final class MiniPlayerFragmentFactory2 implements a3.a {
  private final MiniPlayerFragmentFactory.MiniPlayerModule module;

  private final a3.a<MiniPlayerViewModel> presenterProvider;

  public MiniPlayerFragmentFactory2(MiniPlayerFragmentFactory.MiniPlayerModule module,
      a3.a<MiniPlayerViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MiniPlayerFragment provideFragment(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      MiniPlayerViewModel presenter) {
    // A null fragment from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MiniPlayerFragmentFactory2 create(MiniPlayerFragmentFactory.MiniPlayerModule module,
      a3.a<MiniPlayerViewModel> presenterProvider) {
    return new MiniPlayerFragmentFactory2(module, presenterProvider);
  }

  public static MiniPlayerFragment provideFragmentFromProvider(MiniPlayerFragmentFactory.MiniPlayerModule instance,
      a3.a<MiniPlayerViewModel> presenterProvider) {
    // The presenter is obtained before the module is called, so presenter failures surface first.
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public MiniPlayerFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
