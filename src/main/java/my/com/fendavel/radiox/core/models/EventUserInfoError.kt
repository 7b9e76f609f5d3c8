/*
 * Enumerates required-field and format errors for an event user's details.
 */
package my.com.fendavel.radiox.core.models

enum class EventUserInfoError {
    NAME_REQUIRED,
    EMAIL_REQUIRED,
    INVALID_EMAIL,
    ID_NO_REQUIRED,
    DOB_REQUIRED,
    INVALID_DOB,
    PHONE_REQUIRED,
    INVALID_PHONE,
}
