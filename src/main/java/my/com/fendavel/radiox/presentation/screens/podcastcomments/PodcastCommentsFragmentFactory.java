/*
 * Supplies the podcast comments dialog fragment. get calls provideInstance, which pulls one view
 * model from the provider and passes it to proxyProvideFragment. That method asks the Module's
 * newFragment for the fragment and throws NullPointerException if it returns null. Nothing is
 * cached here; repeat gets build repeat fragments unless the caller memoizes.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class PodcastCommentsFragmentFactory
    implements Provider<PodcastCommentsDialogFragment> {
  private final PodcastCommentsScreen.Module module;

  private final Provider<PodcastCommentsViewModel> viewModelProvider;

  public PodcastCommentsFragmentFactory(
      PodcastCommentsScreen.Module module, Provider<PodcastCommentsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PodcastCommentsDialogFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static PodcastCommentsFragmentFactory create(
      PodcastCommentsScreen.Module module, Provider<PodcastCommentsViewModel> viewModelProvider) {
    return new PodcastCommentsFragmentFactory(module, viewModelProvider);
  }

  public static PodcastCommentsDialogFragment provideInstance(
      PodcastCommentsScreen.Module module, Provider<PodcastCommentsViewModel> viewModelProvider) {
    // Calls viewModelProvider.get each time. With the component's DoubleCheck provider, this is
    // always the same view model.
    return proxyProvideFragment(module, viewModelProvider.get());
  }

  public static PodcastCommentsDialogFragment proxyProvideFragment(
      PodcastCommentsScreen.Module instance, PodcastCommentsViewModel podcastCommentsViewModel) {
    return Preconditions.checkNotNull(
        instance.newFragment(podcastCommentsViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
