/*
 * Coupon implementing CouponModel, with Gson mapping the JSON keys user_id, expiryDate and
 * backgroundPicture onto its properties.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class CouponDataModel(
        override val id: Int,
        override val title: String?,
        override val type: String,
        @SerializedName("user_id") override val userId: Int?,
        override val amount: String?,
        @SerializedName("expiryDate") override val expireDate: String?,
        @SerializedName("backgroundPicture") override val backgroundPicture: String,
        override val serialNumber: String
): CouponModel {
    companion object {
        /**
         * Fixed sample coupon with id -1, no owner (null userId) and an empty background picture.
         */
        val TEST_MODEL = CouponDataModel(
                -1,
                "E-Coupons",
                "rm2",
                null,
                "2",
                "2022-12-12",
                "",
                "ZZ001"
        )
    }
}
