/*
 * Creates the event-details view model by passing a scheduler provider and a config repository to
 * the module's createViewModel. Both dependencies arrive as providers, are resolved only when get
 * runs, and are passed on in a fixed order. A null view model is turned into a
 * NullPointerException. The event-details component wraps this factory in DoubleCheck, so there
 * get runs at most once per component.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawEventDetailsPresenterFactory implements Provider {

    /**
     * Despite its name, this supplies the SchedulerProvider; it is passed to createViewModel as
     * the first dependency.
     */
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final LuckyDrawEventDetailsModule.ProviderFactory module;

    public LuckyDrawEventDetailsPresenterFactory(
            LuckyDrawEventDetailsModule.ProviderFactory module,
            Provider<SchedulerProvider> serviceProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static LuckyDrawEventDetailsPresenterFactory create(LuckyDrawEventDetailsModule.ProviderFactory module,
                                                               Provider<SchedulerProvider> serviceProvider,
                                                               Provider<ConfigRepository> configRepositoryProvider) {
        return new LuckyDrawEventDetailsPresenterFactory(module, serviceProvider, configRepositoryProvider);
    }

    @Override
    public LuckyDrawEventDetailsViewModel get() {
        return proxyProvidePresenter(module, serviceProvider, configRepositoryProvider);
    }

    public static LuckyDrawEventDetailsViewModel proxyProvidePresenter(LuckyDrawEventDetailsModule.ProviderFactory instance,
                                                                        Provider<SchedulerProvider> serviceProvider,
                                                                        Provider<ConfigRepository> configRepositoryProvider) {
        // Resolves the scheduler first, then the config repository; each get may call into the
        // AppComponent and throw if it returns null.
        return providePresenter(instance, serviceProvider.get(), configRepositoryProvider.get());
    }

    public static LuckyDrawEventDetailsViewModel providePresenter(LuckyDrawEventDetailsModule.ProviderFactory instance,
                                                                   SchedulerProvider schedulerProvider,
                                                                   ConfigRepository configRepository) {
        // createViewModel must not return null; if it does, this throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                instance.createViewModel(schedulerProvider, configRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
