/*
 * Declares a contract for refreshing, fetching and reading the cached Ulm profile, getting an Ulm
 * token, logging in with one, reading a credentials pair and device id, and clearing the session.
 */
package my.com.fendavel.radiox.core.repositories.auth

import kotlin.Pair

import my.com.fendavel.radiox.core.models.UlmProfileModel

import io.reactivex.Observable
/**
 * Only getDeviceId and clearSession give a result without wrapping it in Observable.
 */
interface UlmAuthRepository {
    fun refreshUlmProfile(): Observable<UlmProfileModel>
    fun getUlmToken(): Observable<String>
    fun loginWithUlmToken(ulmToken: String): Observable<UlmProfileModel>
    fun getUlmProfile(): Observable<UlmProfileModel>
    fun getCachedUlmProfile(): Observable<UlmProfileModel>
    fun getDeviceId(): String
    /**
     * Emits both strings together as one kotlin.Pair.
     */
    fun getCredentials(): Observable<Pair<String, String>>
    fun clearSession()
}
