/*
 * Validation outcomes, with one missing-field case per detail plus three format failures.
 */
package my.com.fendavel.radiox.core.models

enum class GamificationUserDetailError {
    NAME_REQUIRED,
    IC_NO_REQUIRED,
    CONTACT_NO_REQUIRED,
    EMAIL_REQUIRED,
    ADDRESS_REQUIRED,
    INVALID_EMAIL,
    INVALID_PHONE,
    INVALID_IC_NO
}
