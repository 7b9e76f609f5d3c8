/*
 * Makes a VoteWebViewFragment by taking a view model from the supplied provider and passing it to
 * VoteWebViewFragmentModule.createFragment. get delegates through provideFragmentFromProvider to
 * provideFragment, which holds the null check.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragmentComponent.VoteWebViewFragmentModule;

public final class VoteWebViewFragmentFactory implements Provider<VoteWebViewFragment> {
  private final VoteWebViewFragmentModule module;

  private final Provider<VoteWebViewViewModel> voteProvider;

  public VoteWebViewFragmentFactory(
      VoteWebViewFragmentModule module, Provider<VoteWebViewViewModel> voteProvider) {
    this.module = module;
    this.voteProvider = voteProvider;
  }

  @Override
  public VoteWebViewFragment get() {
    return provideFragmentFromProvider(module, voteProvider);
  }

  public static VoteWebViewFragment provideFragment(
      VoteWebViewFragmentModule instance, VoteWebViewViewModel vote) {
    // A null fragment from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.createFragment(vote), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VoteWebViewFragmentFactory create(
      VoteWebViewFragmentModule module, Provider<VoteWebViewViewModel> voteProvider) {
    return new VoteWebViewFragmentFactory(module, voteProvider);
  }

  public static VoteWebViewFragment provideFragmentFromProvider(
      VoteWebViewFragmentModule instance, Provider<VoteWebViewViewModel> voteProvider) {
    // The provider's get runs once per call, so the view model is shared across fragments only if
    // that provider caches.
    return provideFragment(instance, voteProvider.get());
  }
}
