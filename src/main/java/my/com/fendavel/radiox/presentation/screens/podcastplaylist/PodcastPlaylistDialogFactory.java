/*
 * Builds the podcast playlist dialog fragment by taking a view model from its provider and handing
 * it to the ProviderFactory's createFragment. get goes through provideFragmentFromProvider to
 * provideFragment, which turns a null fragment into a NullPointerException. Nothing is cached
 * here; each get makes a new fragment, and PodcastPlaylistComponentImpl wraps this in DoubleCheck
 * to keep one.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist;

import dagger.internal.Preconditions;

public final class PodcastPlaylistDialogFactory implements javax.inject.Provider<PodcastPlaylistDialogFragment> {
      private final PodcastPlaylistDialogModule.ProviderFactory module;

      private final javax.inject.Provider<PodcastPlaylistViewModel> presenterProvider;

      public PodcastPlaylistDialogFactory(PodcastPlaylistDialogModule.ProviderFactory module,
          javax.inject.Provider<PodcastPlaylistViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
      }

      @Override
      public PodcastPlaylistDialogFragment get() {
        return provideFragmentFromProvider(module, presenterProvider);
      }

      public static PodcastPlaylistDialogFragment provideFragment(PodcastPlaylistDialogModule.ProviderFactory instance,
          PodcastPlaylistViewModel presenter) {
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PodcastPlaylistDialogFactory create(PodcastPlaylistDialogModule.ProviderFactory instance,
          javax.inject.Provider<PodcastPlaylistViewModel> presenterProvider) {
        return new PodcastPlaylistDialogFactory(instance, presenterProvider);
      }

      public static PodcastPlaylistDialogFragment provideFragmentFromProvider(
          PodcastPlaylistDialogModule.ProviderFactory instance, javax.inject.Provider<PodcastPlaylistViewModel> presenterProvider) {
        // The view model is fetched first, once per call; if its provider throws, no fragment is
        // created.
        return provideFragment(instance, presenterProvider.get());
      }
    }
