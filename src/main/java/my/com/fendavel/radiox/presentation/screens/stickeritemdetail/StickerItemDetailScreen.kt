/*
 * Builds the sticker item detail fragment through a Dagger component. The screen hands the app
 * component and the chosen pack and sticker to StickerItemDetailModule. The component then asks
 * that module for the fragment. The module builds the view model from app-level services plus
 * those two models and assigns it to a new fragment. Each build call creates a fresh component,
 * fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class StickerItemDetailScreen(
  presentationComponent: AppComponent,
  private val stickerPackModel: StickerPackModel,
  private val stickerModel: StickerModel,
) : PresentationHolder<StickerItemDetailFragment>(presentationComponent) {

  override fun build(): StickerItemDetailFragment = createFragment()

  fun createFragment(): StickerItemDetailFragment =
      DaggerStickerItemDetailComponent.builder()
        .setAppComponent(presentationComponent)
        .setStickerItemDetailModule(StickerItemDetailModule(stickerPackModel, stickerModel))
        .build()
        .getFragment()

  /**
   * Holds the pack and sticker chosen for this screen and puts them into every view model it
   * provides.
   */
  @Module
  class StickerItemDetailModule(
    private val stickerPackModel: StickerPackModel,
    private val stickerModel: StickerModel,
  ) {

    // The view model is set before the fragment is returned, so the fragment's bindings find it
    // non-null.
    @Provides
    fun createFragmentWithViewModel(viewModel: StickerItemDetailViewModel): StickerItemDetailFragment {
      return StickerItemDetailFragment().also {
        it.viewModel = viewModel
      }
    }

    @Provides
    fun provideViewModel(
      schedulerProvider: SchedulerProvider,
      analyticsService: AnalyticsTracker,
      stickerRepository: StickerRepository,
      authRepository: UlmAuthRepository,
      stickerAnalyticService: StickerTracker
    ): StickerItemDetailViewModel = DefaultStickerItemDetailViewModel(
        scheduler = schedulerProvider,
        analyticsService = analyticsService,
        stickerPackModel = stickerPackModel,
        stickerModel = stickerModel,
        stickerRepository = stickerRepository,
        authRepository = authRepository,
        stickerAnalyticService = stickerAnalyticService
    )
  }

  /**
   * As a dependency, AppComponent must expose the scheduler, trackers and repositories that
   * provideViewModel asks for.
   */
  @Component(
      dependencies = [AppComponent::class],
      modules = [StickerItemDetailModule::class]
  )
  interface StickerItemDetailComponent : StickerItemDetailProvider
  /**
   * getFragment is the only provision method, and the generated component inherits it.
   */
  interface StickerItemDetailProvider {
    fun getFragment(): StickerItemDetailFragment
  }
}
