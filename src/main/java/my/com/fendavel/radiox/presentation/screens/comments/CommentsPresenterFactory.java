/*
 * Turns a SchedulerProvider from dependencyProvider into a CommentsViewModel through the module's
 * createViewModel. Both get and providePresenterFromProvider resolve the scheduler first and then
 * share providePresenter's null check, so the two paths behave the same.
 */
package my.com.fendavel.radiox.presentation.screens.comments;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

/**
 * Builds a CommentsViewModel through createViewModel with one SchedulerProvider. Nothing is cached
 * between get() calls.
 */
public final class CommentsPresenterFactory implements Provider<CommentsViewModel> {
  private final CommentsScreen.CommentsModule module;

  /**
   * The only input the view model needs. It is read again on every get.
   */
  private final Provider<SchedulerProvider> dependencyProvider;

  public CommentsPresenterFactory(CommentsScreen.CommentsModule module,
      Provider<SchedulerProvider> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CommentsViewModel get() {
    // If dependencyProvider.get throws, createViewModel is never called.
    return providePresenter(module, dependencyProvider.get());
  }

  public static CommentsViewModel providePresenter(CommentsScreen.CommentsModule instance,
      SchedulerProvider dependency) {
    // Throws NullPointerException when createViewModel returns null, so a null never reaches the
    // fragment factory.
    return Preconditions.checkNotNull(instance.createViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentsPresenterFactory create(CommentsScreen.CommentsModule module,
      Provider<SchedulerProvider> dependencyProvider) {
    // Does the same as the constructor. DaggerCommentsComponent uses this entry point when wiring.
    return new CommentsPresenterFactory(module, dependencyProvider);
  }

  /**
   * Proxies {@link CommentsScreen.CommentsModule#createViewModel(SchedulerProvider)}.
   */
  public static CommentsViewModel providePresenterFromProvider(
      CommentsScreen.CommentsModule instance, Provider<SchedulerProvider> dependencyProvider) {
    // Serves callers that hold only a Provider. The provider is read once per call.
    return providePresenter(instance, dependencyProvider.get());
  }
}
