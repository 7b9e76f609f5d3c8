package my.com.fendavel.radiox.presentation.screens.cast

import cast.CastDeviceStore
import dagger.Component
import dagger.Module
import dagger.Provides
import app.di2.AppComponent
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * Keeps origin and isCasting so each built fragment gets a view model set up for the caller's
 * context.
 */
class CastDeviceListFragmentFactory constructor(
  presentationComponent: AppComponent,
  private val origin: CastDeviceListViewModel.Origin,
  private val isCasting: Boolean
) : PresentationHolder<CastDeviceListFragment>(presentationComponent) {

  override fun build(): CastDeviceListFragment {
    // Dagger generates this class from FragmentComponent, so renaming either class breaks this
    // reference.
    return DaggerCastDeviceListFragmentFactory_FragmentComponent
          .builder()
          .appComponent(presentationComponent)
          .fragmentModule(FragmentModule(origin, isCasting))
          .build()
          .provide()
  }

  @Module
  class FragmentModule(
    private val origin: CastDeviceListViewModel.Origin,
    private val isCasting: Boolean
  ) {
    @Provides
    fun createViewModel(
      schedulerProvider: SchedulerProvider,
      castRepository: CastDeviceStore,
      castingAnalyticsService: CastingAnalyticsService
    ): CastDeviceListViewModel {
      return DefaultCastDeviceListViewModel(schedulerProvider, castRepository, origin, isCasting, castingAnalyticsService)
    }

    @Provides
    fun createFragment(viewModel: CastDeviceListViewModel): CastDeviceListFragment {
      val fragment = CastDeviceListFragment()
      // Injected by setter rather than constructor, because fragments need a no-argument
      // constructor for recreation.
      fragment.setViewModel(viewModel)
      return fragment
    }
  }

  /**
   * AppComponent must expose SchedulerProvider, CastDeviceStore and CastingAnalyticsService for
   * createViewModel.
   */
  @Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
  interface FragmentComponent : FragmentProvider

  interface FragmentProvider {
    fun provide(): CastDeviceListFragment
  }
}
