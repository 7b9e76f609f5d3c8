/*
 * Passes each list of cached podcasts to the view model's applyNotifications, along with the view
 * model's configRepository.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache

class CachePodcasts(private val viewModel: DefaultSettingViewModel) : (List<PodcastCache>) -> Unit {
	override fun invoke(it: List<PodcastCache>) {
		viewModel.applyNotifications(it, viewModel.configRepository)
	}
}
