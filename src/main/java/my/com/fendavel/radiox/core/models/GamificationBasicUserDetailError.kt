/*
 * Enumerates validation failures for gamification user details, covering missing or malformed
 * fields plus TNC_ACCEPTED.
 */
package my.com.fendavel.radiox.core.models

enum class GamificationBasicUserDetailError {
    NAME_REQUIRED,
    IC_NO_REQUIRED,
    CONTACT_NO_REQUIRED,
    EMAIL_REQUIRED,
    ADDRESS_REQUIRED,
    INVALID_EMAIL,
    INVALID_PHONE,
    INVALID_IC_NO,
    DOB_REQUIRED,
    INVALID_DOB,
    GENDER_REQUIRED,
    FIRST_NAME_REQUIRED,
    LAST_NAME_REQUIRED,
    TNC_ACCEPTED
}
