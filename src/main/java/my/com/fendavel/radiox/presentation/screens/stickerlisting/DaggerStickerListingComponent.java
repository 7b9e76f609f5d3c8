/*
 * Wires the sticker listing screen from a StickerListingModule and an AppComponent that are
 * collected by the nested builder. Five small providers read schedulers, a GameFeedTracker, the
 * sticker and auth repositories and a StickerTracker from the AppComponent. The presenter factory
 * passes these through the module to build a StickerListingViewModel. The fragment factory then
 * hands that view model to the module to make the StickerListingFragment. Both of these providers
 * are wrapped in DoubleCheck, so each component instance builds its view model and fragment once
 * and then returns the cached objects.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingBuilder.StickerListingModule;
import schedulers.SchedulerProvider;

public final class DaggerStickerListingComponent implements StickerListingBuilder.StickerListingComponent {
  private DaggerStickerListingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for {@link DaggerStickerListingComponent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Cached view model supplier. The fragment provider reads it, so the fragment is built around
   * the single view model this component makes.
   */
  private javax.inject.Provider<StickerListingViewModel> stickerListingPresenterProvider;

  private javax.inject.Provider<StickerListingFragment> stickerListingFragmentProvider;

  /**
   * Despite the name, this supplies the SchedulerProvider returned by appComponent.getProvider().
   */
  private CoreServiceProvider coreServiceProvider;

  /**
   * Supplies the GameFeedTracker, the second createViewModel argument.
   */
  private AnalyticsServiceProvider analyticsServiceProvider;

  private StickerRepositoryProvider stickerRepositoryProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  /**
   * Runs once, from the constructor. The five AppComponent-backed providers are assigned first
   * because the presenter factory stores whatever the fields hold at that moment. Building it
   * earlier would capture nulls that fail only when the view model is first requested. For the
   * same reason, the fragment provider comes last, after the presenter provider it captures.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreServiceProvider = new CoreServiceProvider(builder.appComponent);

    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);

    this.stickerRepositoryProvider = new StickerRepositoryProvider(builder.appComponent);

    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);

    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);

    // DoubleCheck caches the first view model the factory returns. If the factory throws, nothing
    // is cached and the next get() tries again.
    this.stickerListingPresenterProvider =
        dagger.internal.DoubleCheck.provider(
          StickerListingPresenterFactory
                .create(
                  builder.stickerListingModule,
                  coreServiceProvider,
                  analyticsServiceProvider,
                  stickerRepositoryProvider,
                  authRepositoryProvider,
                  analyticsTrackerProvider));
    this.stickerListingFragmentProvider =
        dagger.internal.DoubleCheck.provider(
          StickerListingFragmentFactory
                .create(
                  builder.stickerListingModule,
                  stickerListingPresenterProvider));
  }

  /**
   * The first call resolves the whole chain: all five AppComponent dependencies, then the module's
   * view model and fragment. Later calls on the same component return the cached fragment.
   */
  @Override
  public StickerListingFragment fragment() {
    return stickerListingFragmentProvider.get();
  }

  /**
   * A builder for {@link DaggerStickerListingComponent}.
   */
  public static final class Builder {
    private StickerListingModule stickerListingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have run, or checkBuilderRequirement throws IllegalStateException naming
     * the missing type; for example, calling only setAppComponent fails on StickerListingModule.
     * Each build() makes a separate component with its own cached view model and fragment.
     */
    public StickerListingBuilder.StickerListingComponent build() {
      Preconditions.checkBuilderRequirement(stickerListingModule, StickerListingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStickerListingComponent(this);
    }

    /**
     * Sets the given module on the built Component.
     */
    public Builder setStickerListingModule(final StickerListingModule stickerListingModule) {
      // Null is rejected here with NullPointerException, so build() only has to catch a setter
      // that was never called.
      this.stickerListingModule = Preconditions.checkNotNull(stickerListingModule);
      return this;
    }

    /**
     * Sets the app component the built Component depends on.
     */
    public Builder setAppComponent(final AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent on every get() with no caching of its own. Caching happens one level up, in
   * the DoubleCheck around the presenter provider that consumes it.
   */
  private static class CoreServiceProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsServiceProvider implements javax.inject.Provider<GameFeedTracker> {
    private final AppComponent appComponent;

    AnalyticsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GameFeedTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getGameFeedTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StickerRepositoryProvider implements javax.inject.Provider<StickerRepository> {
    private final AppComponent appComponent;

    StickerRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StickerRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getStickerRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements javax.inject.Provider<UlmAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAuthRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsTrackerProvider implements javax.inject.Provider<StickerTracker> {
    private final AppComponent appComponent;

    AnalyticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StickerTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getStickerTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
