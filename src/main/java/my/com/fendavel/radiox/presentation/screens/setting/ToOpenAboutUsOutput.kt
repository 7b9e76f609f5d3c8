package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput

/**
 * The incoming Long is ignored; every value maps to OpenAboutUs.
 */
internal object ToOpenAboutUsOutput : Function1<Long, SettingOutput> {
    override fun invoke(it: Long): SettingOutput {
        return SettingOutput.OpenAboutUs
    }
}
