/*
 * Bundles the CMS gamification setup: a spin contest, general settings and a contest list. The map
 * constructor passes each sub-map to that model's own map constructor and uses an empty map or
 * empty list when a key is absent.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.Contest
import my.com.fendavel.radiox.core.models.GameType
import my.com.fendavel.radiox.core.models.GamificationConfigModel
import my.com.fendavel.radiox.core.models.GamificationSetting
import my.com.fendavel.radiox.core.models.SpinContest

data class GamificationConfig(
    @SerializedName("spinContest")
    override val spinContest: SpinContest,

    @SerializedName("settings")
    override val settings: GamificationSetting,

    @SerializedName("contest")
    override val contest: List<Contest>,

    ): GamificationConfigModel {

    companion object{
        val EMPTY_MODEL: GamificationConfig  = GamificationConfig(
            spinContest  = SpinContest.EMPTY_MODEL,
            settings = GamificationSetting.EMPTY_MODEL,
            contest = listOf(),
        )
    }

    constructor(map: Map<String, Any?>) : this(
        spinContest = SpinContest((map["spinContest"] as Map<String, Any>?).orEmpty()),
        settings = GamificationSetting((map["settings"] as Map<String, Any>?).orEmpty()),
        contest = (map["contest"] as List<Map<String, Any>>?).orEmpty().map { Contest(it) }
    )

    /**
     * Evaluated on every access, it returns the first contest whose gameType equals LUCKY_DRAW's
     * type, or null if none matches.
     */
    val lifeStyleContest: Contest? get() = contest.firstOrNull { it.gameType == GameType.LUCKY_DRAW.type }
}
