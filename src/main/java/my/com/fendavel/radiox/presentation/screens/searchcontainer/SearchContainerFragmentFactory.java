/*
 * Builds a SearchContainerFragment by taking a view model from the given provider and passing it
 * to the module's buildFragment. A null result is rejected. The constructor and create() only
 * store their arguments. get() repeats the work on every call, so reuse depends on a caching
 * wrapper such as DoubleCheck in the component.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerPresenter.SearchContainerModule;

public final class SearchContainerFragmentFactory
    implements Provider<SearchContainerFragment> {
  private final SearchContainerModule componentModule;

  private final Provider<SearchContainerViewModel> presenterProvider;

  public SearchContainerFragmentFactory(
      SearchContainerModule componentModule,
      Provider<SearchContainerViewModel> presenterProvider) {
    this.componentModule = componentModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchContainerFragment get() {
    return provideFragmentLazy(componentModule, presenterProvider);
  }

  /**
   * Uses a ready view model and bypasses the provider. A null from buildFragment raises a
   * NullPointerException with the shown message.
   */
  public static SearchContainerFragment provideFragment(
      SearchContainerModule instance, SearchContainerViewModel presenter) {
    return Preconditions.checkNotNull(
        instance.buildFragment(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchContainerFragmentFactory create(
      SearchContainerModule componentModule,
      Provider<SearchContainerViewModel> presenterProvider) {
    return new SearchContainerFragmentFactory(componentModule, presenterProvider);
  }

  /**
   * The view model is resolved first, then handed to buildFragment. A failing provider stops the
   * build before the module is called.
   */
  public static SearchContainerFragment provideFragmentLazy(
      SearchContainerModule instance, Provider<SearchContainerViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
