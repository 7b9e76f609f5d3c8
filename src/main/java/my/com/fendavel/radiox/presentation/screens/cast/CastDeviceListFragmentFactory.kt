/*
 * Builds a CastDeviceListFragment with its view model injected through a Dagger component that
 * depends on AppComponent. build hands the app component and a new FragmentModule holding origin
 * and isCasting to the component builder, then reads the component's fragment property. Inside the
 * graph, createViewModel combines the scheduler provider, device store and analytics service with
 * origin and isCasting, and createFragment receives that view model.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import cast.CastDeviceStore
import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CastDeviceListFragmentFactory constructor(
  presentationComponent: AppComponent,
  private val origin: CastDeviceListViewModel.Origin,
  private val isCasting: Boolean
) : PresentationHolder<CastDeviceListFragment>(presentationComponent) {

  override fun build(): CastDeviceListFragment {
    // DaggerCastComponent is the component Dagger generated from FragmentComponent.
    return DaggerCastComponent
          .builder()
          .setComponent(presentationComponent)
          .setModule(FragmentModule(origin, isCasting))
          .build()
          .fragment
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
      // The view model is set as a property after construction, so the fragment has none until
      // this assignment runs.
      fragment.viewModel = viewModel
      return fragment
    }
  }

  @Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
  interface FragmentComponent : FragmentProvider

  interface FragmentProvider {
    val fragment: CastDeviceListFragment
  }
}
