/*
 * Builds the settings fragment through a Dagger component that depends on the app-wide component
 * for shared services and adds a module holding the deeplink given to the factory. build() feeds
 * both into the generated builder and asks the component for the fragment. Dagger meets the
 * fragment's need for a view model through provideViewModel, which combines services from
 * AppComponent with the stored deeplink, so the view model exists before the fragment is created.
 * Each call to build() creates a new component.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import environment.EnvironmentService
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * The deeplink is kept only so each build() can pass it to a new SettingModule; build() reads
 * presentationComponent from the base class.
 */
class SettingFragmentFactory(presentationComponent: AppComponent,
                             private val deeplinkModel: DeeplinkModel) : PresentationHolder<SettingFragment>(presentationComponent) {

    // Assembles the fragment and its view model through the generated Dagger component
    override fun build(): SettingFragment = DaggerSettingComponent.builder()
        .setAppComponent(presentationComponent)
        .setSettingModule(SettingModule(deeplinkModel))
        .build()
        .getSettingFragment()

    /**
     * Because AppComponent is listed as a dependency, every parameter of provideViewModel must be
     * exposed by AppComponent, and the generated builder needs both setAppComponent and
     * setSettingModule before build().
     */
    @Component(dependencies = [AppComponent::class], modules = [SettingModule::class])
    interface SettingComponent : SettingFragmentProvider

    /**
     * The component inherits this single provision method, which build() calls to get the finished
     * fragment.
     */
    interface SettingFragmentProvider {
        fun getSettingFragment(): SettingFragment
    }

    /**
     * The module takes a constructor argument, so Dagger cannot create it and build() must supply
     * an instance.
     */
    @Module
    class SettingModule(private val deeplinkModel: DeeplinkModel) {

        /**
         * This binding is unscoped, so each component built by build() gets its own view model.
         */
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider,
                             configRepository: ConfigRepository,
                             authRepository: UlmAuthRepository,
                             environmentService: EnvironmentService,
                             analyticsService: AnalyticsTracker,
                             workerCreator: WorkerCreator,
                             liveChatRepository: LiveChatRepository): SettingViewModel =
            DefaultSettingViewModel(schedulerProvider,
                configRepository,
                authRepository,
                environmentService,
                analyticsService,
                deeplinkModel,
                workerCreator,
                liveChatRepository)

        /**
         * Dagger fills the SettingViewModel parameter by calling provideViewModel, so the fragment
         * holds its view model as soon as it is returned.
         */
        @Provides
        fun provideFragment(viewModel: SettingViewModel): SettingFragment =
            SettingFragment().apply {
                setViewModel(viewModel)
            }
    }
}
