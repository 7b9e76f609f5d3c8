/*
 * Builds the launch screen's view model from the scheduler, config and analytics values. Dagger's
 * checkNotNull throws a NullPointerException with a fixed message if the factory returns null.
 */
package app.di;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.launch.LaunchViewModel;
import schedulers.SchedulerProvider;

public final class LaunchPresenterFactory {
    public static LaunchViewModel provideLaunchPresenter(ViewModelFactory viewModelFactory, SchedulerProvider schedulerProvider, ConfigRepository configRepository, AnalyticsTracker analyticsTracker) {
        return dagger.internal.Preconditions.checkNotNull(viewModelFactory.createLaunchViewModel(schedulerProvider, configRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
