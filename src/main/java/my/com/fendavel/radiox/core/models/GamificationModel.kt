/*
 * Base type for gamification objects keyed by gameId, made Serializable for Java serialization.
 */
package my.com.fendavel.radiox.core.models

import java.io.Serializable

interface GamificationModel: Serializable {
    val gameId: String
}
