/*
 * Wires up the documentation screen through a Dagger component. build() creates the component from
 * the app component plus a module that carries the documentation model, then asks the component
 * for the fragment. The module makes a DefaultDocumentationViewModel from the scheduler provider
 * and analytics tracker supplied by the app component. Dagger then passes that view model into the
 * fragment factory, which assigns it to the new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.documentation

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class DocumentationScreen(
    presentationComponent: AppComponent,
    private val documentation: DocumentationModel
) : PresentationHolder<DocumentationFragment>(presentationComponent) {

    /**
     * Because AppComponent is a dependency, it must expose SchedulerProvider and AnalyticsTracker,
     * or the module's view model method cannot be satisfied.
     */
    @Component(
        modules = [
            DocumentationModule::class
        ],
        dependencies = [AppComponent::class]
    )
    interface DocumentationComponent : DocumentationFragmentProvider

    // Builds the screen's component from the app component and the module holding the documentation
    override fun build(): DocumentationFragment =
        DocumentationComponentImpl
            .builder()
            .setAppComponent(presentationComponent)
            .setModule(
                DocumentationModule(documentation)
            )
            .build()
            .provideFragment()

    interface DocumentationFragmentProvider {

        fun provideFragment(): DocumentationFragment
    }

    @Module
    class DocumentationModule(private val documentation: DocumentationModel) {

        /**
         * No scope annotation is present, so each provideFragment call builds a fresh fragment and
         * view model.
         */
        @Provides
        fun createFragment(
            viewModel: DocumentationViewModel
        ): DocumentationFragment = DocumentationFragment().apply {
            this.viewModel = viewModel
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: AnalyticsTracker
        ): DocumentationViewModel = DefaultDocumentationViewModel(
            scheduler = schedulerProvider,
            analyticsService = analyticsService,
            documentation = documentation
        )
    }
}
