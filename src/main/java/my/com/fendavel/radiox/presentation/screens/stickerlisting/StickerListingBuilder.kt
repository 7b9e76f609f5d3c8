/*
 * Builds the sticker listing screen through a Dagger component that depends on the app-wide
 * component and adds one module holding the deeplink model. build creates that component, hands it
 * a module made from the builder's deeplink model and asks it for the fragment. Dagger then calls
 * createViewModel and passes its result into createFragment, which stores the view model on the
 * fragment before returning it.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class StickerListingBuilder(presentationComponent: AppComponent, private val deeplinkModel: DeeplinkModel) : PresentationHolder<StickerListingFragment>(presentationComponent) {

    /**
     * Dagger generates DaggerStickerListingComponent from this interface. Every argument of
     * createViewModel except the deeplink model must come from provision methods of AppComponent.
     */
    @Component(dependencies = [AppComponent::class], modules = [StickerListingModule::class])
    interface StickerListingComponent : FragmentProvider

    interface FragmentProvider {
        fun fragment(): StickerListingFragment
    }


    /**
     *
     * Factory to process any parameter needed to construct the corresponding view model class.
     */
    @Module
    class StickerListingModule(private val deeplinkModel: DeeplinkModel) {

        /**
         * Only the deeplink model comes from the module's own constructor state. The other five
         * arguments are resolved through the AppComponent dependency.
         */
        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                analyticsService: GameFeedTracker,
                stickerRepository: StickerRepository,
                authRepository: UlmAuthRepository,
                stickerAnalyticService: StickerTracker
        ): StickerListingViewModel = DefaultStickerListingViewModel(schedulerProvider, analyticsService, stickerRepository, authRepository, deeplinkModel, stickerAnalyticService)


        @Provides
        fun createFragment(viewModel: StickerListingViewModel): StickerListingFragment {
            val fragment = StickerListingFragment()

            fragment.viewModel = viewModel

            return fragment
        }
    }


    /**
     * Each call builds a new component, so each fragment returned here gets its own view model
     * instance.
     */
    override fun build(): StickerListingFragment {
        return DaggerStickerListingComponent.builder()
                .setAppComponent(presentationComponent)
                .setStickerListingModule(StickerListingModule(deeplinkModel))
                .build()
                .fragment()
    }


}
