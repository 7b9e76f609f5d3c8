package my.com.fendavel.radiox.presentation.screens.inbox;

import dagger.internal.Preconditions;

/**
 * Builds an inbox fragment from a view model through InboxProviders.createFragment.
 */
public final class ProvideInboxFragmentFactory implements a3.a<InboxFragment> {
    private final InboxFragmentModule.InboxProviders module;

    private final a3.a<InboxViewModel> presenterProvider;

    public ProvideInboxFragmentFactory(InboxFragmentModule.InboxProviders module, a3.a<InboxViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ProvideInboxFragmentFactory create(InboxFragmentModule.InboxProviders module, a3.a<InboxViewModel> presenterProvider) {
        return new ProvideInboxFragmentFactory(module, presenterProvider);
    }

    /**
     * Each get calls the module again; nothing is kept between calls.
     */
    @Override
    public InboxFragment get() {
        return provideFragmentFrom(module, presenterProvider);
    }

    /**
     * Reads one view model from presenterProvider per call.
     */
    public static InboxFragment provideFragmentFrom(InboxFragmentModule.InboxProviders module, a3.a<InboxViewModel> presenterProvider) {
        return provideInboxFragment(module, presenterProvider.get());
    }

    /**
     * A null from createFragment throws NullPointerException with the message below.
     */
    public static InboxFragment provideInboxFragment(InboxFragmentModule.InboxProviders module, InboxViewModel presenter) {
        return Preconditions.checkNotNull(module.createFragment(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
