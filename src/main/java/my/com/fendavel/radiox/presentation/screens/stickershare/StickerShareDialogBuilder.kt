/*
 * Builds a StickerShareDialogFragment for one ShareItem by assembling a component from the app
 * component and a StickerShareModule that holds that item. The module creates the view model from
 * a SchedulerProvider and the share item, then creates the fragment and assigns that view model to
 * it. The fragment therefore arrives with its view model already attached. build() only delegates
 * to buildFragment(), and each call assembles a fresh module.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare

import app.di.AppComponent
import dagger.Component
import dagger.Module
import dagger.Provides
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class StickerShareDialogBuilder constructor(
    presentationComponent: AppComponent,
    private val shareItem: ShareItem
) : PresentationHolder<StickerShareDialogFragment>(presentationComponent) {
    /**
     * Combines AppComponent as a dependency with StickerShareModule, and exposes the result
     * through FragmentProvider.
     */
    @Component(dependencies = [AppComponent::class], modules = [StickerShareModule::class])
    interface StickerShareComponent : FragmentProvider

    override fun build(): StickerShareDialogFragment = buildFragment()

    fun buildFragment(): StickerShareDialogFragment {
        // The share item reaches the view model only through the module instance passed here.
        return StickerShareComponentImpl.builder()
            .setDependencies(presentationComponent)
            .setModule(StickerShareModule(shareItem))
            .build()
            .provideFragment()
    }

    interface FragmentProvider {
        fun provideFragment(): StickerShareDialogFragment
    }

    @Module
    class StickerShareModule(private val shareItem: ShareItem) {
        @Provides
        fun createFragment(viewModel: StickerShareViewModel): StickerShareDialogFragment {
            val fragment = StickerShareDialogFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): StickerShareViewModel {
            // Ties the view model to the ShareItem held by this module.
            return DefaultStickerShareDialogViewModel(schedulerProvider, shareItem)
        }
    }
}
