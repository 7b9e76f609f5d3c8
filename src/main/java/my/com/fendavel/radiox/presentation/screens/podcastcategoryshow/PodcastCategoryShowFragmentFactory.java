/*
 * Supplies the category show fragment by taking a view model from the given provider and passing
 * it to the screen Module's newFragment, which throws NullPointerException if that returns null.
 * get, provideInstance and proxyProvideFragment form one chain: the first uses the stored fields,
 * the second turns the provider into a value, and the third turns the value into the fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class PodcastCategoryShowFragmentFactory
    implements Provider<PodcastCategoryShowFragment> {
  private final PodcastCategoryShowScreen.Module module;

  private final Provider<PodcastCategoryShowViewModel> viewModelProvider;

  public PodcastCategoryShowFragmentFactory(
      PodcastCategoryShowScreen.Module module, Provider<PodcastCategoryShowViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastCategoryShowFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static PodcastCategoryShowFragmentFactory create(
      PodcastCategoryShowScreen.Module module, Provider<PodcastCategoryShowViewModel> viewModelProvider) {
    return new PodcastCategoryShowFragmentFactory(module, viewModelProvider);
  }

  public static PodcastCategoryShowFragment provideInstance(
      PodcastCategoryShowScreen.Module module, Provider<PodcastCategoryShowViewModel> viewModelProvider) {
    // viewModelProvider.get runs on every call. When that provider is memoized, as in the
    // component above, every fragment built here receives the same view model.
    return proxyProvideFragment(module, viewModelProvider.get());
  }

  public static PodcastCategoryShowFragment proxyProvideFragment(
      PodcastCategoryShowScreen.Module instance, PodcastCategoryShowViewModel viewModel) {
    // The Module decides how the fragment is built; this method only rejects a null result.
    return Preconditions.checkNotNull(
        instance.newFragment(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
