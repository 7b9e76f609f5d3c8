/*
 * Read-only view of one coupon transaction, linking a user id to a coupon and a vendor, with a
 * creation timestamp string.
 */
package my.com.fendavel.radiox.core.models

interface CouponTransactionModel {
    val id: Int
    val userId: Int
    val coupon: CouponModel
    val vendor: VendorModel
    val createdDate: String

    companion object {
        /**
         * Built from the coupon and vendor EMPTY_MODEL values, with id -1 and userId 2.
         */
        val EMPTY_MODEL: CouponTransactionModel = object : CouponTransactionModel {
            override val id: Int = -1
            override val userId: Int = 2
            override val coupon: CouponModel = CouponModel.EMPTY_MODEL
            override val vendor: VendorModel = VendorModel.EMPTY_MODEL
            override val createdDate: String = "2019-08-24T14:15:22Z"
        }
    }
}
