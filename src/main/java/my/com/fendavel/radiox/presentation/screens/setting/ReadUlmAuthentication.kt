/*
 * Maps a deeplink to its isULMAuthentication flag, returning the flag unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.DeeplinkModel

internal object ReadUlmAuthentication : Function1<DeeplinkModel, Boolean> {
    override fun invoke(it: DeeplinkModel): Boolean {
        return it.isULMAuthentication
    }
}
