/*
 * Per-field outcomes for the name, email, IC number and phone checks, plus terms acceptance.
 */
package my.com.fendavel.radiox.core.models

enum class LuckyDrawUserInfoValidationResult {
    NAME_VALID,
    NAME_REQUIRED,
    EMAIL_VALID,
    EMAIL_REQUIRED,
    EMAIL_INVALID,
    IC_NO_VALID,
    IC_NO_REQUIRED,
    IC_NO_INVALID,
    PHONE_NO_VALID,
    PHONE_NO_REQUIRED,
    PHONE_NO_INVALID,
    ACCEPT_TNC
}
