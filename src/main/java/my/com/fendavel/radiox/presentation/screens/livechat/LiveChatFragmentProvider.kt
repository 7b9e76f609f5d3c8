/*
 * Builds a live chat fragment through a Dagger component. build() creates the component from the
 * app's AppComponent and a LiveChatModule that holds the video info, its feed and the list of all
 * feeds. The module builds DefaultLiveChatViewModel from those values plus the scheduler,
 * repositories and analytics tracker that AppComponent supplies. It then places that view model on
 * a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

import app.di.AppComponent
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LiveChatFragmentProvider(
    presentationComponent: AppComponent,
    private val videoInfo: VideoInfo,
    private val allFeeds: List<MutableFeedModel>
) : PresentationHolder<LiveChatFragment>(presentationComponent) {

    /**
     * A fresh component is created on each call, so each call returns a new fragment with its own
     * view model.
     */
    override fun build(): LiveChatFragment {
        return my.com.fendavel.radiox.presentation.screens.livechat.LiveChatComponent
            .builder()
            .setComponent(presentationComponent)
            .setModule(LiveChatModule(videoInfo.feedModel, videoInfo, allFeeds))
            .build()
            .getFragment()
    }

    interface LiveChatFragmentSupplier {
        fun getFragment(): LiveChatFragment
    }

    @dagger.Component(dependencies = [AppComponent::class], modules = [LiveChatModule::class])
    interface LiveChatComponent : LiveChatFragmentSupplier

    @dagger.Module
    class LiveChatModule(
        private val feedToPlay: FeedModel,
        private val videoInfo: VideoInfo,
        private val allFeeds: List<MutableFeedModel>
    ) {
        @dagger.Provides
        fun provideFragment(viewModel: LiveChatViewModel): LiveChatFragment {
            val fragment = LiveChatFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @dagger.Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            liveChatRepository: LiveChatRepository,
            authRepository: UlmAuthRepository,
            analyticsService: AnalyticsTracker,
            configRepository: ConfigRepository
        ): LiveChatViewModel {
            return DefaultLiveChatViewModel(
                schedulerProvider,
                feedToPlay,
                liveChatRepository,
                authRepository,
                analyticsService,
                videoInfo,
                allFeeds,
                configRepository
            )
        }
    }

}
