/*
 * Predicate that returns the deeplink's isULMAuthentication flag unchanged, with no other checks.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.DeeplinkModel

object IsUlmAuthentication : (DeeplinkModel) -> Boolean {
    override fun invoke(it: DeeplinkModel): Boolean {
        return it.isULMAuthentication
    }
}
