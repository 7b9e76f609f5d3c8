package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput

/**
 * Maps each Unit event to OpenAlarm; the event carries no data.
 */
internal object ToOpenAlarmOutput : Function1<Unit, SettingOutput> {
    override fun invoke(it: Unit): SettingOutput {
        return SettingOutput.OpenAlarm
    }
}
