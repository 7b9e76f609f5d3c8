/*
 * Holds a user's total claim count and a flag saying whether claiming is allowed.
 */
package my.com.fendavel.radiox.core.models

data class GamificationClaimCount(
    val userId: String,
    val isClaimable: Boolean,
    val totalClaims: Int
)
