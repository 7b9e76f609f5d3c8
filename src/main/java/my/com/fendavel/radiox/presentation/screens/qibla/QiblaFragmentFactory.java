/*
 * Produces a QiblaFragment by pulling a view model from the supplied provider and passing it to
 * QiblaModule.provideFragment, failing fast on a null result. The instance get() and the static
 * getFragment take the same path.
 */
package my.com.fendavel.radiox.presentation.screens.qibla;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.qibla.QiblaFragmentBuilder.QiblaModule;

public final class QiblaFragmentFactory implements javax.inject.Provider {
  private final QiblaModule module;

  private final javax.inject.Provider<QiblaViewModel> viewModelProvider;

  public QiblaFragmentFactory(QiblaModule module,
      javax.inject.Provider<QiblaViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public QiblaFragment get() {
    // A new view model is requested from the provider on each call, so reuse depends on that
    // provider caching.
    return provideFragment(module, viewModelProvider.get());
  }

  public static QiblaFragment provideFragment(QiblaModule instance,
      QiblaViewModel viewModel) {
    // A null from the module throws NullPointerException with this message; the view model
    // argument itself is not checked here.
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QiblaFragmentFactory create(QiblaModule module,
      javax.inject.Provider<QiblaViewModel> viewModelProvider) {
    return new QiblaFragmentFactory(module, viewModelProvider);
  }

  public static QiblaFragment getFragment(QiblaModule module,
      javax.inject.Provider<QiblaViewModel> viewModelProvider) {
    return provideFragment(module, viewModelProvider.get());
  }
}
