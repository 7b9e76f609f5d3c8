/*
 * Wraps each documentation model it receives in an OpenDocumentation output for the setting
 * screen, passing the model through unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.setting.SettingViewModel.Output as SettingOutput

internal object DocumentationOpenMapper : Function1<DocumentationModel, SettingOutput> {
    override fun invoke(it: DocumentationModel): SettingOutput {
        return SettingOutput.OpenDocumentation(it)
    }
}
