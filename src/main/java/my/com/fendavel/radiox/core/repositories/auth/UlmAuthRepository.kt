package my.com.fendavel.radiox.core.repositories.auth

import kotlin.Pair

import my.com.fendavel.radiox.core.models.UlmProfileModel

import io.reactivex.Observable as o_2

/**
 * Only getDeviceId and clearSession give a result without wrapping it in o_2.
 */
interface UlmAuthRepository {
    fun refreshUlmProfile(): o_2<UlmProfileModel>
    fun getUlmToken(): o_2<String>
    fun loginWithUlmToken(ulmToken: String): o_2<UlmProfileModel>
    fun getUlmProfile(): o_2<UlmProfileModel>
    fun getCachedUlmProfile(): o_2<UlmProfileModel>
    fun getDeviceId(): String
    fun getCredentials(): o_2<Pair<String, String>>
    fun clearSession()
}
