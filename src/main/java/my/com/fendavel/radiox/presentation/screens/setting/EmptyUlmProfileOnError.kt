/*
 * Recovers from any error by returning the shared empty profile object; the throwable itself is
 * not read or logged.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.UlmProfileModel

internal object EmptyUlmProfileOnError : Function1<Throwable, UlmProfileModel> {
    override fun invoke(it: Throwable): UlmProfileModel {
        return UlmProfile.EMPTY_OBJECT
    }
}
