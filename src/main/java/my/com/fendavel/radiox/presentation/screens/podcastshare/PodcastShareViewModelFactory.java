/*
 * Creates the share dialog view model from a scheduler provider through the module's
 * createViewModel. get() forwards to provideViewModelFromProvider, which resolves the scheduler
 * provider and calls provideViewModel. There the module builds the view model and a null result is
 * rejected. Each get() calls createViewModel again and no instance is kept.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class PodcastShareViewModelFactory implements Provider {
  private final PodcastShareDialogComponent.PodcastShareDialogModule module;

  private final Provider<SchedulerProvider> sharedDependenciesProvider;

  public PodcastShareViewModelFactory(PodcastShareDialogComponent.PodcastShareDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider) {
    this.module = module;
    this.sharedDependenciesProvider = sharedDependenciesProvider;
  }

  @Override
  public PodcastShareViewModel get() {
    return provideViewModelFromProvider(module, sharedDependenciesProvider);
  }

  public static PodcastShareViewModelFactory create(PodcastShareDialogComponent.PodcastShareDialogModule module,
      Provider<SchedulerProvider> sharedDependenciesProvider) {
    return new PodcastShareViewModelFactory(module, sharedDependenciesProvider);
  }

  public static PodcastShareViewModel provideViewModelFromProvider(
      PodcastShareDialogComponent.PodcastShareDialogModule instance,
      Provider<SchedulerProvider> sharedDependenciesProvider) {
    // The scheduler provider is resolved on each call, not at construction.
    return provideViewModel(instance, sharedDependenciesProvider.get());
  }

  public static PodcastShareViewModel provideViewModel(
      PodcastShareDialogComponent.PodcastShareDialogModule instance,
      SchedulerProvider schedulersProvider) {
    PodcastShareViewModel provided = instance.createViewModel(schedulersProvider);
    // A null from createViewModel throws NullPointerException.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
