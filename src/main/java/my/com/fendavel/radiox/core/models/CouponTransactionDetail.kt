/*
 * Only successful must be given; every other field defaults to null, empty or false.
 */
package my.com.fendavel.radiox.core.models

data class CouponTransactionDetail(
    val title: String? = null,
    val amount: Int? = null,
    val date: String? = null,
    val vendorInfo: String = "",
    val successful: Boolean,
    val shouldAskSurvey: Boolean = false
)
