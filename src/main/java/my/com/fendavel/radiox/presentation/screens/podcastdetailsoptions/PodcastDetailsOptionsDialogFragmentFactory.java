/*
 * Provider for PodcastDetailsOptionsDialogFragment. get() takes a view model from the supplied
 * provider and passes it to the module's createFragment, rejecting a null result. The static
 * overloads expose the same steps without an instance. The Provider overload resolves the view
 * model and delegates to the overload that takes a ready one.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastDetailsOptionsDialogFragmentFactory implements Provider {
    private final PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module;
    private final Provider<PodcastDetailsOptionsViewModel> presenterProvider;

    public PodcastDetailsOptionsDialogFragmentFactory(PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module, Provider<PodcastDetailsOptionsViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PodcastDetailsOptionsDialogFragment providePodcastDetailsOptionsDialogFragment(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module, PodcastDetailsOptionsViewModel viewModel) {
        // If createFragment returns null, this throws NullPointerException with this message, so
        // no null fragment reaches the component.
        return Preconditions.checkNotNull(module.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PodcastDetailsOptionsDialogFragmentFactory create(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module,
            Provider<PodcastDetailsOptionsViewModel> presenterProvider) {
        return new PodcastDetailsOptionsDialogFragmentFactory(module, presenterProvider);
    }

    public static PodcastDetailsOptionsDialogFragment providePodcastDetailsOptionsDialogFragment(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module, Provider<PodcastDetailsOptionsViewModel> presenterProvider) {
        return providePodcastDetailsOptionsDialogFragment(module, presenterProvider.get());
    }

    @Override
    public PodcastDetailsOptionsDialogFragment get() {
        // presenterProvider is asked again on each call. Inside
        // DaggerPodcastDetailsOptionsComponent that provider is memoized, so the same view model
        // is reused.
        return providePodcastDetailsOptionsDialogFragment(module, presenterProvider);
    }
}
