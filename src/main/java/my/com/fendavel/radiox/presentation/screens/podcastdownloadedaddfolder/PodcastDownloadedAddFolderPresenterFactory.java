/*
 * Provider for PodcastDownloadedAddFolderViewModel. get() resolves a SchedulerProvider and a
 * PodcastRepository from their providers, then passes both to the module's createViewModel and
 * rejects a null result. The overload taking providers only resolves the two dependencies and
 * delegates to the overload taking ready instances. The arguments keep the same order at every
 * step: scheduler first, repository second.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class PodcastDownloadedAddFolderPresenterFactory implements Provider {
  private final PodcastDownloadedAddFolderFactory.Module module;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<PodcastRepository> podcastRepositoryProvider;

  public PodcastDownloadedAddFolderPresenterFactory(PodcastDownloadedAddFolderFactory.Module module, Provider<SchedulerProvider> schedulerProviderProvider, Provider<PodcastRepository> podcastRepositoryProvider) {
    this.module = module;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
  }

  public static PodcastDownloadedAddFolderViewModel providePodcastDownloadedAddFolderPresenter(
      PodcastDownloadedAddFolderFactory.Module module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    // Both providers are read once per call, the scheduler before the repository. If either one
    // throws, createViewModel is never reached.
    return providePodcastDownloadedAddFolderPresenter(module, schedulerProviderProvider.get(), podcastRepositoryProvider.get());
  }

  public static PodcastDownloadedAddFolderPresenterFactory create(
      PodcastDownloadedAddFolderFactory.Module module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<PodcastRepository> podcastRepositoryProvider) {
    return new PodcastDownloadedAddFolderPresenterFactory(module, schedulerProviderProvider, podcastRepositoryProvider);
  }

  public static PodcastDownloadedAddFolderViewModel providePodcastDownloadedAddFolderPresenter(
      PodcastDownloadedAddFolderFactory.Module module,
      SchedulerProvider schedulerProvider,
      PodcastRepository podcastRepository) {
    // A null view model from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createViewModel(schedulerProvider, podcastRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PodcastDownloadedAddFolderViewModel get() {
    // No caching happens here. Each call builds a new view model, and the component's DoubleCheck
    // wrapper keeps just one per component.
    return providePodcastDownloadedAddFolderPresenter(module, schedulerProviderProvider, podcastRepositoryProvider);
  }
}
