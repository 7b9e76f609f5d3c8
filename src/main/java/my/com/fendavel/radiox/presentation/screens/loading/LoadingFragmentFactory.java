/*
 * Builds a LoadingFragment by calling LoadingModule.createFragment with a view model taken from
 * the supplied provider, and rejects a null fragment with NullPointerException.
 */
package my.com.fendavel.radiox.presentation.screens.loading;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.loading.LoadingFragmentBuilder.LoadingModule;

public final class LoadingFragmentFactory implements Provider<LoadingFragment> {
  private final LoadingModule module;

  private final Provider<LoadingViewModel> viewModelProvider;

  public LoadingFragmentFactory(LoadingModule module,
      Provider<LoadingViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LoadingFragment get() {
    return provideInstance(module, viewModelProvider);
  }

  public static LoadingFragment provideInstance(LoadingModule module,
      Provider<LoadingViewModel> viewModelProvider) {
    // The view model provider is resolved on every call; DaggerLoadingComponent passes a memoized
    // one, so repeated calls there reuse one view model.
    return provideLoadingFragment(module, viewModelProvider.get());
  }

  public static LoadingFragmentFactory create(LoadingModule module,
      Provider<LoadingViewModel> viewModelProvider) {
    return new LoadingFragmentFactory(module, viewModelProvider);
  }

  public static LoadingFragment provideLoadingFragment(LoadingModule instance,
      LoadingViewModel viewModel) {
    // The module does the actual fragment creation; this method only adds the non-null check.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
