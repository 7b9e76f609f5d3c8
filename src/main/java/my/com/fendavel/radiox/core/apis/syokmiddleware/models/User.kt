/*
 * Wraps a single token string; EMPTY_OBJECT holds an empty token.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class User(
    val token: String
) {
    companion object {
        val EMPTY_OBJECT = User("")
    }
}
