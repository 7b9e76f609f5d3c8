/*
 * Builds the podcast share dialog fragment through a Dagger component that depends on the
 * app-level component and uses a module holding the item to share. The module makes the view model
 * from the scheduler provider and that item, then makes the fragment and sets the view model on
 * it. build() passes both to the generated builder and returns the fragment from
 * provideFragment().
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastShareDialogComponent constructor(
    presentationComponent: AppComponent,
    private val shareItem: ShareItem
) : PresentationHolder<PodcastShareDialogFragment>(presentationComponent) {

    @Module
    class PodcastShareDialogModule(private val shareItem: ShareItem) {
        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): PodcastShareViewModel {
            // The same shareItem given to the module goes into the view model, which then exposes
            // it to the dialog.
            return DefaultPodcastShareDialogViewModel(schedulerProvider, shareItem)
        }

        @Provides
        fun createFragment(viewModel: PodcastShareViewModel): PodcastShareDialogFragment {
            // The fragment is built here, not by the framework, so the view model is set before
            // the fragment is handed out.
            return PodcastShareDialogFragment().also {
                it.viewModel = viewModel
            }
        }
    }

    @Component(
        dependencies = [AppComponent::class],
        modules = [PodcastShareDialogModule::class]
    )
    interface DialogComponent : PodcastShareDialogInjector

    interface PodcastShareDialogInjector {

        fun provideFragment(): PodcastShareDialogFragment
    }

    /**
     * Each call makes a new component, module, view model and fragment.
     */
    override fun build(): PodcastShareDialogFragment {
        return DaggerPodcastShareComponent.builder()
            .appComponent(presentationComponent)
            .module(
                    PodcastShareDialogModule(
                            shareItem
                    )
            )
            .build()
            .provideFragment()
    }
}
