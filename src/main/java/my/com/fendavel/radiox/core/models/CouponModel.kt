/*
 * Declares the read-only coupon fields that transaction models expose, and supplies two fixed
 * anonymous implementations in the companion object.
 */
package my.com.fendavel.radiox.core.models

interface CouponModel {
    val id: Int
    val title: String?
    val type: String
    val amount: String?
    val expireDate: String?
    val serialNumber: String
    val backgroundPicture: String
    val userId: Int?

    companion object {
        // Uses id -1. Its other fields match TEST_MODEL, including a null userId; amount is text,
        // not a number.
        val EMPTY_MODEL = object : CouponModel {
            override val id = -1
            override val title = "E-Coupons"
            override val type = "rm2"
            override val amount = "2"
            override val expireDate = "2022-12-12"
            override val backgroundPicture: String = ""
            override val userId: Int? = null
            override val serialNumber = "ZZ0000"

        }
        // Differs from EMPTY_MODEL only in its id, 10000. Both objects are created once, when the
        // companion object is initialised.
        val TEST_MODEL = object : CouponModel {
            override val id = 10000
            override val title = "E-Coupons"
            override val type = "rm2"
            override val amount = "2"
            override val expireDate = "2022-12-12"
            override val backgroundPicture: String = ""
            override val userId: Int? = null
            override val serialNumber = "ZZ0000"
        }
    }
}
