/*
 * Builds the sticker set detail fragment through a Dagger component that depends on AppComponent
 * and uses a module holding the chosen StickerPackModel. build() delegates to createFragment(),
 * which gives the generated component the holder's presentationComponent and a new module, then
 * asks it for the fragment. The module creates a DefaultStickerSetDetailViewModel from app-level
 * services plus the pack, and hands it to a fresh fragment.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class StickerSetDetailScreen constructor(
        presentationComponent: AppComponent,
        private val stickerPackModel: StickerPackModel
) : PresentationHolder<StickerSetDetailFragment>(presentationComponent) {
    
    override fun build(): StickerSetDetailFragment = createFragment()

    fun createFragment(): StickerSetDetailFragment {
        // Each call builds a new component and module with no scope, so every fragment gets its
        // own view model. Both setters are needed: the component depends on AppComponent, and the
        // module has no no-arg constructor for Dagger to call.
        return DaggerStickerSetDetailComponent
                .builder()
                .setAppComponent(presentationComponent)
                .setStickerSetDetailModule(StickerSetDetailModule(stickerPackModel))
                .build()
                .fragment()
    }

    @dagger.Component(
            dependencies = [AppComponent::class],
            modules = [StickerSetDetailModule::class])
    /**
     * Only fragment() is exposed, so the scheduler, trackers and repositories the view model needs
     * must come from AppComponent.
     */
    interface Component : StickerSetDetailScreen.FragmentProvider
    
    @Module
    class StickerSetDetailModule constructor(
            private val stickerPackModel: StickerPackModel
    ) {
        @Provides
        fun provideFragment(viewModel: StickerSetDetailViewModel): StickerSetDetailFragment {
            // The fragment is built with its no-arg constructor and gets its view model before it
            // is returned.
            return StickerSetDetailFragment().apply {
                this.viewModel = viewModel
            }
        }

        @Provides
        fun provideViewModel(
                schedulerProvider: SchedulerProvider,
                analyticsService: AnalyticsTracker,
                authRepository: UlmAuthRepository,
                stickerRepository: StickerRepository,
                stickerAnalyticService: StickerTracker
        ): StickerSetDetailViewModel {
            // The pack passed to the screen goes straight into the view model, so the screen
            // always shows the pack it was created with.
            val viewModel: StickerSetDetailViewModel = DefaultStickerSetDetailViewModel(
                    schedulerProvider, analyticsService,
                    stickerPackModel,
                    authRepository, stickerRepository, stickerAnalyticService)
            return viewModel
        }
        
    }

    interface FragmentProvider {
        fun fragment() : StickerSetDetailFragment
    }
    
}
