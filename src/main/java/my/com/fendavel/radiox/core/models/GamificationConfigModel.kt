/*
 * Contract for gamification configuration: the contest list, settings and spin contest.
 * EMPTY_MODEL is an anonymous fallback whose getters return an empty list and the EMPTY_MODEL
 * defaults of GamificationSetting and SpinContest, evaluated on each access.
 */
package my.com.fendavel.radiox.core.models

interface GamificationConfigModel {
    val contest: List<Contest>
    val settings: GamificationSetting
    val spinContest: SpinContest

    companion object {
        val EMPTY_MODEL = object : GamificationConfigModel {
            override val contest: List<Contest>
                get() = emptyList()
            override val settings: GamificationSetting
                get() = GamificationSetting.EMPTY_MODEL
            override val spinContest: SpinContest
                get() = SpinContest.EMPTY_MODEL
        }
    }
}
