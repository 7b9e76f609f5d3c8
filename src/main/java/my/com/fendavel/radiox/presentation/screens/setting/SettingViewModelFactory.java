/*
 * Supplies a SettingViewModel by drawing one value from each of seven dependency providers and
 * passing them, with the stored SettingModule, to its provideViewModel method. get() goes through
 * proxyProvideSettingViewModel, which resolves the providers, and then through
 * provideSettingViewModel, which calls the module and rejects a null result with a
 * NullPointerException. The instance keeps no result, so each get() fetches all seven dependencies
 * and calls provideViewModel again. DaggerSettingComponent obtains caching by wrapping this
 * factory in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.setting;

import dagger.internal.Preconditions;
import environment.EnvironmentService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class SettingViewModelFactory implements javax.inject.Provider<SettingViewModel> {
    private final SettingFragmentFactory.SettingModule settingModule;
    /**
     * This provider supplies the SchedulerProvider, which is passed first to provideViewModel.
     * DaggerSettingComponent fills it with its SchedulerProviderProvider.
     */
    private final javax.inject.Provider<SchedulerProvider> apiClientProvider;
    private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;
    private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;
    /**
     * This provider supplies the EnvironmentService, which is passed fourth to provideViewModel.
     */
    private final javax.inject.Provider<EnvironmentService> connectivityCheckerProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider;
    private final javax.inject.Provider<WorkerCreator> workerCreatorProvider;
    private final javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider;

    /**
     * No argument is checked for null here, so a null provider fails only when get() dereferences
     * it.
     */
    public SettingViewModelFactory(SettingFragmentFactory.SettingModule settingModule, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<EnvironmentService> connectivityCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<WorkerCreator> workerCreatorProvider, javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider) {
        this.settingModule = settingModule;
        this.apiClientProvider = apiClientProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.workerCreatorProvider = workerCreatorProvider;
        this.liveChatRepositoryProvider = liveChatRepositoryProvider;
    }

    @Override
    public SettingViewModel get() {
        return proxyProvideSettingViewModel(this.settingModule, this.apiClientProvider, this.configRepositoryProvider, this.authRepositoryProvider, this.connectivityCheckerProvider, this.analyticsServiceProvider, this.workerCreatorProvider, this.liveChatRepositoryProvider);
    }

    /**
     * This static method does the same as the constructor and is what
     * DaggerSettingComponent.initialize calls.
     */
    public static SettingViewModelFactory create(SettingFragmentFactory.SettingModule settingModule, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<EnvironmentService> connectivityCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<WorkerCreator> workerCreatorProvider, javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider) {
        return new SettingViewModelFactory(settingModule, apiClientProvider, configRepositoryProvider, authRepositoryProvider, connectivityCheckerProvider, analyticsServiceProvider, workerCreatorProvider, liveChatRepositoryProvider);
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in parameter order. If
     * one throws, the later ones are not queried and provideViewModel is not called.
     */
    public static SettingViewModel proxyProvideSettingViewModel(SettingFragmentFactory.SettingModule instance, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<ConfigRepository> configRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<EnvironmentService> connectivityCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<WorkerCreator> workerCreatorProvider, javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider) {
        return provideSettingViewModel(instance, apiClientProvider.get(), configRepositoryProvider.get(), authRepositoryProvider.get(), connectivityCheckerProvider.get(), analyticsServiceProvider.get(), workerCreatorProvider.get(), liveChatRepositoryProvider.get());
    }

    /**
     * This method takes already-resolved values, so it can be called without providers. The
     * module's method decides what is built; this wrapper only forwards the seven values in this
     * order and enforces a non-null result.
     */
    public static SettingViewModel provideSettingViewModel(SettingFragmentFactory.SettingModule instance, SchedulerProvider schedulerProvider, ConfigRepository configRepository, UlmAuthRepository authRepository, EnvironmentService environmentService, AnalyticsTracker analyticsTracker, WorkerCreator workerCreator, LiveChatRepository liveChatRepository) {
        return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, configRepository, authRepository, environmentService, analyticsTracker, workerCreator, liveChatRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
