/*
 * Builds a VideoSearchFragment that already holds its view model, using a Dagger module. build()
 * passes the presentation component and VideoSearchModule to VideoSearchComponentImpl and reads
 * the fragment from the resulting component. That fragment comes from createFragment, which is
 * given the view model that provideViewModel builds from the scheduler, search, config and tracker
 * dependencies.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class VideoSearchScreen (presentationComponent: AppComponent) : PresentationHolder<VideoSearchFragment>(presentationComponent) {
    interface VideoSearchComponent: FragmentProvider {
    }

    interface FragmentProvider  {
        /**
         * build() reads the finished fragment from the built component through this property.
         */
        val fragment : VideoSearchFragment
    }

    @Module()
    object VideoSearchModule{

        @JvmStatic
        @Provides
        fun createFragment(viewModel: VideoSearchViewModel) : VideoSearchFragment {
            val fragment =
                VideoSearchFragment()
            // The fragment is created with no arguments, so its view model is set here, before the
            // fragment is returned.
            fragment.viewModel = viewModel
            return fragment
        }

        @JvmStatic
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider, searchRepository : SearchRepository, configRepository: ConfigRepository, analyticsService: FeedTracker) : VideoSearchViewModel {
            return DefaultVideoSearchViewModel(
                schedulerProvider, searchRepository, configRepository, analyticsService)
        }
    }

    override fun build(): VideoSearchFragment {
        return VideoSearchComponentImpl
            .builder()
            .setComponent(presentationComponent)
            .setModule(VideoSearchModule)
            .build()
            .fragment
    }
}
