/*
 * Wraps each URL string in an OpenUrl output, passing the string through without checking or
 * changing it.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput

internal object ToOpenUrlOutput : Function1<String, SettingOutput> {
    override fun invoke(it: String): SettingOutput {
        return SettingOutput.OpenUrl(it)
    }
}
