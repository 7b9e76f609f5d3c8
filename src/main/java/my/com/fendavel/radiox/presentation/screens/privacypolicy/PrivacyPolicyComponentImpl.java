/*
 * Assembles the privacy policy screen's object graph. A Builder gathers a module and an
 * AppComponent. initialize then wires two adapters, which pull a SchedulerProvider and a
 * ConfigRepository from that AppComponent, into the view model factory, and that factory's result
 * feeds the fragment factory. Both providers are wrapped in Dagger's DoubleCheck, so each
 * component instance builds one view model and one fragment on first request and returns those
 * same objects afterwards. provideFragment is the only method that starts this chain.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragmentProvider.PrivacyPolicyFragmentModule;
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragmentProvider.PrivacyPolicySubComponent;
import schedulers.SchedulerProvider;

/**
 * Component for the privacy policy screen, built on top of the app component.
 */
public final class PrivacyPolicyComponentImpl implements PrivacyPolicyFragmentProvider.PrivacyPolicySubComponent {
  private CoreServicesProvider coreServicesProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private javax.inject.Provider<PrivacyPolicyViewModel> viewModelProvider;

  private javax.inject.Provider<PrivacyPolicyFragment> fragmentProvider;

  private PrivacyPolicyComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: both adapters must exist before the view model factory is created, and the view
   * model provider must exist before the fragment factory. Each factory stores the provider
   * references it receives, so a field still null at that point would surface later as a
   * NullPointerException on get().
   */
  private void initialize(final Builder builder) {
    this.coreServicesProvider = new CoreServicesProvider(builder.appDependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appDependencies);
    this.viewModelProvider =
        DoubleCheck.provider(
            PrivacyPolicyViewModelFactory.create(
                builder.module, coreServicesProvider, configRepositoryProvider));
    this.fragmentProvider =
        DoubleCheck.provider(PrivacyPolicyFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public PrivacyPolicyFragment provideFragment() {
    // The first call builds the view model and then the fragment; later calls on the same
    // component return that same fragment instance.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private PrivacyPolicyFragmentModule module;

    private AppComponent appDependencies;

    private Builder() {
    }

    public Builder setModule(PrivacyPolicyFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    public Builder setAppDependencies(AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * An unset module is replaced by a fresh PrivacyPolicyFragmentModule. A missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException, and setAppDependencies already
     * rejects null, so only a never-called setter reaches that check.
     */
    public PrivacyPolicySubComponent build() {
      if (module == null) {
        this.module =
            new PrivacyPolicyFragmentModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new PrivacyPolicyComponentImpl(this);
    }
  }

  private static class CoreServicesProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServicesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // The AppComponent is asked again on every call, since nothing is cached here; reuse comes
      // only from the DoubleCheck around the view model provider.
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
