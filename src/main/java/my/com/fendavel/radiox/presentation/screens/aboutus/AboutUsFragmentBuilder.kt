/*
 * Builds the About Us fragment through a Dagger component that depends on AppComponent. build
 * passes the app component and a module that holds deeplinkModel. The module builds
 * DefaultAboutUsViewModel from the app-provided scheduler, analytics, environment and config
 * dependencies plus that deeplink. createFragment then sets this view model on a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.aboutus

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import environment.EnvironmentService
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * Fragment builder for the About Us fragment
 */
class AboutUsFragmentBuilder(
  presentationComponent: AppComponent,
  private val deeplinkModel: DeeplinkModel
) : PresentationHolder<AboutUsFragment>(presentationComponent) {
  // Fragment Component / Module / Provider
  @Component(
    dependencies = [AppComponent::class],
    modules = [AboutUsModule::class]
  )
  interface AboutUsComponent : AboutUsFragmentProvider
  @Module
  class AboutUsModule(private val deeplinkModel: DeeplinkModel) {

    /**
     * The method is unscoped, so each request builds a new view model.
     */
    @Provides
    fun createViewModel(
      scheduler: SchedulerProvider,
      analyticsService: AnalyticsTracker,
      environmentService: EnvironmentService,
      configRepository: ConfigRepository
    ): AboutUsContract {
      return DefaultAboutUsViewModel(
        scheduler,
        analyticsService,
        environmentService,
        configRepository,
        deeplinkModel
      )
    }

    /**
     * The view model is assigned before the fragment is returned, so the fragment's null checks
     * pass once it is built here.
     */
    @Provides
    fun createFragment(viewModel: AboutUsContract): AboutUsFragment {
      val fragment = AboutUsFragment()
      fragment.viewModel = viewModel
      return fragment
    }
  }
  interface AboutUsFragmentProvider {
    fun provideFragment(): AboutUsFragment
  }

  /**
   * Build the About Us fragment.
   */
  override fun build(): AboutUsFragment {
    // Dagger generates this builder class from the nested component, and its name follows the
    // outer and inner class names.
    return DaggerAboutUsFragmentBuilder_AboutUsComponent.builder()
      .appComponent(presentationComponent)
      .aboutUsModule(AboutUsModule(deeplinkModel))
      .build()
      .provideFragment()
  }
}
