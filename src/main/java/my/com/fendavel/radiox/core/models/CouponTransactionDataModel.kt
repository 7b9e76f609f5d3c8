/*
 * Gson-mapped transaction that implements CouponTransactionModel with the narrower types
 * CouponDataModel and VendorDataModel. createdDate stays the raw string from the JSON.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class CouponTransactionDataModel(
    override val id: Int,
    @SerializedName("userId") override val userId: Int,
    @SerializedName("coupon") override val coupon: CouponDataModel,
    @SerializedName("vendor") override val vendor: VendorDataModel,
    @SerializedName("createdDate") override val createdDate: String
): CouponTransactionModel
