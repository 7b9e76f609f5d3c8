/*
 * Wires the podcast details options screen from an AppComponent and a module. build() needs both.
 * initialize chains three providers so that getFragment pulls the dialog fragment, the fragment
 * pulls the view model, and the view model pulls the SchedulerProvider from the AppComponent. The
 * view model and fragment providers are wrapped in DoubleCheck, so one component instance yields
 * one view model and one fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class DaggerPodcastDetailsOptionsComponent implements PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsComponent {
  /**
   * Adapter over AppComponent.getProvider(). It is not cached itself, but only the memoized
   * presenterProvider reads it.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<PodcastDetailsOptionsViewModel> presenterProvider;

  private Provider<PodcastDetailsOptionsDialogFragment> dialogFragmentProvider;

  private DaggerPodcastDetailsOptionsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    // Order matters: each create call captures the provider assigned on the line above, so
    // swapping these lines would hand null to the factory.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PodcastDetailsOptionsPresenterFactory.create(builder.componentModule, schedulerProviderProvider));
    this.dialogFragmentProvider = dagger.internal.DoubleCheck.provider(PodcastDetailsOptionsDialogFragmentFactory.create(builder.componentModule, presenterProvider));
  }

  @Override
  public PodcastDetailsOptionsDialogFragment getFragment() {
    // The first call builds the view model and then the fragment. Every later call on this
    // component returns that same fragment instance.
    return dialogFragmentProvider.get();
  }

  public static final class Builder {
    private PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule componentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsComponent build() {
      // Throws IllegalStateException naming the missing type if componentModule(...) or
      // appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(componentModule, PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPodcastDetailsOptionsComponent(this);
    }

    public Builder componentModule(PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule componentModule) {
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
}
