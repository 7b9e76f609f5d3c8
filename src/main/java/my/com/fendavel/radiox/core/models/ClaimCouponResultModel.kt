/*
 * Holds a result of a uuid, a Gson-mapped userId and a list of coupons, plus an empty constant.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class ClaimCouponResultModel(
    val uuid: String,
    @SerializedName("userId")
    val userId: Int,
    val coupons: List<CouponDataModel>
) {
    companion object {
        /**
         * Empty uuid, userId 0 and no coupons.
         */
        val EMPTY_OBJECT = ClaimCouponResultModel(
            uuid = "",
            userId = 0,
            coupons = emptyList()
        )
    }
}
