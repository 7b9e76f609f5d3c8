/*
 * Builds the objects for the podcast comments dialog. A Builder takes a screen Module and an
 * AppComponent. initialize wraps the AppComponent in three adapters for the scheduler, podcast
 * repository and auth repository, hands them to the view model factory, and feeds that memoized
 * view model into the fragment factory. getFragment returns the dialog fragment, and because both
 * providers go through DoubleCheck, one component yields one view model and one fragment however
 * often it is asked.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

@SuppressWarnings("all")
public final class DaggerPodcastCommentsComponent implements PodcastCommentsScreen.Component {
  /**
   * These adapters hold no value; each get asks the AppComponent again.
   */
  private PodcastCommentsComponentSchedulerProviderProvider schedulerProviderProvider;

  private PodcastCommentsComponentPodcastRepositoryProvider podcastRepositoryProvider;

  private PodcastCommentsComponentAuthRepositoryProvider authRepositoryProvider;

  private Provider<PodcastCommentsViewModel> viewModelProvider;

  private Provider<PodcastCommentsDialogFragment> fragmentProvider;

  private DaggerPodcastCommentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapters are created first because the view model factory stores their references on
   * creation, and the fragment factory in turn stores viewModelProvider.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new PodcastCommentsComponentSchedulerProviderProvider(builder.appComponent);
    this.podcastRepositoryProvider =
        new PodcastCommentsComponentPodcastRepositoryProvider(builder.appComponent);
    this.authRepositoryProvider =
        new PodcastCommentsComponentAuthRepositoryProvider(builder.appComponent);
    // Memoized, so the comments view model is built on the first get only and then shared.
    this.viewModelProvider =
        DoubleCheck.provider(
            PodcastCommentsViewModelFactory.create(
                builder.module, schedulerProviderProvider, podcastRepositoryProvider, authRepositoryProvider));
    // Memoized as well, so newFragment on the module runs at most once per component.
    this.fragmentProvider =
        DoubleCheck.provider(
            PodcastCommentsFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public PodcastCommentsDialogFragment getFragment() {
    // The first call fetches the three dependencies, builds the view model, then the dialog
    // fragment. Later calls return that same fragment.
    return fragmentProvider.get();
  }

  /**
   * Both module and appComponent are required. Null passed to a setter fails immediately, and an
   * unset value fails in build with IllegalStateException.
   */
  public static final class Builder {
    private PodcastCommentsScreen.Module module;

    private AppComponent appComponent;

    private Builder() {}

    public PodcastCommentsScreen.Component build() {
      Preconditions.checkBuilderRequirement(module, PodcastCommentsScreen.Module.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastCommentsComponent(this);
    }

    public Builder module(PodcastCommentsScreen.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Maps getProvider onto SchedulerProvider and throws NullPointerException on a null result. The
   * lookup repeats on every get.
   */
  private static class PodcastCommentsComponentSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    PodcastCommentsComponentSchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getPodcastRepository.
   */
  private static class PodcastCommentsComponentPodcastRepositoryProvider implements Provider<PodcastRepository> {
    private final AppComponent appComponent;

    PodcastCommentsComponentPodcastRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PodcastRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPodcastRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getAuthRepository, typed as UlmAuthRepository.
   */
  private static class PodcastCommentsComponentAuthRepositoryProvider implements Provider<UlmAuthRepository> {
    private final AppComponent appComponent;

    PodcastCommentsComponentAuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAuthRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
