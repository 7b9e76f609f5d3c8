/*
 * Wires the vote web view screen from a VoteWebViewFragmentModule and an AppComponent supplied
 * through its builder. A single adapter reads the scheduler provider from the AppComponent.
 * VoteWebViewModelProvider turns it into a VoteWebViewViewModel, and VoteWebViewFragmentFactory
 * turns that into a VoteWebViewFragment. Both the view-model and fragment providers are wrapped in
 * DoubleCheck, so create returns the same fragment for the life of one component instance.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragmentComponent.VoteWebViewFragmentModule;
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewFragmentComponent.VoteWebViewFragmentSubcomponent;
import schedulers.SchedulerProvider;

public final class VoteWebViewComponentImpl implements VoteWebViewFragmentComponent.VoteWebViewFragmentSubcomponent {
  /**
   * Cached view-model provider; its first get calls the scheduler adapter and then the module's
   * createViewModel.
   */
  private Provider<VoteWebViewViewModel> voteProvider;

  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<VoteWebViewFragment> fragmentProvider;

  private VoteWebViewComponentImpl(VoteWebViewComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Order matters: schedulerProviderProvider, then voteProvider, then fragmentProvider, since each create
   * stores the field values it is given. Reordering passes null on.
   */
  private void initialize(final VoteWebViewComponentBuilder builder) {

    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.dependencies);
    this.voteProvider =
        DoubleCheck.provider(VoteWebViewModelProvider.create(builder.module, schedulerProviderProvider));
    this.fragmentProvider =
        DoubleCheck.provider(VoteWebViewFragmentFactory.create(builder.module, voteProvider));
  }

  public static VoteWebViewComponentBuilder builder() {
    return new VoteWebViewComponentBuilder();
  }

  @Override
  public VoteWebViewFragment create() {
    // Builds a fragment only on the first call; every later call returns that same cached
    // fragment.
    return fragmentProvider.get();
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(dependencies.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class VoteWebViewComponentBuilder {
    private VoteWebViewFragmentModule module;

    private AppComponent dependencies;

    private VoteWebViewComponentBuilder() {
    }

    /**
     * Throws IllegalStateException if setModule or setDependencies was skipped. Each build call
     * makes a new component with its own cached view model and fragment.
     */
    public VoteWebViewFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, VoteWebViewFragmentModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);

      return new VoteWebViewComponentImpl(this);
    }

    public VoteWebViewComponentBuilder setModule(VoteWebViewFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);

      return this;
    }

    /**
     * Rejects null here with NullPointerException, before build is reached.
     */
    public VoteWebViewComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);

      return this;
    }
  }
}
