/*
 * Produces a ContestFragment by resolving a ContestViewModel from viewModelProvider and passing it
 * to the module's createFragment. Both get and provideFragmentFromProvider share provideFragment,
 * which refuses a null fragment.
 */
package my.com.fendavel.radiox.presentation.screens.contest;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContestFragmentFactory implements Provider<ContestFragment> {
  private final ContestFactory.ContestModule module;

  private final Provider<ContestViewModel> viewModelProvider;

  public ContestFragmentFactory(ContestFactory.ContestModule module,
      Provider<ContestViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ContestFragment get() {
    // The view model is fetched on every call. Whether it is the same instance each time depends
    // on the provider passed in.
    return provideFragment(module, viewModelProvider.get());
  }

  public static ContestFragment provideFragment(ContestFactory.ContestModule instance,
      ContestViewModel viewModel) {
    // A null fragment is replaced by a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContestFragmentFactory create(ContestFactory.ContestModule module,
      Provider<ContestViewModel> viewModelProvider) {
    return new ContestFragmentFactory(module, viewModelProvider);
  }

  /**
   * Proxies {@link ContestFactory.ContestModule#createFragment(ContestViewModel)}.
   */
  public static ContestFragment provideFragmentFromProvider(ContestFactory.ContestModule instance,
      Provider<ContestViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }
}
