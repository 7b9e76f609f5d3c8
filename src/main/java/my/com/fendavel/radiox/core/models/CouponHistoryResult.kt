/*
 * Holds one page of coupon transaction history as Gson maps it: the JSON "items" array fills data,
 * and cursor is a nullable Int.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class CouponHistoryResult(
    @SerializedName("items") val data: List<CouponTransactionDataModel>,
    val cursor: Int?
) {
    companion object {
        /**
         * Has no transactions and a null cursor.
         */
        val EMPTY_DATA = CouponHistoryResult(emptyList(), null)
        /**
         * One transaction built from the coupon and vendor data models' TEST_MODEL values, with
         * cursor 1.
         */
        val TEST_DATA = CouponHistoryResult(
            listOf(
                CouponTransactionDataModel(
                    1,
                    1,
                    CouponDataModel.TEST_MODEL,
                    VendorDataModel.TEST_MODEL,
                    "2019-08-24T14:15:22.001Z"
                )
            ),
            1
        )
    }
}
