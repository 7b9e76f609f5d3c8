/*
 * Assembles the add-folder dialog's dependencies with Dagger. A builder collects a ScreenModule
 * and an AppComponent and builds only when both are set. initialize then feeds scheduler and
 * podcast repository lookups on the AppComponent into a view-model factory, and that factory into
 * a fragment factory. The view model and the fragment are each wrapped with DoubleCheck, so each
 * is created on first use and reused for the life of one component.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class PodcastMyLibraryAddFolderComponent implements PodcastMyLibraryAddFolderScreen.ScreenComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private PodcastRepositoryProvider podcastRepositoryProvider;

  /**
   * Memoized with DoubleCheck, so the fragment built from it and any later request share one view
   * model instance.
   */
  private Provider<AddFolderViewModel> viewModelProvider;

  private Provider<PodcastMyLibraryAddFolderDialogFragment> fragmentProvider;

  private PodcastMyLibraryAddFolderComponent(
      PodcastMyLibraryAddFolderComponentBuilder podcastMyLibraryAddFolderComponentBuilder) {
    initialize(podcastMyLibraryAddFolderComponentBuilder);
  }

  /**
   * Assignment order matters because each factory keeps the provider references it is handed. The
   * scheduler and repository providers must be set before the view-model factory is created, and
   * viewModelProvider before the fragment factory. Otherwise a null is captured and fails only
   * when getFragment first runs.
   */
  private void initialize(
      final PodcastMyLibraryAddFolderComponentBuilder podcastMyLibraryAddFolderComponentBuilder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(PodcastMyLibraryAddFolderComponentBuilder.getDependencies(podcastMyLibraryAddFolderComponentBuilder));
    this.podcastRepositoryProvider = new PodcastRepositoryProvider(PodcastMyLibraryAddFolderComponentBuilder.getDependencies(podcastMyLibraryAddFolderComponentBuilder));
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PodcastMyLibraryAddFolderViewModelFactory.create(
        PodcastMyLibraryAddFolderComponentBuilder.getModule(podcastMyLibraryAddFolderComponentBuilder), schedulerProviderProvider, podcastRepositoryProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(
        PodcastMyLibraryAddFolderFragmentFactory.create(PodcastMyLibraryAddFolderComponentBuilder.getModule(podcastMyLibraryAddFolderComponentBuilder), viewModelProvider));
  }

  public static PodcastMyLibraryAddFolderComponentBuilder builder() {
    return new PodcastMyLibraryAddFolderComponentBuilder();
  }

  /**
   * The first call walks the fragment factory, the view-model factory, the scheduler and
   * repository lookups, then the module's provideViewModel and provideFragment. Later calls return
   * the cached fragment without calling the module again.
   */
  @Override
  public PodcastMyLibraryAddFolderDialogFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class PodcastMyLibraryAddFolderComponentBuilder {
    private PodcastMyLibraryAddFolderScreen.ScreenModule module;

    private AppComponent dependencies;

    private PodcastMyLibraryAddFolderComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if setModule or setDependencies was
     * skipped. The two setters may be called in either order.
     */
    public PodcastMyLibraryAddFolderScreen.ScreenComponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastMyLibraryAddFolderScreen.ScreenModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new PodcastMyLibraryAddFolderComponent(this);
    }

    /**
     * A null module is rejected here with NullPointerException, before build runs.
     */
    public PodcastMyLibraryAddFolderComponentBuilder setModule(
        PodcastMyLibraryAddFolderScreen.ScreenModule podcastMyLibraryAddFolderModule) {
      this.module = Preconditions.checkNotNull(podcastMyLibraryAddFolderModule);
      return this;
    }

    public PodcastMyLibraryAddFolderComponentBuilder setDependencies(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    static PodcastMyLibraryAddFolderScreen.ScreenModule getModule(
        PodcastMyLibraryAddFolderComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getDependencies(PodcastMyLibraryAddFolderComponentBuilder builder) {
      return builder.dependencies;
    }
  }

  /**
   * Keeps no instance: every get asks the AppComponent again and throws NullPointerException if it
   * returns null.
   */
  private static class PodcastRepositoryProvider implements Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup and null check, through the AppComponent's getProvider.
   */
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
}
