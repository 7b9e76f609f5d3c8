/*
 * Creates a QuestionPoolFragment by taking a view model from the given provider and passing it to
 * QuestionPoolModule.provideFragment. The instance get() and the static getFragment follow the
 * same path, and provideFragment rejects a null result.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragmentBuilder.QuestionPoolModule;

public final class QuestionPoolFragmentFactory implements javax.inject.Provider {
  private final QuestionPoolModule module;

  private final javax.inject.Provider<QuestionPoolViewModel> viewModelProvider;

  public QuestionPoolFragmentFactory(QuestionPoolModule module,
      javax.inject.Provider<QuestionPoolViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public QuestionPoolFragment get() {
    // Fetches a view model on every call; in QuestionPoolComponentImpl the provider is memoized,
    // so the same view model comes back.
    return provideFragment(module, viewModelProvider.get());
  }

  public static QuestionPoolFragment provideFragment(QuestionPoolModule instance,
      QuestionPoolViewModel viewModel) {
    // A null fragment from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QuestionPoolFragmentFactory create(QuestionPoolModule module,
      javax.inject.Provider<QuestionPoolViewModel> viewModelProvider) {
    return new QuestionPoolFragmentFactory(module, viewModelProvider);
  }

  public static QuestionPoolFragment getFragment(QuestionPoolModule module,
      javax.inject.Provider<QuestionPoolViewModel> viewModelProvider) {
    return provideFragment(module, viewModelProvider.get());
  }
}
