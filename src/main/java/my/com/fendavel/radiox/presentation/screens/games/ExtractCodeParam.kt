/*
 * Returns the deeplink's "code" query parameter, or null, as the nullable return type allows.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.DeeplinkModel

object ExtractCodeParam : (DeeplinkModel) -> String? {
    override fun invoke(it: DeeplinkModel): String? {
        return it.getQueryParameter("code")
    }
}
