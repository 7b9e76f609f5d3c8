package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput

/**
 * Maps each Unit event to OpenTimer; the event carries no data.
 */
internal object ToOpenTimerOutput : Function1<Unit, SettingOutput> {
    override fun invoke(it: Unit): SettingOutput {
        return SettingOutput.OpenTimer
    }
}
