/*
 * Creates a CommentsFragment by getting a CommentsViewModel from presenterProvider and passing it
 * to the module's createFragment. Both get and provideFragmentFromProvider resolve the view model
 * and then call provideFragment, the single place where a null fragment is rejected.
 */
package my.com.fendavel.radiox.presentation.screens.comments;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsFragmentFactory implements Provider<CommentsFragment> {
  private final CommentsScreen.CommentsModule module;

  private final Provider<CommentsViewModel> presenterProvider;

  public CommentsFragmentFactory(CommentsScreen.CommentsModule module,
      Provider<CommentsViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentsFragment get() {
    // Queries presenterProvider on every call. No fragment is stored here.
    return provideFragment(module, presenterProvider.get());
  }

  public static CommentsFragment provideFragment(CommentsScreen.CommentsModule instance,
      CommentsViewModel presenter) {
    // A null from createFragment surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentsFragmentFactory create(CommentsScreen.CommentsModule module,
      Provider<CommentsViewModel> presenterProvider) {
    return new CommentsFragmentFactory(module, presenterProvider);
  }

  /**
   * Proxies {@link CommentsScreen.CommentsModule#createFragment(CommentsViewModel)}.
   */
  public static CommentsFragment provideFragmentFromProvider(CommentsScreen.CommentsModule instance,
      Provider<CommentsViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }
}
