/*
 * Provider for PodcastDownloadedCreateFragment. get() takes the view model from the supplied
 * provider and passes it to the module's createFragment, rejecting a null result. The overload
 * taking a Provider resolves the view model and delegates to the overload taking a ready one.
 * create is the entry point the component calls.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastDownloadedCreateFragmentFactory implements Provider {
    private final PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module;
    private final Provider<PodcastDownloadedCreateViewModel> presenterProvider;

    public PodcastDownloadedCreateFragmentFactory(PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module, Provider<PodcastDownloadedCreateViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PodcastDownloadedCreateFragment providePodcastDownloadedCreateFragment(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module, PodcastDownloadedCreateViewModel presenter) {
        // A null fragment from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PodcastDownloadedCreateFragmentFactory create(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module,
            Provider<PodcastDownloadedCreateViewModel> presenterProvider) {
        return new PodcastDownloadedCreateFragmentFactory(module, presenterProvider);
    }

    public static PodcastDownloadedCreateFragment providePodcastDownloadedCreateFragment(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module, Provider<PodcastDownloadedCreateViewModel> presenterProvider) {
        return providePodcastDownloadedCreateFragment(module, presenterProvider.get());
    }

    @Override
    public PodcastDownloadedCreateFragment get() {
        // The view model is resolved on each call. In DaggerPodcastDownloadedCreateComponent the
        // presenterProvider is memoized, so the same view model is passed every time.
        return providePodcastDownloadedCreateFragment(module, presenterProvider);
    }
}
