/*
 * Builds the confirmation fragment through a Dagger component that joins the app component with a
 * factory module holding the given user info. build() creates the component and returns its
 * fragment. createFragment receives the view model that Dagger obtains from createViewModel.
 * createViewModel hands the stored userInfo, together with the injected scheduler provider,
 * repositories and screen tracker, to DefaultLuckyDrawConfirmationViewModel. Each call to build()
 * makes a new component, so each call yields a new fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawConfirmationModule(
    presentationComponent: AppComponent,
    private val userInfo: LuckyDrawUserInfo
) : PresentationHolder<LuckyDrawConfirmationFragment>(presentationComponent) {

  override fun build(): LuckyDrawConfirmationFragment {
    val injector = DaggerLuckyDrawConfirmationComponent.builder()
        .setAppComponent(presentationComponent)
        .setModule(LuckyDrawConfirmationFactory(userInfo))
        .build()
    return injector.getFragment()
  }

  interface LuckyDrawConfirmationInjectorComponent : LuckyDrawConfirmationInjector

  interface LuckyDrawConfirmationInjector {
    fun getFragment(): LuckyDrawConfirmationFragment
  }

  /**
   * The module is built with this holder's userInfo, so the view model always shows the user info
   * passed to this holder.
   */
  @Module
  class LuckyDrawConfirmationFactory(private val userInfo: LuckyDrawUserInfo) {

    @Provides
    fun createFragment(viewModel: LuckyDrawConfirmationViewModel): LuckyDrawConfirmationFragment {
      val fragment = LuckyDrawConfirmationFragment()
      // The view model is set as a property before the fragment is returned, not passed through a
      // constructor.
      fragment.viewModel = viewModel
      return fragment
    }

    @Provides
    fun createViewModel(
        schedulerProvider: SchedulerProvider,
        luckyDrawRepository: LuckyDrawRepository,
        configRepository: ConfigRepository,
        lifestyleAnalyticService: ScreenTracker
    ): LuckyDrawConfirmationViewModel {
      return DefaultLuckyDrawConfirmationViewModel(
          schedulerProvider,
          luckyDrawRepository,
          userInfo,
          configRepository,
          lifestyleAnalyticService)
    }
  }
}
