/*
 * Turns a UserConfig into one ObservableSource of Unit built from two configRepository calls. The
 * first calls updateStationFavourite with the config's lastPlayedStation and false. The second
 * deletes a newly constructed NotificationPersistenceModel.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.apis.astrocms.models.Language
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.NotificationPersistenceModel
import io.reactivex.Observable as o_2
import io.reactivex.ObservableSource as r_2

private class SyncConfigStep (
    private val languages: List<LanguageModel>,
    private val viewModel: DefaultHomeContainerViewModel
) : (UserConfig) -> r_2<out Unit> {
    override fun invoke(userConfig: UserConfig): r_2<out Unit> {
        // Each element of languages is cast to Language, so any other LanguageModel throws
        // ClassCastException here, before either repository call is made.
        LanguagePreferenceModel().also { lang ->
            lang.languageModels.addAll(languages.map { it as Language })
        }
        // The two sources are combined by h0 on Observable, and the result is passed through r
        // with the view model's scheduler.
        return NotificationPersistenceModel().let {
            o_2.h0(
                viewModel.configRepository.updateStationFavourite(
                    userConfig.lastPlayedStation,
                    false
                ),
                viewModel.configRepository.deleteNotification(it)
            ).r(viewModel.scheduler)
        }
    }
}
