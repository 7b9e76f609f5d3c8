/*
 * Builds the coupon survey dialog fragment for a survey URL through a generated Dagger component.
 * build() passes the app component as a dependency, plus a module holding the URL. The component
 * uses the module to make a DefaultCouponSurveyViewModel with the URL and analytics tracker, and
 * then a fragment whose presenter is that view model.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey

import app.di.AppComponent
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CouponSurveyDialogProvider(
    presentationComponent: AppComponent,
    private val surveyUrl: String
) : PresentationHolder<CouponSurveyFragment>(presentationComponent) {

    interface CouponSurveyDialogSubcomponent : CouponSurveyDialogComponent

    interface CouponSurveyDialogComponent {
        fun createFragment(): CouponSurveyFragment
    }

    class CouponSurveyModule(private val surveyUrl: String) {
        fun provideFragment(viewModel: CouponSurveyViewModel): CouponSurveyFragment {
            val fragment = CouponSurveyFragment()
            // The presenter is set here, so the fragment's onStarted and setupObservers and the
            // coordinator find a view model on fragments from this provider.
            fragment.presenter = viewModel
            return fragment
        }

        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            eventAnalyticsService: ScreenEventTracker
        ): CouponSurveyViewModel {
            return DefaultCouponSurveyViewModel(schedulerProvider, surveyUrl, eventAnalyticsService)
        }
    }

    override fun build(): CouponSurveyFragment {
        // A fresh module and component are made on each call, each carrying the URL given to the
        // provider.
        return DaggerCouponSurveyComponent.builder()
            .dependencies(presentationComponent)
            .module(CouponSurveyModule(surveyUrl))
            .build()
            .createFragment()
    }
}
