/*
 * Builds the popup dialog fragment from a module and an app-level component. The builder requires
 * both. initialize wires adapters that read the scheduler provider and home screen tracker from
 * the app component into the view model factory, and the fragment factory takes the cached view
 * model provider. The first getFragment call creates the view model and then the fragment, and
 * later calls return that fragment.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("unchecked")
public final class DaggerPopupDialogComponent implements PopupDialogComponent.PopupDialogSubcomponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  private Provider<PopupDialogViewModel> viewModelProvider;

  private Provider<PopupDialogFragment> fragmentProvider;

  private DaggerPopupDialogComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both adapters are assigned before the view model factory captures them; assigning them later
    // would leave the factory holding nulls.
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);
    // View model and fragment are created once per component.
    this.viewModelProvider = DoubleCheck.provider(PopupDialogViewModelFactory.create(builder.module, schedulerProviderProvider, analyticsTrackerProvider));
    // Must follow the view model line because it reads viewModelProvider.
    this.fragmentProvider = DoubleCheck.provider(PopupDialogFragmentFactory.create(builder.module, viewModelProvider));

  }

  /**
   * Lazy: nothing calls the app component until this method is first invoked.
   */
  @Override
  public PopupDialogFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private PopupDialogComponent.PopupDialogModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here instead of at build.
     */
    public Builder module(PopupDialogComponent.PopupDialogModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }


    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * Throws IllegalStateException when module or appComponent was never set.
     */
    public PopupDialogComponent.PopupDialogSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, PopupDialogComponent.PopupDialogModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPopupDialogComponent(this);
    }
  }

  /**
   * Calls getHomeScreenTracker() on every get(); a null result throws NullPointerException.
   */
  private static class AnalyticsTrackerProvider implements Provider<HomeScreenTracker> {
    private final AppComponent appComponent;
    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public HomeScreenTracker get() {
      return Preconditions.checkNotNull(appComponent.getHomeScreenTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }


  /**
   * Applies the same null rule as the tracker adapter, here to getProvider().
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
