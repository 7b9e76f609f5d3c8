/*
 * Pairs a transaction outcome type with optional detail, and offers four preset values for claim,
 * redemption and failure cases.
 */
package my.com.fendavel.radiox.core.models

data class CouponStatus(val type: CouponTransactionType, val detail: CouponTransactionDetail?) {
    companion object {
        /**
         * Claim preset that sets only amount and successful, so title and date stay null.
         */
        val SUCCESS_CLAIM = CouponStatus(
            type = CouponTransactionType.Claim,
            detail = CouponTransactionDetail(amount = 20, successful = true))

        /**
         * Redemption preset with a title, date and vendor text, marked successful.
         */
        val SUCCESS_REDEEM = CouponStatus(
            type = CouponTransactionType.Redemption,
            detail = CouponTransactionDetail(
                title = "SYOK Fest e-coupon",
                amount = 20,
                date = "12 July 2022 4:30 pm",
                vendorInfo = "Booth 10: StarBuck",
                successful = true))
        /**
         * Has the same fields as SUCCESS_REDEEM except that successful is false. The type alone
         * therefore does not separate success from failure; read detail.successful.
         */
        val LIMIT_REDEEM = CouponStatus(
            type = CouponTransactionType.Redemption,
            detail = CouponTransactionDetail(
                title = "SYOK Fest e-coupon",
                amount = 20,
                date = "12 July 2022 4:30 pm",
                vendorInfo = "Booth 10: StarBuck",
                successful = false))

        /**
         * Only amount and successful are set. Title and date stay null, and vendorInfo keeps its
         * default.
         */
        val FAIL = CouponStatus(
            type = CouponTransactionType.Fail,
            detail = CouponTransactionDetail(
                amount = 20,
                successful = false))
    }
}
