/*
 * Builds the podcast share dialog fragment from a module and an app-level component. The builder
 * checks that both are supplied. initialize wires one adapter that reads the scheduler provider
 * from the app component into the view model factory, and the fragment factory takes the cached
 * view model provider. The first provideFragment call creates the view model and fragment, and
 * later calls return the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public final class DaggerPodcastShareComponent implements PodcastShareDialogComponent.DialogComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<PodcastShareViewModel> viewModelProvider;

  private Provider<PodcastShareDialogFragment> fragmentProvider;

  private DaggerPodcastShareComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before the view model factory is created, because create stores whatever this field
    // holds at that moment.
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    // View model and fragment are created once per component.
    this.viewModelProvider = DoubleCheck.provider(PodcastShareViewModelFactory.create(builder.module, schedulerProviderProvider));
    // Receives viewModelProvider, so it must follow the line above; the dialog fragment gets the
    // single cached view model.
    this.fragmentProvider = DoubleCheck.provider(PodcastShareDialogFragmentFactory.create(builder.module, viewModelProvider));

  }

  @Override
  public PodcastShareDialogFragment provideFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private PodcastShareDialogComponent.PodcastShareDialogModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException at once, and a second call replaces the earlier
     * module.
     */
    public Builder module(PodcastShareDialogComponent.PodcastShareDialogModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }


    /**
     * A null component is rejected here with NullPointerException, before build is reached.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * Throws IllegalStateException if module or appComponent is still unset.
     */
    public PodcastShareDialogComponent.DialogComponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastShareDialogComponent.PodcastShareDialogModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastShareComponent(this);
    }
  }

  // Calls getProvider() on each get(); because the view model is cached, this runs only while the
  // view model is first built.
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
