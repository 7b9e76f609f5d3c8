/*
 * Builds the lucky-draw event fragment through a Dagger component made from the app component and
 * a stateless factory module. build() creates a new component on every call. Its createViewModel
 * wires the scheduler provider, lucky-draw and config repositories and screen tracker into
 * DefaultLuckyDrawEventViewModel. createFragment then places that view model on a new fragment.
 * LuckyDrawEventCoordinator calls build and reads the fragment's viewModel straight away.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawEventModule(
    presentationComponent: AppComponent
) : PresentationHolder<LuckyDrawEventFragment>(presentationComponent) {

  interface LuckyDrawEventInjectorComponent : LuckyDrawEventInjector

  interface LuckyDrawEventInjector {
    fun getFragment(): LuckyDrawEventFragment
  }

  override fun build(): LuckyDrawEventFragment {
    val injector = DaggerLuckyDrawEventComponent.builder()
        .setAppComponent(presentationComponent)
        .setModule(LuckyDrawEventFactory())
        .build()
    return injector.getFragment()
  }

  @Module
  class LuckyDrawEventFactory {

    @Provides
    fun createFragment(viewModel: LuckyDrawEventViewModel): LuckyDrawEventFragment {
      val fragment = LuckyDrawEventFragment()
      // The view model is assigned before the fragment is returned, so LuckyDrawEventCoordinator
      // can read view.viewModel right after build().
      fragment.viewModel = viewModel
      return fragment
    }

    @Provides
    fun createViewModel(
        schedulerProvider: SchedulerProvider,
        luckyDrawRepository: LuckyDrawRepository,
        configRepository: ConfigRepository,
        lifestyleAnalyticService: ScreenTracker
    ): LuckyDrawEventViewModel {
      return DefaultLuckyDrawEventViewModel(
          schedulerProvider,
          luckyDrawRepository,
          configRepository,
          lifestyleAnalyticService
      )
    }
  }
}
