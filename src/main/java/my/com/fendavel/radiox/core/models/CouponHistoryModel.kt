/*
 * Record of one coupon transaction. It copies the coupon's fields and adds the vendor and the
 * transaction timestamp, which is split into separate date and time strings.
 */
package my.com.fendavel.radiox.core.models

data class CouponHistoryModel(
        val id: Int,
        val userId: Int,
        val couponId: Int,
        val title: String?,
        val type: String,
        val amount: Int?,
        val expireDate: String?,
        val backgroundPicture: String?,
        val vendorId: Int,
        val vendorInfo: String,
        val transactionDateTime: String,
        val transactionDate: String,
        val transactionTime: String,
        val serialNumber: String
) {
    companion object {
        /**
         * Despite its name, this holds sample values rather than blanks. Dates are unparsed
         * strings, and expireDate uses a different layout from transactionDate.
         */
        val EMPTY_MODEL = CouponHistoryModel(
                -1,
                1,
                1,
                "",
                "",
                10,
                "12.12.2012",
                "",
                1,
                "Booth 10",
                "10.12.22",
                "10.12.22",
                "10:10 AM",
                "ZZ001"
        )
    }
}
