/*
 * Builds a playlist bottom-sheet fragment through a Dagger graph. buildFragment hands the app
 * component to RadioPlaylistComponent's builder as its dependency source, together with a module
 * that holds the station id and image. Inside the graph, the module first creates
 * DefaultRadioPlaylistDialogViewModel from the injected scheduler, repositories and tracker. It
 * then creates the fragment with that view model already attached.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RadioPlaylistDialogFactory(
        presentationComponent: AppComponent,
        private val stationId: String,
        private val image: String?
) : PresentationHolder<RadioPlaylistDialogFragment>(presentationComponent) {

    /**
     * Delegates to buildFragment, so every call builds a fresh component and returns a new
     * fragment.
     */
    override fun build(): RadioPlaylistDialogFragment = buildFragment()

    fun buildFragment(): RadioPlaylistDialogFragment {
        // The fragment gets its view model from the module rather than creating one itself.
        return RadioPlaylistComponent.builder()
                .setComponent(presentationComponent)
                .setModule(RadioPlaylistBuilder(stationId,image))
                .build()
                .provideFragment()
    }

    @dagger.Component(
            dependencies = [(AppComponent::class)],
            modules = [(RadioPlaylistBuilder::class)]
    )
    interface RadioPlaylistDialogComponent : RadioPlaylistComponentHolder

    interface RadioPlaylistComponentHolder {

        fun provideFragment(): RadioPlaylistDialogFragment
    }

    @dagger.Module
    class RadioPlaylistBuilder(private val mStationId: String, private val mImage:String?) {

        @dagger.Provides
        fun createFragment(viewModel: RadioPlaylistViewModel): RadioPlaylistDialogFragment {
            return RadioPlaylistDialogFragment().apply {
                // Assigned here, before the fragment is shown, because bindViewData and
                // bindViewEvents in the fragment read viewModel.
                this.viewModel = viewModel
            }
        }

        @dagger.Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                radioRepository: RadioRepository,
                configRepository: ConfigRepository,
                analyticsService: PlaybackTracker): RadioPlaylistViewModel {
            // The two trailing constructor arguments are the values captured by this module.
            return DefaultRadioPlaylistDialogViewModel(
                    schedulerProvider,
                    radioRepository,
                    configRepository,
                    analyticsService,
                    mStationId,mImage
            )
        }
    }
}
