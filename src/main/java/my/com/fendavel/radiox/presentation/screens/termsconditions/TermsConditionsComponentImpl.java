/*
 * Assembles the terms-and-conditions fragment and its TnCViewModel from a TnCModule and the
 * application component. initialize makes four adapters, each reading one service from the
 * application component, passes them to a view-model provider, and passes that to a fragment
 * provider. Both of these are wrapped in DoubleCheck, so repeated provideFragment calls on one
 * component return the same fragment built around the same view model. The builder needs only the
 * application component, because it makes its own TnCModule.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCFragmentBuilder.TnCFragmentComponent;
import my.com.fendavel.radiox.presentation.screens.termsconditions.TnCFragmentBuilder.TnCModule;
import schedulers.SchedulerProvider;

public final class TermsConditionsComponentImpl implements TnCFragmentComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private GamificationRepositoryProvider gamificationRepositoryProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private Provider<TnCViewModel> viewModelProvider;

  private Provider<TermsAndConditionsFragment> fragmentProvider;

  private TermsConditionsComponentImpl(TermsConditionsComponentBuilder builder) {

    initialize(builder);
  }

  public static TermsConditionsComponentBuilder builder() {
    return new TermsConditionsComponentBuilder();
  }

  /**
   * The adapters must be assigned before the view-model provider, and that before the fragment
   * provider, because each create call captures the field values as they stand and would otherwise
   * store null.
   */
  private void initialize(final TermsConditionsComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.dependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.dependencies);
    this.gamificationRepositoryProvider = new GamificationRepositoryProvider(builder.dependencies);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.dependencies);
    // The DoubleCheck cache means the four application-component getters are reached only when the
    // view model is first built, unless that attempt throws and a later call retries it.
    this.viewModelProvider =
        dagger.internal.DoubleCheck.provider(
            TermsConditionsViewModelProvider.create(
                builder.module,
                this.schedulerProviderProvider,
                this.configRepositoryProvider,
                this.gamificationRepositoryProvider,
                this.analyticsServiceProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(TermsConditionsFragmentProvider.create(builder.module, viewModelProvider));
  }

  @Override
  public TermsAndConditionsFragment provideFragment() {
    // The first call builds the view model and then the fragment; later calls return the stored
    // fragment.
    return fragmentProvider.get();
  }

  /**
   * Supplies the GamificationTracker, which the application component returns from
   * getGamificationTracker. A null there throws NullPointerException on each get call.
   */
  private static class AnalyticsServiceProvider implements Provider<GamificationTracker> {
    private final AppComponent dependencies;

    AnalyticsServiceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public GamificationTracker get() {
      return Preconditions.checkNotNull(dependencies.getGamificationTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the GamificationRepository from the application component on each get; a null result
   * throws NullPointerException instead of reaching the view model.
   */
  private static class GamificationRepositoryProvider implements Provider<GamificationRepository> {
    private final AppComponent dependencies;

    GamificationRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public GamificationRepository get() {
      return Preconditions.checkNotNull(dependencies.getGamificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the ConfigRepository from the application component on each get; a null result throws
   * NullPointerException with the message below.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent dependencies;

    ConfigRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(dependencies.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SchedulerProvider, read from the application component on
   * every get call.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the inputs for the component; each build call makes a separate component with its own
   * cached fragment and view model, while later builds share the same module.
   */
  public static final class TermsConditionsComponentBuilder {
    private TnCModule module;

    private AppComponent dependencies;

    private TermsConditionsComponentBuilder() {}

    public TnCFragmentComponent build() {
      // This builder has no setModule, so module is null on the first build and a fresh TnCModule
      // is made here; later builds reuse it.
      if (module == null) {
        this.module = new TnCModule();
      }
      // Throws IllegalStateException when setDependencies was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new TermsConditionsComponentImpl(this);
    }

    public TermsConditionsComponentBuilder setDependencies(AppComponent dependencies) {
      // A null argument throws NullPointerException here rather than at build.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
