/*
 * Builds the question pool fragment through a Dagger component that takes app-wide services from
 * AppComponent. QuestionPoolModule makes the view model from the scheduler, config, gamification,
 * auth and gamification-analytics services. It then attaches that view model to a new fragment,
 * which the component exposes through FragmentProvider.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class QuestionPoolFragmentBuilder(presentationComponent: AppComponent) :
    PresentationHolder<QuestionPoolFragment>(presentationComponent) {

    override fun build(): QuestionPoolFragment {
        // QuestionPoolModule takes no constructor arguments, so only the app dependencies are
        // supplied to the builder.
        return QuestionPoolComponentImpl.builder()
            .setAppDependencies(presentationComponent)
            .build().fragment
    }

    interface FragmentProvider {
        val fragment: QuestionPoolFragment
    }

    @dagger.Module
    class QuestionPoolModule {

        @Provides
        fun provideFragment(viewModel: QuestionPoolViewModel): QuestionPoolFragment {
            val fragment = QuestionPoolFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        /**
         * The module has no provides methods without a scope, so each component builds a new view
         * model.
         */
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            gamificationRepository: GamificationRepository,
            authRepository: UlmAuthRepository,
            gamificationAnalyticService: GamificationTracker
        ): QuestionPoolViewModel =
            DefaultQuestionPoolViewModel(
                schedulerProvider,
                configRepository,
                gamificationRepository,
                authRepository,
                gamificationAnalyticService
            )

    }


    //========================================================================================
    // Dagger Component
    //========================================================================================

    @dagger.Component(modules = [QuestionPoolModule::class], dependencies = [AppComponent::class])
    interface QuestionPoolComponent : FragmentProvider

}
