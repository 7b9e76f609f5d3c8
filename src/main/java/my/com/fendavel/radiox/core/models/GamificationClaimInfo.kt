/*
 * Read-only contract for a claim: game id, user details and an optional slogan.
 */
package my.com.fendavel.radiox.core.models

interface GamificationClaimInfo {
    val gameId: String
    val userData: GamificationUserDetail
    val slogan: String?
}
