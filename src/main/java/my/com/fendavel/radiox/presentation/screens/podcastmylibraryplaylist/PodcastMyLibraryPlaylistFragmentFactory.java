/*
 * Produces the playlist fragment by pulling a view model from the given provider and handing it to
 * the module's createFragment. get, provideFragmentFromProvider and provideFragment form one
 * chain, and only the last step checks the module's result for null. No fragment is stored, so a
 * fresh one comes from each get unless the caller memoizes this factory.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastMyLibraryPlaylistFragmentFactory implements Provider {
  private final PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module;

  private final Provider<PodcastMyLibraryPlaylistViewModel> viewModelProvider;

  public PodcastMyLibraryPlaylistFragmentFactory(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module,
      Provider<PodcastMyLibraryPlaylistViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PodcastMyLibraryPlaylistFragment provideFragment(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule instance,
      PodcastMyLibraryPlaylistViewModel viewModel) {
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryPlaylistFragmentFactory create(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule module,
      Provider<PodcastMyLibraryPlaylistViewModel> viewModelProvider) {
    return new PodcastMyLibraryPlaylistFragmentFactory(module, viewModelProvider);
  }

  public static PodcastMyLibraryPlaylistFragment provideFragmentFromProvider(
      PodcastMyLibraryPlaylistScreen.PodcastMyLibraryPlaylistModule instance,
      Provider<PodcastMyLibraryPlaylistViewModel> viewModelProvider) {
    // viewModelProvider is asked exactly once per call. Whether that yields a shared view model
    // depends on the provider passed in, such as the DoubleCheck wrapper the component supplies.
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public PodcastMyLibraryPlaylistFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
