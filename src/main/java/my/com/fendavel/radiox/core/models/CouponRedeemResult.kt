/*
 * Result of a coupon redemption as Gson reads it: the "transactions" array becomes transaction,
 * and "isSurveyRedirect" becomes shouldAskSurvey.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class CouponRedeemResult(
    @SerializedName("transactions") val transaction: List<CouponTransactionDataModel>,
    @SerializedName("isSurveyRedirect") val shouldAskSurvey: Boolean) {
    companion object {
        val TEST_OBJECT = CouponRedeemResult(emptyList(), false)
    }
}
