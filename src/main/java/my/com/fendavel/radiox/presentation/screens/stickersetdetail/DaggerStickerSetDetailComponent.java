/*
 * Assembles the sticker set detail screen from a StickerSetDetailModule and an AppComponent
 * supplied through the nested builder. Construction creates five providers that read schedulers,
 * an AnalyticsTracker, the auth and sticker repositories and a StickerTracker from the
 * AppComponent. These feed the presenter factory, and the resulting view model provider feeds the
 * fragment factory. DoubleCheck wraps both, so fragment() returns one fragment per component
 * instance, and that fragment's view model is built once.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailScreen.StickerSetDetailModule;
import schedulers.SchedulerProvider;

public final class DaggerStickerSetDetailComponent implements StickerSetDetailScreen.Component {
  private DaggerStickerSetDetailComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for {@link DaggerStickerSetDetailComponent}.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Cached supplier of the single StickerSetDetailViewModel per component. Apart from the module,
   * it is the only input to the fragment provider.
   */
  private javax.inject.Provider<StickerSetDetailViewModel> stickerSetDetailPresenterProvider;

  private javax.inject.Provider<StickerSetDetailFragment> stickerSetDetailFragmentProvider;

  /**
   * Supplies the SchedulerProvider returned by appComponent.getProvider().
   */
  private CoreServiceProvider coreServiceProvider;

  /**
   * Supplies the AnalyticsTracker, the second view model argument.
   */
  private AnalyticsCollectorProvider analyticsCollectorProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private StickerRepositoryProvider stickerRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  /**
   * Order matters here. The five leaf providers must be assigned before the presenter factory is
   * created, because create() stores whatever the fields hold at that moment. Likewise, the
   * presenter provider must exist before the fragment factory captures it. A field still null at
   * capture time would only fail later, with NullPointerException inside get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreServiceProvider = new CoreServiceProvider(builder.appComponent);

    this.analyticsCollectorProvider = new AnalyticsCollectorProvider(builder.appComponent);

    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appComponent);

    this.stickerRepositoryProvider = new StickerRepositoryProvider(builder.appComponent);

    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.appComponent);

    // Provider arguments follow the factory's parameter order, with auth before the sticker
    // repository; because the two provider types differ, swapping them would not compile.
    this.stickerSetDetailPresenterProvider =
        dagger.internal.DoubleCheck.provider(
          StickerSetDetailPresenterFactory
                .create(
                  builder.stickerSetDetailModule,
                  coreServiceProvider,
                  analyticsCollectorProvider,
                  authRepositoryProvider,
                  stickerRepositoryProvider,
                  analyticsTrackerProvider));
    // Because the fragment factory is wrapped in DoubleCheck, repeated fragment() calls never ask
    // the module for a second fragment once one is cached.
    this.stickerSetDetailFragmentProvider =
        dagger.internal.DoubleCheck.provider(
          StickerSetDetailFragmentFactory
                .create(
                  builder.stickerSetDetailModule,
                  stickerSetDetailPresenterProvider));
  }

  /**
   * The first call resolves everything; later calls return the cached fragment without touching
   * the AppComponent again.
   */
  @Override
  public StickerSetDetailFragment fragment() {
    return stickerSetDetailFragmentProvider.get();
  }

  /**
   * A builder for {@link DaggerStickerSetDetailComponent}.
   */
  public static final class Builder {
    private StickerSetDetailModule stickerSetDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped. Each successful call returns a
     * new component with its own cached fragment and view model.
     */
    public StickerSetDetailScreen.Component build() {
      Preconditions.checkBuilderRequirement(stickerSetDetailModule, StickerSetDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStickerSetDetailComponent(this);
    }

    /**
     * Sets the given module on the built Component.
     */
    public Builder setStickerSetDetailModule(
        final StickerSetDetailModule stickerSetDetailModule) {
      // Null is refused here with NullPointerException rather than deferred to build().
      this.stickerSetDetailModule = Preconditions.checkNotNull(stickerSetDetailModule);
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
   * Calls appComponent.getProvider() on each get() without caching. In this component, that
   * happens only while the presenter DoubleCheck holds no value yet.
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

  /**
   * Follows the same pattern for the AnalyticsTracker: a null from getAnalyticsTracker() throws
   * NullPointerException with the message below.
   */
  private static class AnalyticsCollectorProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsCollectorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getAnalyticsTracker(),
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

  /**
   * Supplies the StickerTracker from appComponent.getStickerTracker(), even though the class name
   * says analytics.
   */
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
