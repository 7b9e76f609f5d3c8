/*
 * Page of coupons read from the JSON "items" array, with a nullable cursor.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class CouponResult(
    @SerializedName("items") val data: List<CouponDataModel>,
    val cursor: Int?) {
    companion object {
        val EMPTY_DATA = CouponResult(emptyList(), null)
    }
}
