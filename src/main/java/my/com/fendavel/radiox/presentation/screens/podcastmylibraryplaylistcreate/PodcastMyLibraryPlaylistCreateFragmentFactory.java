/*
 * Produces the playlist-creation fragment by taking a view model from the supplied provider and
 * passing it to the PlaylistCreateModule's createFragment. get, provideFragmentFromProvider and
 * provideFragment each add one step. A null from the module is turned into a NullPointerException.
 * No fragment is retained, so repeated get calls build new fragments unless the caller memoizes
 * this factory with DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastMyLibraryPlaylistCreateFragmentFactory implements Provider {
  private final PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module;

  private final Provider<PodcastMyLibraryPlaylistCreateViewModel> viewModelProvider;

  public PodcastMyLibraryPlaylistCreateFragmentFactory(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module,
      Provider<PodcastMyLibraryPlaylistCreateViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PodcastMyLibraryPlaylistCreateFragment provideFragment(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule instance,
      PodcastMyLibraryPlaylistCreateViewModel viewModel) {
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PodcastMyLibraryPlaylistCreateFragmentFactory create(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule module,
      Provider<PodcastMyLibraryPlaylistCreateViewModel> viewModelProvider) {
    return new PodcastMyLibraryPlaylistCreateFragmentFactory(module, viewModelProvider);
  }

  public static PodcastMyLibraryPlaylistCreateFragment provideFragmentFromProvider(
      PodcastMyLibraryPlaylistCreateBuilder.PlaylistCreateModule instance,
      Provider<PodcastMyLibraryPlaylistCreateViewModel> viewModelProvider) {
    // viewModelProvider is called exactly once per invocation. The view model is shared across
    // calls only if the supplied provider caches it.
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public PodcastMyLibraryPlaylistCreateFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
