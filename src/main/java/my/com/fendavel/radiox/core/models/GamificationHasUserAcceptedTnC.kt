/*
 * Pairs a game id with whether the user has accepted its terms.
 */
package my.com.fendavel.radiox.core.models

data class GamificationHasUserAcceptedTnC(val gameId: String, val isAccepted: Boolean)
