/*
 * Creates the add-folder view model from two providers, a scheduler provider and a podcast
 * repository. get delegates to provideViewModelFromProviders, which resolves both providers and
 * calls provideViewModel. provideViewModel passes them to the ScreenModule and rejects a null
 * result with NullPointerException. No result is kept, so every get yields whatever the module
 * builds anew; reuse comes only from a caching wrapper such as DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryAddFolderViewModelFactory implements Provider {
  private final PodcastMyLibraryAddFolderScreen.ScreenModule module;

  /**
   * Supplies the scheduler passed as the module's first argument; it is resolved on each get, not
   * at construction.
   */
  private final Provider<SchedulerProvider> dependencyProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  public PodcastMyLibraryAddFolderViewModelFactory(
      PodcastMyLibraryAddFolderScreen.ScreenModule module,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
  }

  public static AddFolderViewModel provideViewModelFromProviders(
      PodcastMyLibraryAddFolderScreen.ScreenModule instance,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    // Java evaluates the arguments left to right, so the scheduler is resolved before the
    // repository. If either lookup throws, the module is never called.
    return provideViewModel(instance, dependencyProvider.get(), podcastRepositoryProvider.get());
  }

  public static AddFolderViewModel provideViewModel(
      PodcastMyLibraryAddFolderScreen.ScreenModule instance,
      SchedulerProvider dependency, PodcastRepository repository) {
    return Preconditions.checkNotNull(instance.provideViewModel(dependency, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryAddFolderViewModelFactory create(
      PodcastMyLibraryAddFolderScreen.ScreenModule module,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    return new PodcastMyLibraryAddFolderViewModelFactory(module, dependencyProvider, podcastRepositoryProvider);
  }

  @Override
  public AddFolderViewModel get() {
    return provideViewModelFromProviders(module, dependencyProvider, podcastRepositoryProvider);
  }
}
