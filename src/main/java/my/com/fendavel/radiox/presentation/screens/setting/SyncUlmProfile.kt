package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.ObservableSource
import my.com.fendavel.radiox.core.models.UlmProfileModel

internal class SyncUlmProfile(
    private val model: DefaultSettingViewModel
) : Function1<UlmProfileModel, ObservableSource<out UlmProfileModel>> {
    /**
     * Emits the profile once per item loadUserConfig emits. An empty load emits nothing, and load
     * errors propagate.
     */
    override fun invoke(profile: UlmProfileModel): ObservableSource<out UlmProfileModel> {
        // Once the user config is loaded, emit the profile that triggered it
        return model.loadUserConfig(model.configRepository).map { profile }
    }
}
