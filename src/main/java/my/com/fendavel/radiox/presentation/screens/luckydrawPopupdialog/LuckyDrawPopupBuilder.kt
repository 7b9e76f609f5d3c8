/*
 * Builds a LuckyDrawPopupFragment through a Dagger component that takes the app-wide AppComponent
 * plus a PopupModule carrying the image URL. The module creates DefaultLuckyDrawPopupViewModel
 * from the injected scheduler, config and tracker, then hands it to the fragment by setting its
 * viewModel property.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawPopupBuilder(presentationComponent: AppComponent, private val popupImageUrl: String)
    : PresentationHolder<LuckyDrawPopupFragment>(presentationComponent) {

    override fun build(): LuckyDrawPopupFragment {
        return DaggerLuckyDrawPopupComponent.builder().setAppComponent(
                presentationComponent
        ).setModule(
                PopupModule(
                        popupImageUrl
                )
        ).build().createFragment()
    }

    interface ViewFactory {
        fun createFragment(): LuckyDrawPopupFragment
    }

    interface ComponentFactory : ViewFactory

    /**
     * The URL is a runtime value that is not part of the app graph, so the module holds it and
     * passes it to each view model it creates.
     */
    @Module
    class PopupModule(private val popupImageUrl: String) {
        @Provides
        fun provideFragment(viewModel: LuckyDrawPopupViewModel): LuckyDrawPopupFragment {
            val fragment = LuckyDrawPopupFragment()
            // This is set as a property because the fragment is built with its no-argument
            // constructor, so a fragment the system recreates by itself gets no view model.
            fragment.viewModel = viewModel
            return fragment

        }

        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                configRepository: ConfigRepository,
                lifestyleAnalyticService: ScreenTracker
        ): LuckyDrawPopupViewModel {
            return DefaultLuckyDrawPopupViewModel(
                    schedulerProvider,
                    popupImageUrl,
                    configRepository,
                    lifestyleAnalyticService
            )
        }
    }
}
