package my.com.fendavel.radiox.core.models

interface UserModel {
    val token: String
    val refreshToken: String

    fun getUlmProfile(): UlmProfileModel
}
