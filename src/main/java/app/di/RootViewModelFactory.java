package app.di;

import app.logging.LoggerService;
import environment.EnvironmentService;
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.root.RootViewModel;
import schedulers.SchedulerProvider;

public final class RootViewModelFactory {
    public static RootViewModel provideRootViewModel(ViewModelFactory viewModelFactory, SchedulerProvider schedulerProvider, RadioRepository radioRepository, ConfigRepository configRepository, AnalyticsTracker analyticsTracker, LoggerService loggerService, WorkerCreator workerCreator, EnvironmentService environmentService) {
        return dagger.internal.Preconditions.checkNotNull(viewModelFactory.createRootViewModel(schedulerProvider, radioRepository, configRepository, analyticsTracker, loggerService, workerCreator, environmentService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
