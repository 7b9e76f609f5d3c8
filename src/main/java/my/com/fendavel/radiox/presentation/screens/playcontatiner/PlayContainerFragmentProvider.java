/*
 * Builds a PlayContainerFragment by asking the module's provideFragment for one and passing it a
 * view model taken from the held provider. get() goes through providePresenterFromProvider, which
 * resolves the view model first, and then through providePresenter, which rejects a null fragment.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner;

import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragmentFactory.PlayContainerModule;

public final class PlayContainerFragmentProvider implements javax.inject.Provider {
  private final PlayContainerModule module;

  /**
   * Supplies the PlayContainerViewModel; it is read only when get() runs, not at construction.
   */
  private final javax.inject.Provider<PlayContainerViewModel> repositoryProvider;

  public PlayContainerFragmentProvider(PlayContainerModule module,
      javax.inject.Provider<PlayContainerViewModel> repositoryProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlayContainerFragment get() {
    return providePresenterFromProvider(this.module, this.repositoryProvider);
  }

  public static PlayContainerFragment providePresenter(PlayContainerModule module,
      PlayContainerViewModel repository) {
    // A null from provideFragment throws NullPointerException with this message, so callers never
    // receive a null fragment.
    return dagger.internal.Preconditions.checkNotNull(module.provideFragment(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PlayContainerFragmentProvider create(PlayContainerModule module,
      javax.inject.Provider<PlayContainerViewModel> repositoryProvider) {
    return new PlayContainerFragmentProvider(module, repositoryProvider);
  }

  public static PlayContainerFragment providePresenterFromProvider(PlayContainerModule module,
      javax.inject.Provider<PlayContainerViewModel> repositoryProvider) {
    return providePresenter(module, repositoryProvider.get());
  }
}
