package my.com.fendavel.radiox.presentation.screens.playcontatiner;

import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragmentFactory.PlayContainerModule;

/**
 * Builds the play container fragment from the module, pulling the view model from the given
 * provider on every get().
 */
public final class PresenterProvider implements a3.a {
  private final PlayContainerModule module;

  private final a3.a<PlayContainerViewModel> repositoryProvider;

  public PresenterProvider(PlayContainerModule module,
      a3.a<PlayContainerViewModel> repositoryProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlayContainerFragment get() {
    return providePresenterFromProvider(this.module, this.repositoryProvider);
  }

  /**
   * Takes a view model that is already built, for callers that hold no provider.
   */
  public static PlayContainerFragment providePresenter(PlayContainerModule module,
      PlayContainerViewModel repository) {
    return dagger.internal.Preconditions.checkNotNull(module.provideFragment(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterProvider create(PlayContainerModule module,
      a3.a<PlayContainerViewModel> repositoryProvider) {
    return new PresenterProvider(module, repositoryProvider);
  }

  /**
   * Calls repositoryProvider.get() once per invocation, before the module is asked for the
   * fragment.
   */
  public static PlayContainerFragment providePresenterFromProvider(PlayContainerModule module,
      a3.a<PlayContainerViewModel> repositoryProvider) {
    return providePresenter(module, repositoryProvider.get());
  }
}
