/*
 * Ignores its Unit input and returns the observable from the view model's
 * configRepository.getCachedPodcasts, which emits lists of PodcastCache.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import io.reactivex.ObservableSource
class LoadCachedPodcasts(private val viewModel: DefaultSettingViewModel) : (Unit) -> ObservableSource<out List<PodcastCache>> {
	override fun invoke(it: Unit): ObservableSource<out List<PodcastCache>> {
		return viewModel.configRepository.getCachedPodcasts()
	}
}
