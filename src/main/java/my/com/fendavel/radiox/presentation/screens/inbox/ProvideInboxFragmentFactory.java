/*
 * Produces an InboxFragment by taking one InboxViewModel from the given provider and passing it to
 * module.createFragment. A null fragment is rejected with a NullPointerException.
 */
package my.com.fendavel.radiox.presentation.screens.inbox;

import dagger.internal.Preconditions;

public final class ProvideInboxFragmentFactory implements javax.inject.Provider<InboxFragment> {
    private final InboxFragmentModule.InboxProviders module;

    private final javax.inject.Provider<InboxViewModel> presenterProvider;

    public ProvideInboxFragmentFactory(InboxFragmentModule.InboxProviders module, javax.inject.Provider<InboxViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ProvideInboxFragmentFactory create(InboxFragmentModule.InboxProviders module, javax.inject.Provider<InboxViewModel> presenterProvider) {
        return new ProvideInboxFragmentFactory(module, presenterProvider);
    }

    @Override
    public InboxFragment get() {
        // Uncached: each get() pulls from presenterProvider and calls createFragment again.
        // Single-instance behavior comes from the DoubleCheck wrapper in DaggerInboxComponent.
        return provideFragmentFrom(module, presenterProvider);
    }

    public static InboxFragment provideFragmentFrom(InboxFragmentModule.InboxProviders module, javax.inject.Provider<InboxViewModel> presenterProvider) {
        return provideInboxFragment(module, presenterProvider.get());
    }

    /**
     * Can be used with an already-built view model. The presenter argument itself is not checked
     * for null.
     */
    public static InboxFragment provideInboxFragment(InboxFragmentModule.InboxProviders module, InboxViewModel presenter) {
        return Preconditions.checkNotNull(module.createFragment(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
