/*
 * Builds the verify-code dialog with Dagger. build() passes the app component and a new Module to
 * LuckyDrawVerifyCodeComponent.builder() and then reads the fragment from the finished component.
 * Module creates DefaultLuckyDrawVerifyCodeDialogViewModel from the scheduler, the lucky draw and
 * config repositories and the screen tracker. createFragment then sets that view model as the
 * fragment's presenter.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawVerifyCodeFragmentProvider(presentationComponent: AppComponent) :
    PresentationHolder<LuckyDrawVerifyCodeDialogFragment>(presentationComponent) {

    @dagger.Component(
        modules = [Module::class],
        dependencies = [AppComponent::class]
    )
    /**
     * Listing AppComponent as a dependency gives the provider methods in Module the scheduler,
     * repositories and tracker they need.
     */
    interface ComponentFactory : Component

    interface Component {
        val fragment: LuckyDrawVerifyCodeDialogFragment
    }

    /**
     * No scope is declared, so each call creates a new component, view model and fragment.
     */
    override fun build(): LuckyDrawVerifyCodeDialogFragment =
        LuckyDrawVerifyCodeComponent.builder()
            .setAppComponent(presentationComponent)
            .setModule(Module())
            .build()
            .fragment

    @dagger.Module
    class Module {

        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            luckyDrawRepository: LuckyDrawRepository,
            configRepository: ConfigRepository,
            lifestyleAnalyticService: ScreenTracker
        ): LuckyDrawVerifyCodeDialogViewModel = DefaultLuckyDrawVerifyCodeDialogViewModel(
            schedulerProvider,
            luckyDrawRepository,
            configRepository,
            lifestyleAnalyticService
        )

        @Provides
        fun createFragment(viewModel: LuckyDrawVerifyCodeDialogViewModel): LuckyDrawVerifyCodeDialogFragment {
            // The presenter is set before the fragment is returned, so it is already in place when
            // the fragment's binding methods read it.
            return LuckyDrawVerifyCodeDialogFragment().also { it.presenter = viewModel }
        }
    }
}
