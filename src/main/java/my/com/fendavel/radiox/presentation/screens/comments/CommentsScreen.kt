/*
 * Wires the comments screen through a Dagger component that takes SchedulerProvider from
 * AppComponent and the url from CommentsModule. build creates a fresh component on each call.
 * Because nothing is scoped, each getFragment returns a new fragment with a new
 * CommentsViewModelImpl assigned.
 */
package my.com.fendavel.radiox.presentation.screens.comments

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class CommentsScreen(presentationComponent: AppComponent,
                                 private val url: String): PresentationHolder<CommentsFragment>(presentationComponent) {

    override fun build(): CommentsFragment {
        // DaggerCommentsComponent is built from the nested CommentsComponent interface.
        val component = DaggerCommentsComponent.builder()
            .setComponent(presentationComponent)
            .setModule(CommentsModule(url))
            .build()

        return component.getFragment()
    }

    @Component(dependencies = [ AppComponent::class ],
                modules = [CommentsModule::class ])
    interface CommentsComponent: CommentsFragmentFactory

    @Module
    class CommentsModule(private val url: String) {

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): CommentsViewModel =
                CommentsViewModelImpl(schedulerProvider
                    , url)

        /**
         * Assigns the view model straight to the fragment; CommentsCoordinator's output getter
         * relies on it being non-null.
         */
        @Provides
        fun createFragment(viewModel: CommentsViewModel) =
                CommentsFragment().also { it.viewModel=viewModel }

    }

    interface CommentsFragmentFactory{
        fun getFragment(): CommentsFragment
    }
}
