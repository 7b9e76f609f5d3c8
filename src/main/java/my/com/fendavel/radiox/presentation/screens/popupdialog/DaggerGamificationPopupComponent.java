/*
 * Builds the gamification popup dialog fragment from a module and an app-level component. The
 * builder requires both. initialize wires adapters that pull the scheduler provider, home screen
 * tracker and config repository from the app component into the view model factory, and the
 * fragment factory receives the cached view model provider. Objects are built lazily on the first
 * getFragment call, and the fragment is reused after that.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings("unchecked")
public final class DaggerGamificationPopupComponent implements GamificationPopupDialogComponent.GamificationPopupDialogSubcomponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private Provider<GamificationPopupDialogViewModel> viewModelProvider;

  private Provider<GamificationPopupDialogFragment> fragmentProvider;

  private DaggerGamificationPopupComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters must be assigned before the view model factory captures them; a factory created
    // earlier would hold null fields and fail on its first get().
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    // View model and fragment are created once per component.
    this.viewModelProvider = DoubleCheck.provider(GamificationPopupViewModelFactory.create(builder.module, schedulerProviderProvider, analyticsTrackerProvider, configRepositoryProvider));
    // Takes viewModelProvider, so it must come after it; the fragment shares the one cached view
    // model.
    this.fragmentProvider = DoubleCheck.provider(GamificationPopupDialogFragmentFactory.create(builder.module, viewModelProvider));

  }

  /**
   * The first call builds the view model from the three adapters and then the fragment; later
   * calls return the cached fragment.
   */
  @Override
  public GamificationPopupDialogFragment getFragment() {
    return fragmentProvider.get();
  }

  /**
   * module and appComponent must both be set before build; each setter returns the builder for
   * chaining.
   */
  public static final class Builder {
    private GamificationPopupDialogComponent.GamificationPopupDialogModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException at once.
     */
    public Builder module(GamificationPopupDialogComponent.GamificationPopupDialogModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }


    /**
     * Rejects null at once; a later call overwrites the stored component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


    /**
     * Throws IllegalStateException naming the missing type when either input was never set.
     */
    public GamificationPopupDialogComponent.GamificationPopupDialogSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, GamificationPopupDialogComponent.GamificationPopupDialogModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGamificationPopupComponent(this);
    }
  }

  /**
   * Calls getConfigRepository() on each get() and throws NullPointerException if it returns null.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;
    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The tracker comes from getHomeScreenTracker(); null throws NullPointerException rather than
   * reaching the view model.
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
   * Reads getProvider() on each get(); a null result throws NullPointerException.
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
