/*
 * Wires the add-folder dialog for downloaded podcasts. Two adapters read the SchedulerProvider and
 * the PodcastRepository from an AppComponent. The module turns those two into a
 * PodcastDownloadedAddFolderViewModel and then builds the dialog fragment around it. Control flows
 * from getFragment to the fragment provider, then the view model provider, then both adapters.
 * build() requires both the module and the AppComponent. The view model and fragment are memoized,
 * so each component instance returns one fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class DaggerPodcastDownloadedAddFolderComponent implements PodcastDownloadedAddFolderFactory.Component {
    private SchedulerProviderProvider schedulerProviderProvider;

    /**
     * Reads AppComponent.getPodcastRepository() on each get(). Only the memoized presenterProvider
     * reads it.
     */
    private PodcastRepositoryProvider repositoryProvider;

    private Provider<PodcastDownloadedAddFolderViewModel> presenterProvider;

    private Provider<PodcastDownloadedAddFolderDialogFragment> dialogFragmentProvider;

    private DaggerPodcastDownloadedAddFolderComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        this.repositoryProvider = new PodcastRepositoryProvider(builder.appComponent);
        // Both adapters must already be assigned, because create captures their references now. A
        // null here would fail only later, inside get().
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedAddFolderPresenterFactory.create(builder.componentModule, schedulerProviderProvider, repositoryProvider));
        // DoubleCheck caches the first fragment. Two getFragment() calls run newFragment once and
        // return the same object.
        this.dialogFragmentProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedAddFolderDialogFragmentFactory.create(builder.componentModule, presenterProvider));
    }

    @Override
    public PodcastDownloadedAddFolderDialogFragment getFragment() {
        // The first call runs createViewModel(scheduler, repository) and then
        // newFragment(viewModel). Later calls skip both.
        return dialogFragmentProvider.get();
    }

    public static final class Builder {
        private PodcastDownloadedAddFolderFactory.Module componentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public PodcastDownloadedAddFolderFactory.Component build() {
            // Unlike the download-create builder, no default module exists here. A missing module
            // or AppComponent throws IllegalStateException at build time.
            Preconditions.checkBuilderRequirement(componentModule, PodcastDownloadedAddFolderFactory.Module.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPodcastDownloadedAddFolderComponent(this);
        }

        public Builder componentModule(PodcastDownloadedAddFolderFactory.Module componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PodcastRepositoryProvider implements Provider<PodcastRepository> {
        private final AppComponent appComponent;

        PodcastRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PodcastRepository get() {
            // A null repository from AppComponent throws NullPointerException with this message
            // instead of reaching the view model.
            return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
