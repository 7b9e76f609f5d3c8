/*
 * Provider for PodcastDownloadedAddFolderDialogFragment. get() takes the view model from the
 * supplied provider and asks the module's newFragment to build the dialog around it, rejecting a
 * null result. The Provider overload resolves the view model and delegates to the overload taking
 * a ready view model. create is what the component calls.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastDownloadedAddFolderDialogFragmentFactory implements Provider {
    private final PodcastDownloadedAddFolderFactory.Module module;
    private final Provider<PodcastDownloadedAddFolderViewModel> presenterProvider;

    public PodcastDownloadedAddFolderDialogFragmentFactory(PodcastDownloadedAddFolderFactory.Module module, Provider<PodcastDownloadedAddFolderViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static PodcastDownloadedAddFolderDialogFragment providePodcastDownloadedAddFolderDialogFragment(
            PodcastDownloadedAddFolderFactory.Module module, PodcastDownloadedAddFolderViewModel presenter) {
        // A null from newFragment throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.newFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PodcastDownloadedAddFolderDialogFragmentFactory create(
            PodcastDownloadedAddFolderFactory.Module module,
            Provider<PodcastDownloadedAddFolderViewModel> presenterProvider) {
        return new PodcastDownloadedAddFolderDialogFragmentFactory(module, presenterProvider);
    }

    public static PodcastDownloadedAddFolderDialogFragment providePodcastDownloadedAddFolderDialogFragment(
            PodcastDownloadedAddFolderFactory.Module module, Provider<PodcastDownloadedAddFolderViewModel> presenterProvider) {
        return providePodcastDownloadedAddFolderDialogFragment(module, presenterProvider.get());
    }

    @Override
    public PodcastDownloadedAddFolderDialogFragment get() {
        // The view model is resolved on each call. In the component, presenterProvider is
        // memoized, so repeated calls see the same view model.
        return providePodcastDownloadedAddFolderDialogFragment(module, presenterProvider);
    }
}
