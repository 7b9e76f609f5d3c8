/*
 * Holds the token and refresh token strings that Gson reads from the matching JSON keys; both are
 * declared non-null.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class AuthToken(
    @SerializedName("token") val token: String,
    @SerializedName("refreshToken") val refreshToken: String
)
