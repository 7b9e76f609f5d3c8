/*
 * Assembles the result sheet through Dagger. build creates the component from the app component
 * and a module holding the submission result, then asks it for the fragment. The module's
 * provideFragment needs a view model, so provideViewModel runs first with the result, and its view
 * model is then assigned to the new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult

import app.di.AppComponent
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * The result is fixed when this holder is built. Each build call builds a new component,
 * and so a new fragment and view model.
 */
class LuckyDrawSubmissionResultInjector(
    presentationComponent: AppComponent,
    private val result: LuckyDrawUserSubmissionResult
) : PresentationHolder<LuckyDrawSubmissionResultFragment>(presentationComponent) {

    override fun build(
    ): LuckyDrawSubmissionResultFragment =
        LuckyDrawSubmissionResultComponent.builder()
            .setAppComponent(presentationComponent)
            .setModule(LuckyDrawSubmissionResultModule(result))
            .build()
            .getFragment()

    /**
     * Adds no members of its own and only brings in getFragment.
     */
    interface LuckyDrawSubmissionResultSubcomponent : LuckyDrawSubmissionResultFragmentProvider

    @dagger.Module
    class LuckyDrawSubmissionResultModule(private val result: LuckyDrawUserSubmissionResult) {

        @dagger.Provides
        fun provideFragment(viewModel: LuckyDrawSubmissionResultViewModel) = LuckyDrawSubmissionResultFragment().also {
            it.viewModel = viewModel
        }

        @dagger.Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            lifestyleAnalyticService: ScreenTracker
        ): LuckyDrawSubmissionResultViewModel =
            DefaultLuckyDrawSubmissionResultViewModel(
                schedulerProvider,
                configRepository,
                result,
                lifestyleAnalyticService
            )
    }

    interface LuckyDrawSubmissionResultFragmentProvider {
        fun getFragment(): LuckyDrawSubmissionResultFragment
    }
}
