/*
 * Read-only contract for a user's name, IC, contact, email and address.
 */
package my.com.fendavel.radiox.core.models

interface GamificationUserDetail {
    val name: String
    val icNo: String
    val contactNo: String
    val email: String
    val address: String
}
