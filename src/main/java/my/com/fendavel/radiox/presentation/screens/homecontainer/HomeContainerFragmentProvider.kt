/*
 * Builds a HomeContainerFragment through a Dagger component that takes shared dependencies from
 * AppComponent and screen-specific values from HomeContainerModule. The constructor arguments are
 * copied into the module, which passes them to DefaultHomeContainerViewModel along with the
 * injected repositories and services, then assigns that view model to a new fragment. build must
 * run before anything reads component, because it is lateinit and build is the only place that
 * assigns it.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import app.logging.LoggerService
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class HomeContainerFragmentProvider(
   presentationComponent: AppComponent,
   private val deeplinkModel: DeeplinkModel,
   private val refreshContent : Boolean,
   private val navigateToSetting: Boolean) : PresentationHolder<HomeContainerFragment>(presentationComponent) {
   override fun build(): HomeContainerFragment {
      // Each build call creates a fresh component and module, so every call yields a new fragment
      // and view model that carry the current deeplink and flags.
      component = DaggerHomeContainerComponent.builder()
         .appComponent(presentationComponent)
         .homeContainerModule(HomeContainerModule(deeplinkModel, refreshContent,navigateToSetting))
         .build()

      return component.getFragment()
   }

   @Component(
      dependencies = [AppComponent::class],
      modules = [HomeContainerModule::class]
   )
   interface HomeContainerComponent : HomeContainerInjector

   interface HomeContainerInjector {
      fun getFragment(): HomeContainerFragment
   }

   @Module
   class HomeContainerModule(private val deeplinkModel: DeeplinkModel, private val refreshContent: Boolean,private val navigateToSetting: Boolean) {

      @Provides
      fun provideFragment(viewModel: HomeContainerViewModel): HomeContainerFragment {
         // The fragment is created with its no-argument constructor and gets the view model as a
         // property afterwards, rather than through the constructor.
         return HomeContainerFragment().apply {
            this.viewModel = viewModel
         }
      }

      @Provides
      fun provideViewModel(
         schedulerProvider: SchedulerProvider,
         configRepository: ConfigRepository,
         radioRepository: RadioRepository,
         loggerService: LoggerService,
         workerCreator: WorkerCreator,
         analyticsService: AnalyticsTracker,
         gamificationRepository: GamificationRepository,
      ): HomeContainerViewModel = DefaultHomeContainerViewModel(
         schedulerProvider,
         configRepository,
         radioRepository,
         deeplinkModel,
         loggerService,
         refreshContent,
         navigateToSetting,
         workerCreator,
         analyticsService,
         gamificationRepository)
   }

   private lateinit var component: HomeContainerComponent
}
