/*
 * Supplies the player options view model by resolving a SchedulerProvider and a PodcastRepository
 * from their providers and passing both to the module's createViewModel. get forwards to
 * provideViewModelFromProviders, which resolves the two values once per call, scheduler first,
 * then calls provideViewModel, where a null result becomes a NullPointerException. No instance is
 * cached here; PodcastPlayerOptionsComponentImpl wraps this provider in DoubleCheck so that one
 * view model serves each component.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class PodcastPlayerOptionsViewModelFactory implements javax.inject.Provider<PodcastPlayerOptionsViewModel> {
      private final PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder module;

      /**
       * Yields the SchedulerProvider that is passed first to createViewModel.
       */
      private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

      private final javax.inject.Provider<PodcastRepository> podcastRepositoryProvider;

      public PodcastPlayerOptionsViewModelFactory(PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<PodcastRepository> podcastRepositoryProvider) {
        this.module = module;
        this.coreServiceProvider = coreServiceProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
      }

      @Override
      public PodcastPlayerOptionsViewModel get() {
        return provideViewModelFromProviders(module, coreServiceProvider, podcastRepositoryProvider);
      }

      public static PodcastPlayerOptionsViewModel provideViewModel(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder instance, SchedulerProvider coreService,
          PodcastRepository podcastRepository) {
        // The message surfaces in the NullPointerException if the module returns null, so a broken
        // createViewModel fails here rather than inside the dialog.
        return Preconditions.checkNotNull(instance.createViewModel(coreService, podcastRepository), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PodcastPlayerOptionsViewModelFactory create(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder module,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<PodcastRepository> podcastRepositoryProvider) {
        // Static equivalent of the constructor, used by the component to build this provider.
        return new PodcastPlayerOptionsViewModelFactory(module, coreServiceProvider, podcastRepositoryProvider);
      }

      public static PodcastPlayerOptionsViewModel provideViewModelFromProviders(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder instance,
          javax.inject.Provider<SchedulerProvider> coreServiceProvider,
          javax.inject.Provider<PodcastRepository> podcastRepositoryProvider) {
        return provideViewModel(instance, coreServiceProvider.get(), podcastRepositoryProvider.get());
      }
    }
