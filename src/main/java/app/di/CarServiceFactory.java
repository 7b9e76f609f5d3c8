/*
 * Builds the car media browser's view model for the component. It passes the six services to the
 * ViewModelFactory in the order they arrive. If the factory returns null, Dagger's checkNotNull
 * throws a NullPointerException carrying the fixed message, so a null never reaches the injected
 * service.
 */
package app.di;

import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.MenuTracker;
import my.com.fendavel.radiox.presentation.services.car.CarMediaBrowser;
import schedulers.SchedulerProvider;

public final class CarServiceFactory {
    public static CarMediaBrowser provideCarService(ViewModelFactory viewModelFactory, SchedulerProvider schedulerProvider, PodcastRepository podcastRepository, RadioRepository radioRepository, ConfigRepository configRepository, MenuTracker tracker, LoggerService loggerService) {
        return dagger.internal.Preconditions.checkNotNull(viewModelFactory.createCarMediaBrowserViewModel(schedulerProvider, podcastRepository, radioRepository, configRepository, tracker, loggerService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
