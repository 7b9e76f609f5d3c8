/*
 * Builds the instruction fragment through a Dagger component that takes AppComponent as a
 * dependency and this file's module. The module creates the view model from a SchedulerProvider,
 * which must come from AppComponent, and hands it to a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponQrScannerInstructionFactory(presentationComponent: AppComponent) :
    PresentationHolder<CouponQrScannerInstructionFragment>(presentationComponent) {

  override fun build(): CouponQrScannerInstructionFragment {
    return DaggerScannerInstructionComponent.builder()
        .dependencies(presentationComponent)
        .module(CouponQrScannerInstructionModule())
        .build()
        .fragment
  }

  @Component(
      modules = [CouponQrScannerInstructionModule::class],
      dependencies = [AppComponent::class]
  )
  interface ComponentBuilder : FragmentProvider

  interface FragmentProvider {
    val fragment: CouponQrScannerInstructionFragment
  }

  @Module
  class CouponQrScannerInstructionModule {

    /**
     * The cast makes the provided type the interface, which is the type provideFragment asks for.
     */
    @Provides
    fun provideViewModel(
        schedulerProvider: SchedulerProvider
    ) = DefaultCouponQrScannerInstructionViewModel(schedulerProvider) as CouponQrScannerInstructionViewModel

    /**
     * There are no scope annotations, so each build() yields a new fragment with its own view
     * model.
     */
    @Provides
    fun provideFragment(viewModel: CouponQrScannerInstructionViewModel) =
        CouponQrScannerInstructionFragment().apply {
          this.viewModel = viewModel
        }
  }

}
