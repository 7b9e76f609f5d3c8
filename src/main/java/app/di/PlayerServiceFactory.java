/*
 * Builds the audio player service's view model. It forwards all six services to the
 * ViewModelFactory in the order received and throws a NullPointerException with a fixed message if
 * the result is null.
 */
package app.di;

import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerServiceViewModel;
import schedulers.SchedulerProvider;

public final class PlayerServiceFactory {
    /**
     * The PlaybackTracker arrives in the parameter named logger and is passed fifth, just before
     * the LoggerService.
     */
    public static AudioPlayerServiceViewModel providePlayerService(ViewModelFactory viewModelFactory, SchedulerProvider schedulerProvider, RadioRepository radioRepository, PodcastRepository podcastRepository, ConfigRepository configRepository, PlaybackTracker logger, LoggerService loggerService) {
        return dagger.internal.Preconditions.checkNotNull(viewModelFactory.createAudioPlayerViewModel(schedulerProvider, radioRepository, podcastRepository, configRepository, logger, loggerService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
