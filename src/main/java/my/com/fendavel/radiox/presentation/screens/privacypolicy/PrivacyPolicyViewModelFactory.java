/*
 * Creates a PrivacyPolicyViewModel by drawing a SchedulerProvider and a ConfigRepository from two
 * providers and passing them to the module's createViewModel method. get() and the static
 * getViewModel resolve both providers on every call and share provideViewModel, which null-checks
 * only the module's result. PrivacyPolicyComponentImpl wraps this factory in DoubleCheck, so there
 * the module is asked only once per component.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragmentProvider.PrivacyPolicyFragmentModule;
import schedulers.SchedulerProvider;

public final class PrivacyPolicyViewModelFactory implements javax.inject.Provider {
  private final PrivacyPolicyFragmentModule module;

  private final javax.inject.Provider<SchedulerProvider> coreServicesProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  public PrivacyPolicyViewModelFactory(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.coreServicesProvider = coreServicesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PrivacyPolicyViewModel get() {
    // Arguments are evaluated left to right, so the scheduler provider is resolved before the
    // config repository; if it throws, the repository is never fetched.
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get());
  }

  public static PrivacyPolicyViewModel provideViewModel(PrivacyPolicyFragmentModule instance,
      SchedulerProvider schedulerProvider, ConfigRepository repository) {
    // Arguments pass through unchecked; only a null returned by createViewModel throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createViewModel(schedulerProvider, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrivacyPolicyViewModelFactory create(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return new PrivacyPolicyViewModelFactory(module, coreServicesProvider, configRepositoryProvider);
  }

  public static PrivacyPolicyViewModel getViewModel(PrivacyPolicyFragmentModule module,
      javax.inject.Provider<SchedulerProvider> coreServicesProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    return provideViewModel(module, coreServicesProvider.get(), configRepositoryProvider.get());
  }
}
