/*
 * Read-only contract for one game's schedule, winner limit, spin items and quiz questions. Its
 * dates are kept as strings, not parsed types.
 */
package my.com.fendavel.radiox.core.models

interface GamificationData {
    val spinItemNumbers: Int
    val winnersPerDay: Int
    val claimEndDate: String
    val endDate: String
    val startDate: String
    val id: String
    val questions: List<GamificationQuestionModel>
    val spinItems: List<GamificationSpinItemModel>
}
