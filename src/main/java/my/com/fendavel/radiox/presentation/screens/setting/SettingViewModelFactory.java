package my.com.fendavel.radiox.presentation.screens.setting;

import dagger.internal.Preconditions;
import environment.EnvironmentService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

/**
 * Supplies a SettingViewModel from the SettingModule and seven service providers. The providers
 * are held as they are and only resolved when get() is called.
 */
public final class SettingViewModelFactory implements a3.a<SettingViewModel> {
    private final SettingFragmentFactory.SettingModule settingModule;
    private final a3.a<SchedulerProvider> apiClientProvider;
    private final a3.a<ConfigRepository> configRepositoryProvider;
    private final a3.a<UlmAuthRepository> authRepositoryProvider;
    private final a3.a<EnvironmentService> connectivityCheckerProvider;
    private final a3.a<AnalyticsTracker> analyticsServiceProvider;
    private final a3.a<WorkerCreator> workerCreatorProvider;
    private final a3.a<LiveChatRepository> liveChatRepositoryProvider;

    /**
     * Only stores the providers and calls none of them, so no service needs to be ready yet. Null
     * arguments are not checked here.
     */
    public SettingViewModelFactory(SettingFragmentFactory.SettingModule settingModule, a3.a<SchedulerProvider> apiClientProvider, a3.a<ConfigRepository> configRepositoryProvider, a3.a<UlmAuthRepository> authRepositoryProvider, a3.a<EnvironmentService> connectivityCheckerProvider, a3.a<AnalyticsTracker> analyticsServiceProvider, a3.a<WorkerCreator> workerCreatorProvider, a3.a<LiveChatRepository> liveChatRepositoryProvider) {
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

    public static SettingViewModelFactory create(SettingFragmentFactory.SettingModule settingModule, a3.a<SchedulerProvider> apiClientProvider, a3.a<ConfigRepository> configRepositoryProvider, a3.a<UlmAuthRepository> authRepositoryProvider, a3.a<EnvironmentService> connectivityCheckerProvider, a3.a<AnalyticsTracker> analyticsServiceProvider, a3.a<WorkerCreator> workerCreatorProvider, a3.a<LiveChatRepository> liveChatRepositoryProvider) {
        return new SettingViewModelFactory(settingModule, apiClientProvider, configRepositoryProvider, authRepositoryProvider, connectivityCheckerProvider, analyticsServiceProvider, workerCreatorProvider, liveChatRepositoryProvider);
    }

    /**
     * Java evaluates the get() calls left to right, so services are resolved in parameter order.
     * If one throws, the later ones are never requested.
     */
    public static SettingViewModel proxyProvideSettingViewModel(SettingFragmentFactory.SettingModule instance, a3.a<SchedulerProvider> apiClientProvider, a3.a<ConfigRepository> configRepositoryProvider, a3.a<UlmAuthRepository> authRepositoryProvider, a3.a<EnvironmentService> connectivityCheckerProvider, a3.a<AnalyticsTracker> analyticsServiceProvider, a3.a<WorkerCreator> workerCreatorProvider, a3.a<LiveChatRepository> liveChatRepositoryProvider) {
        return provideSettingViewModel(instance, apiClientProvider.get(), configRepositoryProvider.get(), authRepositoryProvider.get(), connectivityCheckerProvider.get(), analyticsServiceProvider.get(), workerCreatorProvider.get(), liveChatRepositoryProvider.get());
    }

    /**
     * The services reach provideViewModel in this same order. A null result throws
     * NullPointerException.
     */
    public static SettingViewModel provideSettingViewModel(SettingFragmentFactory.SettingModule instance, SchedulerProvider schedulerProvider, ConfigRepository configRepository, UlmAuthRepository authRepository, EnvironmentService environmentService, AnalyticsTracker analyticsTracker, WorkerCreator workerCreator, LiveChatRepository liveChatRepository) {
        return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, configRepository, authRepository, environmentService, analyticsTracker, workerCreator, liveChatRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
