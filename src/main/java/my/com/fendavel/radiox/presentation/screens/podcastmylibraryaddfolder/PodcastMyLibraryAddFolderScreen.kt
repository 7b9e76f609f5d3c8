/*
 * Builds the add-folder sheet for one podcast through a Dagger component. ScreenModule holds the
 * podcast and creates a DefaultPodcastMyLibraryAddFolderDialogViewModel from the scheduler
 * provider and podcast repository supplied by the presentation component. It then creates the
 * fragment and assigns that view model to it, and build delegates to createFragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent as PresentationComponent
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastMyLibraryAddFolderScreen(presentationComponent: PresentationComponent, private val podcast: PodcastModel) :
  PresentationHolder<PodcastMyLibraryAddFolderDialogFragment>(presentationComponent) {

  interface FragmentProvider {
    val fragment: PodcastMyLibraryAddFolderDialogFragment
  }

  @Component(dependencies = [PresentationComponent::class], modules = [ScreenModule::class])
  interface ScreenComponent : FragmentProvider

  @Module
  class ScreenModule(private val podcast: PodcastModel) {

    @Provides
    fun provideViewModel(
      schedulerProvider: SchedulerProvider,
      podcastRepository: PodcastRepository
    ): AddFolderViewModel {
      return DefaultPodcastMyLibraryAddFolderDialogViewModel(schedulerProvider, podcastRepository, podcast)
    }

    @Provides
    fun provideFragment(viewModelMyLibrary: AddFolderViewModel): PodcastMyLibraryAddFolderDialogFragment {
      // The view model is set by assignment rather than through a constructor, because fragments
      // need a no-argument constructor to be recreated.
      return PodcastMyLibraryAddFolderDialogFragment().also {
        it.viewModel = viewModelMyLibrary
      }
    }
  }

  override fun build(): PodcastMyLibraryAddFolderDialogFragment = createFragment()

  fun createFragment(): PodcastMyLibraryAddFolderDialogFragment {
    return PodcastMyLibraryAddFolderComponent.builder()
      .setDependencies(presentationComponent)
      .setModule(ScreenModule(podcast))
      .build()
      .fragment
  }
}
