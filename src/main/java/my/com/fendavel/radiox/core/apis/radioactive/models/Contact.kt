/*
 * Holds a contact's address parts, full address, phone, email and website, each optional.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class Contact(
    val zipCode: String?,
    val country: String?,
    val website: String?,
    val city: String?,
    val street: String?,
    val fullAddress: String?,
    val tel: String?,
    val state: String?,
    val email: String?
)
