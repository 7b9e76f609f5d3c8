/*
 * User detail contract in which only deviceId is writable and idType alone may be null; names come
 * both split and as a display name.
 */
package my.com.fendavel.radiox.core.models

interface GamificationBasicUserDetail {
    val id: String
    val email: String
    val firstName: String
    val lastName: String
    val displayName: String
    val contactNo: String
    val address: String
    var deviceId: String
    val icNo : String
    val idType : String?
    val dateOfBirth: String
    val gender : String
}
