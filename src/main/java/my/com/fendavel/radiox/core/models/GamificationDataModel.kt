/*
 * Plain-class implementation of GamificationData. Because it is not a data class, it has no
 * generated equals, hashCode, copy or toString, so two instances compare by identity.
 */
package my.com.fendavel.radiox.core.models

class GamificationDataModel(
    override val spinItemNumbers: Int,
    override val winnersPerDay: Int,
    override val claimEndDate: String,
    override val endDate: String,
    override val startDate: String,
    override val id: String,
    override val questions: List<GamificationQuestionModel>,
    override val spinItems: List<GamificationSpinItemModel>
) : GamificationData
