/*
 * Reads the deeplink's "code" query parameter and returns it as a String, unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.models.DeeplinkModel

internal object ReadCodeParameter : Function1<DeeplinkModel, String> {
    override fun invoke(it: DeeplinkModel): String {
        return it.getQueryParameter("code")
    }
}
