/*
 * Produces a LiveChatFragment by resolving a LiveChatViewModel from fragmentProvider and handing
 * it to the module's provideFragment. It caches nothing, so LiveChatComponent wraps it in
 * DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.livechat;

public final class FragmentFactory implements javax.inject.Provider<LiveChatFragment> {
  private final LiveChatFragmentProvider.LiveChatModule module;

  /**
   * Supplies the LiveChatViewModel handed to the module, despite its name.
   */
  private final javax.inject.Provider<LiveChatViewModel> fragmentProvider;

  public FragmentFactory(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<LiveChatViewModel> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LiveChatFragment get() {
    return provideInstance(module, fragmentProvider);
  }

  public static LiveChatFragment provideInstance(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<LiveChatViewModel> fragmentProvider) {
    // The view model is resolved before the module is called, so a failure there stops fragment
    // creation.
    return provideFragment(module, fragmentProvider.get());
  }

  public static FragmentFactory create(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<LiveChatViewModel> fragmentProvider) {
    return new FragmentFactory(module, fragmentProvider);
  }

  public static LiveChatFragment provideFragment(LiveChatFragmentProvider.LiveChatModule instance,
      LiveChatViewModel dependency) {
    // A null fragment from the module becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragment(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
