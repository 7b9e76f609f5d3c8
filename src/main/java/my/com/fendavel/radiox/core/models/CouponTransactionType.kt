/*
 * Outcome kinds used by CouponStatus: claim, redemption or failure.
 */
package my.com.fendavel.radiox.core.models

enum class CouponTransactionType {
    Claim, Redemption, Fail
}
