/*
 * Builds a VoteWebViewViewModel from one SchedulerProvider. get resolves the dependency provider
 * and passes the result to VoteWebViewFragmentModule.createViewModel through
 * provideVoteFromProvider and provideVote. No result is kept, so each get creates a new view model
 * unless the caller caches.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragmentComponent.VoteWebViewFragmentModule;
import schedulers.SchedulerProvider;

public final class VoteWebViewModelProvider implements Provider<VoteWebViewViewModel> {
  private final VoteWebViewFragmentModule module;

  private final Provider<SchedulerProvider> dependencyProvider;

  public VoteWebViewModelProvider(
      VoteWebViewFragmentModule module, Provider<SchedulerProvider> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public VoteWebViewViewModel get() {
    return provideVoteFromProvider(module, dependencyProvider);
  }

  public static VoteWebViewViewModel provideVoteFromProvider(
      VoteWebViewFragmentModule instance, Provider<SchedulerProvider> dependencyProvider) {
    // If the scheduler lookup throws, createViewModel is never called.
    return provideVote(instance, dependencyProvider.get());
  }

  public static VoteWebViewViewModel provideVote(
      VoteWebViewFragmentModule instance, SchedulerProvider dependency) {
    // A null view model from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.createViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VoteWebViewModelProvider create(
      VoteWebViewFragmentModule module, Provider<SchedulerProvider> dependencyProvider) {
    return new VoteWebViewModelProvider(module, dependencyProvider);
  }
}
