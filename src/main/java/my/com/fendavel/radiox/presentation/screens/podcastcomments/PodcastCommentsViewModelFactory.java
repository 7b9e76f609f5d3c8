/*
 * Creates the podcast comments view model. get calls provideInstance, which resolves the
 * scheduler, podcast repository and auth repository providers in that order and passes them to the
 * Module's provideViewModel through proxyProvideViewModel, where a null result throws
 * NullPointerException. No result is stored, so each get creates a fresh view model unless the
 * provider is wrapped by the caller.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

@SuppressWarnings("all")
public final class PodcastCommentsViewModelFactory
    implements Provider<PodcastCommentsViewModel> {
  private final PodcastCommentsScreen.Module module;

  /**
   * Source of the SchedulerProvider; the component passes its scheduler adapter here.
   */
  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<PodcastRepository> podcastRepositoryProvider;

  private final Provider<UlmAuthRepository> authRepositoryProvider;

  /**
   * Only stores the providers; none of them is called until get.
   */
  public PodcastCommentsViewModelFactory(
      PodcastCommentsScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PodcastCommentsViewModel get() {
    return provideInstance(
        module, apiProvider, podcastRepositoryProvider, authRepositoryProvider);
  }

  public static PodcastCommentsViewModelFactory create(
      PodcastCommentsScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider) {
    return new PodcastCommentsViewModelFactory(
        module, apiProvider, podcastRepositoryProvider, authRepositoryProvider);
  }

  public static PodcastCommentsViewModel provideInstance(
      PodcastCommentsScreen.Module module,
      Provider<SchedulerProvider> apiProvider,
      Provider<PodcastRepository> podcastRepositoryProvider,
      Provider<UlmAuthRepository> authRepositoryProvider) {
    // If one provider throws, the providers after it and the module are not called.
    return proxyProvideViewModel(
        module, apiProvider.get(), podcastRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PodcastCommentsViewModel proxyProvideViewModel(
      PodcastCommentsScreen.Module instance,
      SchedulerProvider apiProvider,
      PodcastRepository podcastRepository,
      UlmAuthRepository authRepository) {
    // The module builds the view model; this method only guards against a null return.
    return Preconditions.checkNotNull(
        instance.provideViewModel(apiProvider, podcastRepository, authRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
