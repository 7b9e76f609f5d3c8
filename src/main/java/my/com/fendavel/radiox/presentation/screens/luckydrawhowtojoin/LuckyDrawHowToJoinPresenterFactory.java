/*
 * Builds the how-to-join view model by asking the Providers module's createViewModel for it, given
 * a SchedulerProvider and a ConfigRepository. get resolves both providers through
 * proxyProvidePresenter and passes the concrete values to providePresenter, which rejects a null
 * result. Because the providers are resolved on each call, using this factory without a cache
 * repeats both lookups and makes a new view model on every get.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import schedulers.SchedulerProvider;

@SuppressWarnings("rawtypes")
public final class LuckyDrawHowToJoinPresenterFactory implements Provider {

    /**
     * Holds the scheduler supplier under this name; it is resolved first and becomes
     * createViewModel's first argument.
     */
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final LuckyDrawHowToJoinBuilder.Providers module;

    public LuckyDrawHowToJoinPresenterFactory(
            LuckyDrawHowToJoinBuilder.Providers module,
            Provider<SchedulerProvider> serviceProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it stores the three arguments without
     * checking them for null.
     */
    public static LuckyDrawHowToJoinPresenterFactory create(LuckyDrawHowToJoinBuilder.Providers module,
                                                            Provider<SchedulerProvider> serviceProvider,
                                                            Provider<ConfigRepository> configRepositoryProvider) {
        return new LuckyDrawHowToJoinPresenterFactory(module, serviceProvider, configRepositoryProvider);
    }

    @Override
    public LuckyDrawHowToJoinViewModel get() {
        return proxyProvidePresenter(module, serviceProvider, configRepositoryProvider);
    }

    public static LuckyDrawHowToJoinViewModel proxyProvidePresenter(LuckyDrawHowToJoinBuilder.Providers instance,
                                                                        Provider<SchedulerProvider> serviceProvider,
                                                                        Provider<ConfigRepository> configRepositoryProvider) {
        // If either provider throws, neither createViewModel nor the null check runs.
        return providePresenter(instance, serviceProvider.get(), configRepositoryProvider.get());
    }

    public static LuckyDrawHowToJoinViewModel providePresenter(LuckyDrawHowToJoinBuilder.Providers instance,
                                                                   SchedulerProvider schedulerProvider,
                                                                   ConfigRepository configRepository) {
        // A null from createViewModel becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.createViewModel(schedulerProvider, configRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
