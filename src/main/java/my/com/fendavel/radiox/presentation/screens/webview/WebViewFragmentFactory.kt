/*
 * Builds a WebViewFragment through a new Dagger component each time it is called. createFragment
 * passes the app component and a WebViewModule holding the url, share flag and dark-mode flag to
 * the generated builder. The module makes a DefaultWebViewViewModel with the injected
 * SchedulerProvider, and buildFragment sets that view model on a new fragment before getFragment
 * returns it.
 */
package my.com.fendavel.radiox.presentation.screens.webview

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent as PresentationComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class WebViewFragmentFactory constructor(
    presentationComponent: PresentationComponent,
    private val url: String,
    private val canShare: Boolean,
    private val isSupportDarkMode: Boolean
) : PresentationHolder<WebViewFragment>(presentationComponent) {

    interface WebViewFragmentProvider {

        fun getFragment(): WebViewFragment
    }

    @Component(modules = [WebViewModule::class], dependencies = [PresentationComponent::class])
    interface WebViewComponent : WebViewFragmentProvider

    @Module
    class WebViewModule constructor(
        private val url: String,
        private val canShare: Boolean,
        private val isSupportDarkMode: Boolean
    ) {

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider
        ): WebViewViewModel {
            // The module's own constructor values go into the view model, so each module instance
            // serves exactly one page.
            return DefaultWebViewViewModel(schedulerProvider, url, canShare, isSupportDarkMode)
        }

        @Provides
        fun buildFragment(viewModel: WebViewViewModel): WebViewFragment {

            return WebViewFragment().apply {

                // The view model is set here rather than by field injection, so the fragment is
                // complete as soon as Dagger returns it.
                this.viewModel = viewModel
            }
        }
    }

    override fun build(): WebViewFragment = createFragment()

    fun createFragment(): WebViewFragment {
        // A fresh component per call means no view model is shared between two fragments built by
        // this factory.
        return DaggerWebViewComponent.builder()
            .appComponent(presentationComponent)
            .webViewModule(WebViewModule(url, canShare, isSupportDarkMode))
            .build()
            .getFragment()
    }
}
